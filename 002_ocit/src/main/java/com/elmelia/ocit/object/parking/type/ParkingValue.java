/*
 * Holds one Value entry of a ParkingData record. Occupancy, prediction interval, capacity and
 * places managed are numbers, trend and parking type are enums, and the drive-in and drive-out
 * counts are nested objects that carry their number in element text. Every field starts null and
 * init clears all eight again, so a missing element stays distinguishable from zero.
 */
package com.elmelia.ocit.object.parking.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "Value")
public class ParkingValue extends NEEnterpriseObject implements NEXMLInterface {
	/**
	 * Integer wrappers rather than int let a value that never appeared stay null instead of
	 * reading as 0.
	 */
	@XMLElement(tag = "Occupancy")
	protected Integer occupancy = null;
	@XMLElement(tag = "PredictionInterval")
	protected Integer predictionInterval = null;
	@XMLElement(tag = "Capacity")
	protected Integer capacity = null;
	/**
	 * Holds EnumTrend and EnumParkingType constants; those enums' getValue(String) returns null
	 * for unrecognised text.
	 */
	@XMLElement(tag = "Trend")
	protected EnumTrend trend = null;
	/**
	 * The count sits inside a separate object, so callers must check getDriveIn() or getDriveOut()
	 * for null before calling getValue() on it.
	 */
	@XMLObject(tag = "DriveIn")
	protected DriveIn driveIn = null;
	@XMLObject(tag = "DriveOut")
	protected DriveOut driveOut = null;
	@XMLElement(tag = "Type")
	protected EnumParkingType type = null;
	@XMLElement(tag = "PlacesManaged")
	protected Integer placesManaged = null;


	public ParkingValue(NEXMLDataMarshaller marshaller, NEXMLNode node, NEXMLContext context) {
		super();
		this.initWith(marshaller, node, context);
	}

	public ParkingValue() {
		super();
	}

	/**
	 * Clears the base state first, then every field, leaving the same all-null state a new
	 * instance has.
	 */
	@Override
	public void init() {
		super.init();
		this.occupancy = null;
		this.predictionInterval = null;
		this.capacity = null;
		this.trend = null;
		this.driveIn = null;
		this.driveOut = null;
		this.type = null;
		this.placesManaged = null;
	}

	public final Integer getOccupancy() {
		return occupancy;
	}

	public final void setOccupancy(Integer occupancy) {
		this.occupancy = occupancy;
	}

	public final Integer getPredictionInterval() {
		return predictionInterval;
	}

	public final void setPredictionInterval(Integer predictionInterval) {
		this.predictionInterval = predictionInterval;
	}

	public final Integer getCapacity() {
		return capacity;
	}

	public final void setCapacity(Integer capacity) {
		this.capacity = capacity;
	}

	public final EnumTrend getTrend() {
		return trend;
	}

	public final void setTrend(EnumTrend trend) {
		this.trend = trend;
	}

	public final DriveIn getDriveIn() {
		return driveIn;
	}

	public final void setDriveIn(DriveIn driveIn) {
		this.driveIn = driveIn;
	}

	public final DriveOut getDriveOut() {
		return driveOut;
	}

	public final void setDriveOut(DriveOut driveOut) {
		this.driveOut = driveOut;
	}

	public final EnumParkingType getType() {
		return type;
	}

	public final void setType(EnumParkingType type) {
		this.type = type;
	}

	public final Integer getPlacesManaged() {
		return placesManaged;
	}

	public final void setPlacesManaged(Integer placesManaged) {
		this.placesManaged = placesManaged;
	}

}
