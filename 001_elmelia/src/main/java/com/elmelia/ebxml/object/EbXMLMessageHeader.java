/*
 * Reads a MessageHeader element into its parts and writes them back as a node. initWith resets
 * every field through init, then walks the child elements once, matching each by its exact name.
 * From, To, Service, MessageData and Description become typed objects built from the child with
 * the same marshaller and context, while CPAId, ConversationId and Action keep only the child's
 * text. writeTo emits the parts in its own fixed order, whatever order they were read in. getAs
 * and both toXMLString methods go through writeTo with no parent and depth true.
 */
package com.elmelia.ebxml.object;

import com.elmelia.ebxml.object.type.EbXMLDescription;
import com.elmelia.ebxml.object.type.EbXMLFromTo;
import com.elmelia.ebxml.object.type.EbXMLMessageData;
import com.elmelia.ebxml.object.type.EbXMLService;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;

import java.util.Iterator;

/**
 * Maps the ebXML Message Service 2.0 MessageHeader: From, To, CPAId, ConversationId, Service,
 * Action, MessageData and Description children, written back in that order. A child that is
 * missing stays null and is not written.
 */
public class EbXMLMessageHeader implements NEXMLInterface {
	protected String tag = "MessageHeader";

	/**
	 * From and To share one type; only the child name that filled them tells them apart.
	 */
	protected EbXMLFromTo from = null;
	protected EbXMLFromTo to = null;
	protected String cpaId = null;
	protected String conversationId = null;
	protected EbXMLService service = null;
	protected String action = null;
	protected EbXMLMessageData messageData = null;
	protected EbXMLDescription description = null;

	public EbXMLMessageHeader(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}

	public void init() {
		from = null;
		to = null;
		cpaId = null;
		conversationId = null;
		service = null;
		action = null;
		messageData = null;
		description = null;
	}

	@Override
	public NEXMLNode writeTo(final NEXMLNode parent, final NEXMLContext context, final boolean depth) {
		final NEXMLNode node = (context == null) ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, tag) : context.createNode(parent, null, tag);

		// This order decides the output, so a header read with Action before From is written with
		// From first.
		node.addObject(from, context, depth);
		node.addObject(to, context, depth);
		node.addElement("CPAId", cpaId);
		node.addElement("ConversationId", conversationId);
		node.addObject(service, context, depth);
		node.addElement("Action", action);
		node.addObject(messageData, context, depth);
		node.addObject(description, context, depth);

		return node;
	}

	@Override
	public void initWith(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		// Anything other than an element named MessageHeader leaves the fields unchanged.
		if (node != null && node.getNodeType() == NEXMLNode.ELEMENT && node.getName().equals(tag)) {
			// Resetting first means a child missing from this node ends up null, instead of
			// keeping a value from an earlier read.
			init();

			for (final Iterator<NEXMLNode> iter = node.getChildNodes(); iter.hasNext();) {
				final NEXMLNode subNode = iter.next();

				if (subNode.getNodeType() == NEXMLNode.ELEMENT) {
					final String name = subNode.getName();
					// Names are compared exactly and case-sensitively. An unknown child is not
					// stored, so writeTo leaves it out. If a name occurs twice, the later child
					// replaces the earlier one.
					if (name.equals("From")) {
						from = new EbXMLFromTo(dm, subNode, context);
					} else if (name.equals("To")) {
						to = new EbXMLFromTo(dm, subNode, context);
					} else if (name.equals("CPAId")) {
						cpaId = subNode.getValue();
					} else if (name.equals("ConversationId")) {
						conversationId = subNode.getValue();
					} else if (name.equals("Service")) {
						service = new EbXMLService(dm, subNode, context);
					} else if (name.equals("Action")) {
						action = subNode.getValue();
					} else if (name.equals("MessageData")) {
						messageData = new EbXMLMessageData(dm, subNode, context);
					} else if (name.equals("Description")) {
						description = new EbXMLDescription(dm, subNode, context);
					}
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
		// Only CPAId is shown; the other parts are left out of this summary.
		return new StringBuilder("<ebxml:").append(tag).append(" CPAId=\"").append(cpaId).append("\"/>").toString();
	}

	@Override
	public String getXPath(final boolean full) {
		return new StringBuilder("*/").append(tag).toString();
	}
}
