/*
 * Maps a Service element made of a type attribute and text content. writeTo sets the attribute and
 * the node value, and initWith reads both back from an element named Service. The toXMLString and
 * getAs helpers call writeTo with no parent and depth true.
 */
package com.elmelia.ebxml.object.type;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;

public class EbXMLService implements NEXMLInterface {
	protected String tag = "Service";
	
	protected String type = "";
	/**
	 * Has no initializer, so it is null until the constructor, setText or initWith assigns it.
	 */
	protected String text;
	
	public EbXMLService(final String type, final String text) {
		this.type = type;
		this.text = text;
	}
	
	public EbXMLService(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}
	
	public void init() {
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
					// absent.
					type = node.getAttributeValue("type");
					text = node.getValue();
				}
			}
		}
	}
	
	@Override
	public String getTag() {		
		return tag;
	}

	@Override
	public String toString() {
		// Shows the type as a self-closing tag; the text is not included.
		return new StringBuilder("<ebxml:").append(tag).append(" type=\"").append(type).append("\"/>").toString();
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(final String type) {
		this.type = type;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(final String text) {
		this.text = text;
	}

	@Override
	public String getXPath(final boolean full) {		
		return new StringBuilder("*/").append(tag).toString();
	}
}
