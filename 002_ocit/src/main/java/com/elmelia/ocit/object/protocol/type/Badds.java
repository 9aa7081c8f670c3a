/*
 * Holds a badds XML entity: an optional error code and text for a negative result, an identifier
 * object and a list of data objects of any XML type. Each field is bound to its XML tag by
 * annotation. An instance can be built empty and filled by setters, or built from a parsed node
 * through the inherited initWith.
 */
package com.elmelia.ocit.object.protocol.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag="badds")
public class Badds extends NEEnterpriseObject implements NEXMLInterface {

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
	 * identifier of objects
	 */
	@XMLObject(tag="identifier")
	protected IdentifierType identifier = null;
	
	/**
	 * data tag of response containing data objects
	 */
	@XMLObjectList(container="data")
	protected Vector<NEXMLInterface> data = null;


	/**
	 * Builds the object straight from a parsed node by handing the marshaller, node and context to
	 * the inherited initWith.
	 */
	public Badds(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}

	public Badds() {}
	

	public void init() {
		super.init();
		
		this.identifier = null;
		// data goes back to null rather than to an empty Vector, so callers of getData must handle
		// null after a reset.
		this.data = null;
		this.errorCode = null;
		this.errorText = null;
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


	public IdentifierType getIdentifier() {
		return identifier;
	}


	public void setIdentifier(IdentifierType identifier) {
		this.identifier = identifier;
	}


	public Vector<NEXMLInterface> getData() {
		return data;
	}


	/**
	 * The caller's Vector is kept by reference, so later changes to it show through getData.
	 */
	public void setData(Vector<NEXMLInterface> data) {
		this.data = data;
	}
	
	
}
