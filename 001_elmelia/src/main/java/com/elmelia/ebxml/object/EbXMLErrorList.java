/*
 * Reads an ErrorList element into a highestSeverity string and a vector of EbXMLError objects, and
 * writes them back as a node. The constructor reads through initWith, which clears the state with
 * init before filling it, so an object read twice holds only the second list. writeTo builds the
 * node through the context when one is given, and as a plain generic node otherwise; getAs and
 * both toXMLString methods go through writeTo with no parent and depth true.
 */
package com.elmelia.ebxml.object;

import com.elmelia.ebxml.object.type.EbXMLError;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;

import java.util.Iterator;
import java.util.Vector;

/**
 * Maps the ebXML ErrorList: a highestSeverity attribute and its Error children, in order.
 */
public class EbXMLErrorList implements NEXMLInterface {
	protected String tag = "ErrorList";

	protected String highestSeverity = null;

	/**
	 * Filled in document order; init empties this same vector rather than replacing it.
	 */
	protected Vector<EbXMLError> errors = new Vector<EbXMLError>();

	public EbXMLErrorList(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}

	public void init() {
		highestSeverity = null;
		errors.clear();
	}

	@Override
	public NEXMLNode writeTo(final NEXMLNode parent, final NEXMLContext context, final boolean depth) {
		// Without a context the node has no namespace; with one, the context decides what kind of
		// node is made.
		final NEXMLNode node = (context == null) ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, tag) : context.createNode(parent, null, tag);

		node.addAttribute("highestSeverity", highestSeverity);
		// The errors follow the attribute in the order they were read, so an E1, E2 list is
		// written back as E1, E2.
		node.addObjects(errors, context, depth);

		return node;
	}

	@Override
	public void initWith(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		// Anything other than an element named ErrorList leaves the fields unchanged.
		if (node != null && node.getNodeType() == NEXMLNode.ELEMENT && node.getName().equals(tag)) {
			// Without this reset, errors from an earlier read would stay in the vector and be
			// written again.
			init();

			highestSeverity = node.getAttributeValue("highestSeverity");

			for (final Iterator<NEXMLNode> iter = node.getChildNodes(); iter.hasNext();) {
				final NEXMLNode subNode = iter.next();

				// Text, comments and elements with any other name are skipped.
				if (subNode.getNodeType() == NEXMLNode.ELEMENT && subNode.getName().equals("Error")) {
					errors.add(new EbXMLError(dm, subNode, context));
				}
			}
		}
	}

	@Override
	public String toXMLString(final NEXMLContext context) {
		return writeTo(null, context, true).toXMLString();
	}

	@Override
	public String toXMLString() {
		return getAs().toXMLString();
	}

	@Override
	public NEXMLNode getAs() {
		return writeTo(null, null, true);
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	public String toString() {
		// A short summary only: the errors are left out, and a missing severity shows as null.
		return new StringBuilder("<ebxml:").append(tag).append(" highestSeverity=\"").append(highestSeverity).append("\"/>").toString();
	}

	@Override
	public String getXPath(final boolean full) {
		return new StringBuilder("*/").append(tag).toString();
	}
}
