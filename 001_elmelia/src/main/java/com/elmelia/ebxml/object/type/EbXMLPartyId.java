/*
 * Maps a PartyId element made of a type attribute and text content; writeTo and initWith mirror
 * each other. getXPath builds a selector with predicates for type and text, and EbXMLFromTo
 * appends that selector to its own XPath when asked for a full path.
 */
package com.elmelia.ebxml.object.type;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;

public class EbXMLPartyId implements NEXMLInterface {
	protected String tag = "PartyId";
	
	/**
	 * An empty type is treated by getXPath the same as null: no type predicate is added.
	 */
	protected String type = "";
	protected String text = null;
	
	public EbXMLPartyId(final String type, final String text) {
		this.type = type;
		this.text = text;
	}
	
	public EbXMLPartyId(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}
	
	public void init() {
		text = null;
		type = "";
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
	public NEXMLNode writeTo(final NEXMLNode parent, final NEXMLContext context, final boolean depth) {
		final NEXMLNode element = (context == null) ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, tag) : context.createNode(parent, null, tag);
		element.addAttribute("type", type);
		
		// Set value
		element.setValue(text);
		
		return element;
	}

	@Override
	public void initWith(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		if(node != null) {
			if(node.getNodeType() == NEXMLNode.ELEMENT) {
				if(node.getName().equals(tag)) {
					init();
					// type takes whatever getAttributeValue returns, even when the attribute is
					// absent, replacing the empty string set by init.
					type = node.getAttributeValue("type");
					text = node.getValue();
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
	public String getTag() {		
		return tag;
	}

	@Override
	public String toString() {
		// Builds the element text by hand with an ebxml: prefix, independently of writeTo.
		return new StringBuilder("<ebxml:").append(tag).append(" type=\"").append(type).append("\">").append(text).append("</ebxml:").append(tag).append(">").toString();
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(final String text) {
		this.text = text;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(final String type) {
		this.type = type;
	}	

	@Override
	public String getXPath(final boolean full) {		
		String xpath = new StringBuilder("*/").append(tag).toString();
		
		if(type != null && !type.equals("")) {
			xpath = xpath + new StringBuilder("[@type='").append(type).append("']").toString();
		}
		if(text != null && !text.trim().equals("")) {
			xpath = xpath + new StringBuilder("[text()='").append(text).append("']").toString();
		}
		
		return xpath;
	}
}
