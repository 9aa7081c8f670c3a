package com.elmelia.ocit.object.parking.type;

import com.elmelia.annotation.XMLContentValue;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

/**
 * <p>
 * The DriveIn class contains the number of vehicles that passed in the parking.
 * </p>
 * <p>
 * data are expresses in int format and represent the number of vehicles.
 * </p>
 *
 */
@XMLEntity(tag = "DriveIn")
public class DriveIn extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * An Integer rather than an int, so missing text content stays null instead of 0.
	 */
	@XMLContentValue
	protected Integer value = null;

	public DriveIn(NEXMLDataMarshaller marshaller, NEXMLNode node, NEXMLContext context) {
		super();
		this.initWith(marshaller, node, context);
	}

	public DriveIn() {
		super();
	}

	@Override
	public void init() {
		super.init();
		this.value = null;
	}

	@Override
	public String getXPath(boolean full) {
		return "*/" + this.getTag() + "/text()='" + value + "'";
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

}
