/*
 * Holds a ds entity: the time the dataset was stored, an object state, an identifier and a list of
 * data objects. Each is bound to its XML tag by annotation. The object is filled from a node
 * through the inherited initWith or through the setters shown.
 */
package com.elmelia.ocit.object.protocol.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag="ds")
public class Getds extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * time when dataset was stored
	 */
	@XMLElement(tag="tstore")
	protected NECalendarDate tstore = new NECalendarDate();
	
	/**
	 * state of object
	 */
	@XMLElement(tag="objectState")
	protected EnumObjectState objectState = null;

	
	/**
	 * identifier of the object to get data from
	 */
	@XMLObject(tag="identifier")
	protected IdentifierType identifier = null;
	
	
	/**
	 * data tag of response containing data objects
	 */
	@XMLObjectList(container="data")
	protected Vector<NEXMLInterface> data = null;
	

	public Getds(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}

	public Getds() {}

	
	public void init() {
		super.init();
		
		// A fresh NECalendarDate replaces the old one, so an instance reused after init never
		// shares the stamp it held before; tstore is the only field that is not null after a
		// reset.
		this.tstore = new NECalendarDate();
		this.objectState = null;
		this.identifier = null;
		// data ends null here, as in the field initializer, so getData returns null until setData
		// or a parse supplies a list.
		this.data = null;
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


	public void setData(Vector<NEXMLInterface> data) {
		this.data = data;
	}

}
