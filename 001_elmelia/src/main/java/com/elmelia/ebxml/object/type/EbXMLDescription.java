/*
 * Maps a language-tagged text element named Description to and from the XML node layer. writeTo
 * builds a node that carries a lang attribute and holds the text as its value, and initWith reads
 * both back from a matching element. Language strings from the constructor, setLang and the parsed
 * attribute all pass through EnumLanguage.getValue before they are stored. The toXMLString and
 * getAs helpers all call writeTo with no parent and depth true; they differ only in whether a
 * context is passed.
 */
package com.elmelia.ebxml.object.type;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.EnumLanguage;

public class EbXMLDescription implements NEXMLInterface {
	/**
	 * Element name used when writing, when matching in initWith and when building the XPath;
	 * nothing in this class reassigns it.
	 */
	protected String tag = "Description";
	
	protected EnumLanguage lang = null;
	protected String text = null;
	
	public EbXMLDescription(final String language) {
		lang = EnumLanguage.getValue(language);
	}
	
	public EbXMLDescription(final EnumLanguage language) {
		lang = language;
	}
	
	public EbXMLDescription(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}
	
	public void init() {
		lang = null;
		text = null;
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
		// Without a context, a generic node with no namespace is built directly; with one, the
		// context creates the node, so the caller's context decides the node implementation.
		final NEXMLNode element = (context == null) ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, tag) : context.createNode(parent, null, tag);
		element.addAttribute("lang", lang);
		
		// Set value 
		element.setValue(text);
		
		return element;
	}

	@Override
	public void initWith(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		// A node that is null, not an element, or not named Description leaves lang and text as
		// they were.
		if(node != null) {
			if(node.getNodeType() == NEXMLNode.ELEMENT) {
				if(node.getName().equals(tag)) {
					init();
					lang = EnumLanguage.getValue(node.getAttributeValue("lang"));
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
		// Builds the element text by hand with an ebxml: prefix, independently of writeTo; it
		// calls lang.getValue(), so lang is expected to be non-null here, as it is in getLanguage.
		return new StringBuilder("<ebxml:").append(tag).append(" lang=\"").append(lang.getValue()).append("\">").append(text).append("</ebxml:").append(tag).append(">").toString();
	}
	
	public EnumLanguage getLang() {
		return lang;
	}
	
	public String getLanguage() {
		return lang.getValue();
	}
	
	public void setLang(final EnumLanguage lang) {
		this.lang = lang;
	}
	
	public void setLang(final String lang) {
		this.lang = EnumLanguage.getValue(lang);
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
