/*
 * Describes a road section: the road name, the start and end points with their numbers and
 * distances, and an optional flag, direction and lane, each tied to the XML name in its
 * annotation. The fields are declared below the constructors, but Java runs their initializers
 * before either constructor body, so initWith already sees these defaults. init restores the same
 * defaults as the declarations.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "roaddescription")
public class RoaddescriptionType extends NEEnterpriseObject implements NEXMLInterface {
	public RoaddescriptionType(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	public RoaddescriptionType() {
		super();
	}

	/**
	 * road starts as an empty string, not null, both here and in init, so a fresh or reset object
	 * returns "" from getRoad.
	 */
	@XMLElement(tag = "road")
	protected String road = "";

	@XMLElement(tag = "from")
	protected String from = null;

	@XMLElement(tag = "nr_from")
	protected String nr_from = null;

	/**
	 * Distances are Integer, so a missing value stays null rather than 0.
	 */
	@XMLElement(tag = "dist_from")
	protected Integer dist_from = null;

	@XMLElement(tag = "to")
	protected String to = null;

	@XMLElement(tag = "nr_to")
	protected String nr_to = null;

	@XMLElement(tag = "dist_to")
	protected Integer dist_to = null;

	/**
	 * This is a primitive boolean: it cannot be null and reads false when unset.
	 */
	@XMLElement(tag = "roadinfo")
	protected boolean roadinfo = false;

	@XMLElement(tag = "direction")
	protected EnumDirection direction = null;

	@XMLElement(tag = "lane")
	protected Integer lane = null;

	@Override
	public void init() {
		super.init();

		road = "";
		from = null;
		nr_from = null;
		dist_from = null;
		to = null;
		nr_to = null;
		dist_to = null;
		roadinfo = false;
		direction = null;
		lane = null;
	}

	public String getRoad() {
		return road;
	}

	public void setRoad(String road) {
		this.road = road;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getNr_from() {
		return nr_from;
	}

	public void setNr_from(String nrFrom) {
		nr_from = nrFrom;
	}

	public Integer getDist_from() {
		return dist_from;
	}

	public void setDist_from(Integer distFrom) {
		dist_from = distFrom;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getNr_to() {
		return nr_to;
	}

	public void setNr_to(String nrTo) {
		nr_to = nrTo;
	}

	public Integer getDist_to() {
		return dist_to;
	}

	public void setDist_to(Integer distTo) {
		dist_to = distTo;
	}

	public boolean isRoadinfo() {
		return roadinfo;
	}

	public void setRoadinfo(boolean roadinfo) {
		this.roadinfo = roadinfo;
	}

	public EnumDirection getDirection() {
		return direction;
	}

	public void setDirection(EnumDirection direction) {
		this.direction = direction;
	}

	public Integer getLane() {
		return lane;
	}

	public void setLane(Integer lane) {
		this.lane = lane;
	}
}
