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
 * The DriveOut class contains the number of vehicles exit from the parking
 * </p>
 * <p>
 * data are expresses in int format and represent the number of vehicles.
 * </p>
 *
 */
@XMLEntity(tag = "DriveOut")
public class DriveOut extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * An Integer rather than an int, so missing text content stays null instead of 0.
	 */
	@XMLContentValue
	protected Integer value = null;

	public DriveOut(NEXMLDataMarshaller marshaller, NEXMLNode node, NEXMLContext context) {
		super();
		this.initWith(marshaller, node, context);
	}

	public DriveOut() {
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
