/*
 * Binds a second class to the same badds tag as Badds. It carries a plain filter string beside the
 * error code and text, instead of an identifier and a data list. All three fields start null, init
 * clears them again after the superclass reset, and the node constructor fills them through the
 * inherited initWith.
 */
package com.elmelia.ocit.object.protocol.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="badds")
public class BaddsType extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * error code in case of a negative valid ack/result
	 */
	@XMLElement(tag="errorCode")
	protected String errorCode = null;
	
	/**
	 * error text in case of a negative valid ack/result
	 */
	@XMLElement(tag="errorText")
	protected String errorText = null;
	
	/**
	 * filter of the query
	 */
	@XMLElement(tag="filter")
	protected String filter = null;


	public BaddsType(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}

	public BaddsType() {}

	
	public void init() {
		super.init();
		
		this.errorCode = null;
		this.errorText = null;
		// All three fields end null, so a reused instance keeps none of its earlier error or
		// filter values.
		this.filter = null;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
		
}
