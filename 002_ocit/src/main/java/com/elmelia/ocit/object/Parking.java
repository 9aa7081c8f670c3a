/*
 * Models the Parking element as two lists: Description objects read from Description children and
 * ParkingData objects read from Data children, as the XMLObjectList annotations declare. The
 * marshalling constructor hands the marshaller, node and context to the inherited initWith, while
 * the plain constructor and init leave both lists null.
 */
package com.elmelia.ocit.object;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.ocit.object.parking.type.ParkingData;
import com.elmelia.ocit.object.type.Description;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

/**
 * <p>
 * The Parking class contains a list of descriptions and a list of Parkingdata.
 * </p>
 *
 */
@XMLEntity(tag = "Parking")
public class Parking extends NEEnterpriseObject implements NEXMLInterface {
	@XMLObjectList(tag = "Description")
	protected Vector<Description> desc = null;
	@XMLObjectList(tag = "Data")
	protected Vector<ParkingData> data = null;

	public Parking(NEXMLDataMarshaller marshaller, NEXMLNode node, NEXMLContext context) {
		this.initWith(marshaller, node, context);
	}

	public Parking() {
		super();
	}

	@Override
	public void init() {
		super.init();
		this.desc = null;
		this.data = null;
	}

	/**
	 * Returns the stored vector itself, not a copy, so changes the caller makes reach this object;
	 * it is null until set or filled.
	 */
	public Vector<Description> getDesc() {
		return desc;
	}

	public void setDesc(Vector<Description> desc) {
		this.desc = desc;
	}

	public Vector<ParkingData> getData() {
		return data;
	}

	public void setData(Vector<ParkingData> data) {
		this.data = data;
	}

}
