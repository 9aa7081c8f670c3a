/*
 * Holds one DetailedStates entry, a numeric stateId and its stateText, both carried as XML
 * attributes; its XPath and toString identify the entry by stateId alone.
 */
package com.elmelia.ocit.object.parking.type;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "DetailedStates")
public class DetailedStatesType extends NEEnterpriseObject implements NEXMLInterface {
	@XMLAttribute(name = "stateId")
	protected int stateId;
	@XMLAttribute(name = "stateText")
	protected String stateText = null;

	public DetailedStatesType(NEXMLDataMarshaller marshaller, NEXMLNode node, NEXMLContext context) {
		super();
		this.initWith(marshaller, node, context);
	}

	public DetailedStatesType() {
		super();
	}

	/**
	 * Resets stateId to 0 and stateText to null after the base reset, matching a freshly built
	 * object.
	 */
	@Override
	public void init() {
		super.init();
		this.stateId = 0;
		this.stateText = null;
	}

	@Override
	public String toString() {
		return getXPath(false);
	}

	@Override
	public String getXPath(boolean full) {
		return "*/" + this.getTag() + "[@stateId='" + stateId + "']";
	}

	public final int getStateId() {
		return stateId;
	}

	public final void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public final String getStateText() {
		return stateText;
	}

	public final void setStateText(String stateText) {
		this.stateText = stateText;
	}

}
