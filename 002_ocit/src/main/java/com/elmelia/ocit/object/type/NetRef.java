package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLContentValue;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

/**
 * netref element of a Location: the element's text is the reference into the road network.
 */
@XMLEntity(tag = "netref")
public class NetRef extends NEEnterpriseObject implements NEXMLInterface {

	@XMLContentValue
	protected String value = null;

	public NetRef(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	@Override
	public void init() {
		super.init();

		value = null;
	}
}
