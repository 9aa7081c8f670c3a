/*
 * Models a location record: one attribute, two text elements, one nested road description and four
 * lists of child objects, each field tied to the XML name in its annotation. An instance is either
 * built from a parsed node, where initWith fills it using the given marshaller and context, or
 * created empty and filled through the setters. init clears everything back to null. Getters and
 * setters pass references straight through, so a returned list or nested object is the one this
 * instance holds.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;
import com.elmelia.xml.object.Reference;

import java.util.Vector;

@XMLEntity(tag = "Location")
public class LocationType extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * Unlike the other fields, this maps to an XML attribute of the Location element, not to a
	 * child element.
	 */
	@XMLAttribute(name = "netrefversion")
	protected String netrefversion = null;

	@XMLElement(tag = "city")
	protected String city = null;

	@XMLElement(tag = "district")
	protected String district = null;

	@XMLObject(tag = "roaddescription")
	protected RoaddescriptionType roaddescription = null;

	/**
	 * The four lists start as null, not empty, and stay null until they are set or filled from a
	 * node.
	 */
	@XMLObjectList(tag = "co_description")
	protected Vector<CoDescriptionType> co_description = null;

	@XMLObjectList(tag = "restriction")
	protected Vector<RestrictionType> restriction = null;

	@XMLObjectList(tag = "reference")
	protected Vector<Reference> reference = null;

	@XMLObjectList(tag = "netref")
	protected Vector<NetRef> netref = null;

	/**
	 * Reading the node is left entirely to initWith; this constructor does nothing else.
	 */
	public LocationType(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	public LocationType() {
		super();
	}

	/**
	 * The attribute and every child field go back to null. The lists become null, not empty, so
	 * callers must check for null before iterating.
	 */
	@Override
	public void init() {
		super.init();

		netrefversion = null;
		city = null;
		district = null;
		roaddescription = null;
		co_description = null;
		restriction = null;
		reference = null;
		netref = null;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public RoaddescriptionType getRoaddescription() {
		return roaddescription;
	}

	public void setRoaddescription(RoaddescriptionType roaddescription) {
		this.roaddescription = roaddescription;
	}

	/**
	 * Returns the Vector held by this object, so adding to it changes this location.
	 */
	public Vector<CoDescriptionType> getCo_description() {
		return co_description;
	}

	/**
	 * Keeps the caller's Vector by reference, so later changes to that Vector show up here.
	 */
	public void setCo_description(Vector<CoDescriptionType> coDescription) {
		co_description = coDescription;
	}

	public Vector<RestrictionType> getRestriction() {
		return restriction;
	}

	public void setRestriction(Vector<RestrictionType> restriction) {
		this.restriction = restriction;
	}

	public Vector<Reference> getReference() {
		return reference;
	}

	public void setReference(Vector<Reference> reference) {
		this.reference = reference;
	}

	public Vector<NetRef> getNetref() {
		return netref;
	}

	public void setNetref(Vector<NetRef> netref) {
		this.netref = netref;
	}

	public String getNetrefversion() {
		return netrefversion;
	}

	public void setNetrefversion(String netrefversion) {
		this.netrefversion = netrefversion;
	}
	
	
}
