/*
 * Represents one Data entry of a Parking object: an Id, an optional Timeline, a list of
 * ParkingValue entries, an opening state, a general state and a list of DetailedStatesType
 * entries. Simple values map through XMLElement fields, nested objects through XMLObject and
 * XMLObjectList fields. Instances come from the marshalling constructor via initWith, or start
 * empty and are filled with the final setters; getXPath locates the entry by its Id.
 */
package com.elmelia.ocit.object.parking.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.ocit.object.type.EnumState;
import com.elmelia.ocit.object.type.Timeline;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag = "Data")
public class ParkingData extends NEEnterpriseObject implements NEXMLInterface {
	/**
	 * Starts as an empty string rather than null, and init restores that, so getXPath adds the Id
	 * test unless setId(null) was called.
	 */
	@XMLElement(tag = "Id")
	protected String id = "";
	@XMLObject(tag = "Timeline")
	protected Timeline timeline = null;
	/**
	 * The vectors stay null, not empty, when no children were read, and the getters return them
	 * without copying.
	 */
	@XMLObjectList(tag = "Value")
	protected Vector<ParkingValue> values = null;
	@XMLElement(tag = "OpeningState")
	protected EnumOpeningState openingState = null;
	@XMLElement(tag = "State")
	protected EnumState state = null;
	@XMLObjectList(tag = "DetailedStates")
	protected Vector<DetailedStatesType> detailedStates = null;

	public ParkingData(NEXMLDataMarshaller marshaller, NEXMLNode node, NEXMLContext context) {
		super();
		this.initWith(marshaller, node, context);
	}

	public ParkingData() {
		super();
	}

	@Override
	public void init() {
		super.init();
		this.id = "";
		this.timeline = null;
		this.values = null;
		this.openingState = null;
		this.state = null;
		this.detailedStates = null;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final Timeline getTimeline() {
		return timeline;
	}

	public final void setTimeline(Timeline timeline) {
		this.timeline = timeline;
	}

	public final Vector<ParkingValue> getValues() {
		return values;
	}

	public final void setValues(Vector<ParkingValue> values) {
		this.values = values;
	}

	public final EnumOpeningState getOpeningState() {
		return openingState;
	}

	public final void setOpeningState(EnumOpeningState openingState) {
		this.openingState = openingState;
	}

	public final EnumState getState() {
		return state;
	}

	public final void setState(EnumState state) {
		this.state = state;
	}

	public final Vector<DetailedStatesType> getDetailedStates() {
		return detailedStates;
	}

	public final void setDetailedStates(Vector<DetailedStatesType> detailedStates) {
		this.detailedStates = detailedStates;
	}

	@Override
	public String getXPath(boolean full) {
		String xp = "*/" + this.getTag();
		if (this.getId() != null)
			xp += "/Id/text()='" + this.getId() + "'";
		return xp;
	}

}
