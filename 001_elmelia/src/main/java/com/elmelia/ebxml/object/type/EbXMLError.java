/*
 * Holds one error entry: five string attributes (id, codeContext, errorCode, severity, location)
 * and an optional nested EbXMLDescription. writeTo puts the attributes on an Error node and passes
 * the description to addObject so it is written beneath that node. initWith reads the attributes
 * back and rebuilds the description from a Description child element. The toXMLString and getAs
 * helpers call writeTo with a null parent and depth true.
 */
package com.elmelia.ebxml.object.type;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;

import java.util.Iterator;

public class EbXMLError implements NEXMLInterface {
	protected String tag = "Error";
	
	protected String id = null;
	protected String codeContext = null;
	/**
	 * errorCode starts as an empty string rather than null, and init restores that value; the
	 * other attributes default to null.
	 */
	protected String errorCode = "";
	protected String severity = null;
	protected String location = null;
	
	protected EbXMLDescription description = null;
	
	/**
	 * Short form: id, codeContext and severity stay null, so writeTo passes null for those three
	 * attributes.
	 */
	public EbXMLError(final String errorCode, final String location, final EbXMLDescription description) {
		this.errorCode = errorCode;
		this.location = location;
		this.description = description;
	}
	
	public EbXMLError(final String id, final String codeContext, final String errorCode, final String severity, final String location, final EbXMLDescription description) {
		this.id = id;
		this.codeContext = codeContext;
		this.errorCode = errorCode;
		this.severity = severity;
		this.location = location;
		this.description = description;
	}
	
	/**
	 * If the node is not an Error element, initWith returns at once, so errorCode keeps its
	 * empty-string initializer and every other field stays null.
	 */
	public EbXMLError(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}
	
	public void init() {
		id = null;
		codeContext = null;
		errorCode = "";
		severity = null;
		location = null;
		
		description = null;
	}

	@Override
	public NEXMLNode writeTo(final NEXMLNode parent, final NEXMLContext context, final boolean depth) {
		final NEXMLNode node = (context == null) ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, tag) : context.createNode(parent, null, tag);
		
		node.addAttribute("id", id);
		node.addAttribute("codeContext", codeContext);
		node.addAttribute("errorCode", errorCode);
		node.addAttribute("severity", severity);
		node.addAttribute("location", location);
		
		// The description and the depth flag are handed on together, so the nested Description is
		// written under this Error node.
		node.addObject(description, context, depth);
		
		return node;
	}

	@Override
	public void initWith(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		// Anything other than an element named Error leaves the object unchanged.
		if(node != null) {
			if(node.getNodeType() == NEXMLNode.ELEMENT) {
				if(node.getName().equals(tag)) {
					// init runs first so that a description from an earlier state is cleared when
					// the new element has no Description child.
					init();
					
					id = node.getAttributeValue("id");
					codeContext = node.getAttributeValue("codeContext");
					// errorCode is overwritten with whatever getAttributeValue returns, even when
					// the attribute is absent, so the empty-string default from init does not
					// carry through parsing.
					errorCode = node.getAttributeValue("errorCode");
					severity = node.getAttributeValue("severity");
					location = node.getAttributeValue("location");
					
					NEXMLNode subNode;
					// Only element children named Description are used. If several appear, the last
					// one wins. All other children are ignored.
					for(Iterator<NEXMLNode> iter = node.getChildNodes(); iter.hasNext();) {
						subNode = iter.next();
						if(subNode.getNodeType() == NEXMLNode.ELEMENT) {
							if(subNode.getName().equals("Description")) {
								// Each Description child is parsed by EbXMLDescription's own
								// initWith with the same marshaller and context.
								description = new EbXMLDescription(dm, subNode, context);
							}
						}
					}
				} else {
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}
	
	@Override
	public String toXMLString(NEXMLContext context) {		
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
		// Returns only the prefixed opening tag, with no attributes or children.
		return new StringBuilder("<ebxml:").append(tag).append(">").toString();
	}
	
	public String getCodeContext() {
		return codeContext;
	}
	
	public void setCodeContext(final String codeContext) {
		this.codeContext = codeContext;
	}
	
	public EbXMLDescription getDescription() {
		return description;
	}
	
	public void setDescription(final EbXMLDescription description) {
		this.description = description;
	}
	
	public String getErrorCode() {
		return this.errorCode;
	}
	
	public void setErrorCode(final String errorCode) {
		this.errorCode = errorCode;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(final String id) {
		this.id = id;
	}
	
	public String getLocation() {
		return location;
	}
	
	public void setLocation(final String location) {
		this.location = location;
	}
	
	public String getSeverity() {
		return severity;
	}
	
	public void setSeverity(final String severity) {
		this.severity = severity;
	}	

	@Override
	public String getXPath(final boolean full) {		
		return new StringBuilder("*/").append(tag).toString();
	}
}
