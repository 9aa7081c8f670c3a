/*
 * Wraps a single identifier object under the filter tag. The identifier starts null and init
 * clears it after the superclass reset. It is filled either from a node through the inherited
 * initWith or by setIdentifier.
 */
package com.elmelia.ocit.object.protocol.type;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="filter")
public class Filter extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * identifier to get/put objects identified
	 */
	@XMLObject(tag="identifier")
	protected IdentifierType identifier = null;
	

	public Filter(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}


	public Filter() {}

	
	public void init() {
		super.init();
		
		this.identifier = null;
	}

	public IdentifierType getIdentifier() {
		return identifier;
	}

	/**
	 * The reference is kept as given, and null is accepted.
	 */
	public void setIdentifier(IdentifierType identifier) {
		this.identifier = identifier;
	}

}
