/*
 * Describes a named resource located by a URL, with a MIME type and optional validity dates,
 * marshalled as a resource element. The type starts as TEXT_PLAIN and can be set from either a
 * code string or an enum. getXPath identifies a resource by its URL alone.
 */
package com.elmelia.xml.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.EnumMimeType;

@XMLEntity(tag = "resource")
public class Resource extends NEEnterpriseObject implements NEXMLInterface
{
	@XMLAttribute(name = "name")
	protected String name;

	@XMLAttribute(name = "url")
	protected String url;

	/**
	 * This default is kept by the no-arg and two-argument constructors; the three-argument
	 * constructor may overwrite it with null.
	 */
	@XMLAttribute(name = "type")
	protected EnumMimeType type = EnumMimeType.TEXT_PLAIN;

	@XMLAttribute(name = "begin")
	protected NECalendarDate begin;

	@XMLAttribute(name = "end")
	protected NECalendarDate end;

	//------------------------------------------------------------------------
	// Instance initialization
	//------------------------------------------------------------------------
	public Resource()
	{
	}

	public Resource(String name, String url, EnumMimeType type)
	{
		this.name = name;
		this.url = url;
		this.type = type;
	}

	public Resource(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public Resource(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	/**
	 * Trims the input before lookup, so " text/xml " yields TEXT_XML. An unknown code yields
	 * UNDEFINED, and null yields null.
	 */
	public void setType(String typeStr)
	{
		if (typeStr != null)
		{
			type = EnumMimeType.getValue(typeStr.trim());
		} else {
			type = null;
		}
	}

	/**
	 * UNDEFINED carries no code, so it also gives null here.
	 */
	public String getTypeAsString() {
		if (type != null)
		{
			return type.getValue();
		}

		return null;
	}



	//------------------------------------------------------------------------
	// getters and setters
	//------------------------------------------------------------------------
	public NECalendarDate getBegin() {
		return begin;
	}

	public void setBegin(NECalendarDate begin) {
		this.begin = begin;
	}

	public NECalendarDate getEnd() {
		return end;
	}

	public void setEnd(NECalendarDate end) {
		this.end = end;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EnumMimeType getType() {
		return type;
	}

	public void setType(EnumMimeType type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "<gas-xml:resource name=\"" + name + "\" url=\"" + url + "\">";
	}

	@Override
	public String getXPath(boolean full)
	{
		// The URL, inside single quotes, is the only predicate.
		return "*/" + this.getTag() + "[@url='" + url + "']";
	}
}
