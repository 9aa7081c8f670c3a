/*
 * Holds one Rel_Ids element: three attributes, its text content, and an XPath that addresses the
 * element. init clears all four values, and getXPath builds the path from the tag and the id.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLContentValue;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "Rel_Ids")
public class RelIds extends NEEnterpriseObject implements NEXMLInterface {
	@XMLAttribute(name = "objecttype")
	protected String objecttype = null;

	@XMLAttribute(name = "source")
	protected String source = null;

	@XMLAttribute(name = "id")
	protected String id = null;

	/**
	 * Takes the element's text content rather than a child element.
	 */
	@XMLContentValue
	protected String value;

	public RelIds(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	public RelIds() {
		super();
	}

	@Override
	public void init() {
		super.init();

		objecttype = null;
		source = null;
		id = null;
		value = null;

	}

	@Override
	public String getXPath(boolean full) {
		String xp = new StringBuilder("*/").append(getTag()).toString();

		if (id != null) {
			xp = xp + "[@id='" + id + "']";
		}

		return xp;
	}

	public String getObjecttype() {
		return objecttype;
	}

	public void setObjecttype(String objecttype) {
		this.objecttype = objecttype;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
