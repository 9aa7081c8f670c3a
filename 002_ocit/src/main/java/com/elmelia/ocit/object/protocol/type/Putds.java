/*
 * Holds a putds entity made of an identifier and a list of data objects of any XML type. Both
 * start null, and init clears them after the superclass reset. They are filled by the setters or
 * from a node through the inherited initWith.
 */
package com.elmelia.ocit.object.protocol.type;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag="putds")
public class Putds extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * identification of the dataset
	 */
	@XMLObject(tag="identifier")
	protected IdentifierType identifier = null;
	
	/**
	 * data tag containing data objects
	 */
	@XMLObjectList(container="data")
	protected Vector<NEXMLInterface> data = null;

	
	public Putds(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}

	public Putds() {}
	

	public void init() {
		super.init();
		
		this.identifier = null;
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

	/**
	 * The Vector is stored by reference; null is accepted and left for callers of getData to
	 * handle.
	 */
	public void setData(Vector<NEXMLInterface> data) {
		this.data = data;
	}
	
}
