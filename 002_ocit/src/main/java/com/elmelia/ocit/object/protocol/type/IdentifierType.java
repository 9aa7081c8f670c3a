/*
 * Binds an identifier element whose text content becomes value. init clears value along with the
 * state that super.init resets.
 */
package com.elmelia.ocit.object.protocol.type;

import com.elmelia.annotation.XMLContentValue;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

/**
 * identifier element of filter, getds, putds and badds: the element's text names the dataset.
 */
@XMLEntity(tag="identifier")
public class IdentifierType extends NEEnterpriseObject implements NEXMLInterface {

	@XMLContentValue
	protected String value = null;

	public IdentifierType(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}

	public void init() {
		super.init();

		this.value = null;
	}
}
