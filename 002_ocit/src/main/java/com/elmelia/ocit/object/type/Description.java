/*
 * Holds a described item: an id, name, text, type, subtype, subsystem, category and extra info as
 * strings, plus a list of related ids, a location and a list of service extensions. Each field is
 * bound to its XML tag by annotation. id starts non-null while every other field starts null, and
 * init restores those same defaults after the superclass reset. getXPath uses the id to pick one
 * element by its Id child.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag="Description")
public class Description extends NEEnterpriseObject implements NEXMLInterface {
	
	/**
	 * id
	 */
	@XMLElement(tag="Id")
	protected String id = "";
	
	/**
	 * name
	 */
	@XMLElement(tag="Name")
	protected String name = null;
	
	/**
	 * description text
	 */
	@XMLElement(tag="DescriptionText")
	protected String descriptionText = null;
	
	/**
	 * related to id's
	 */
	@XMLObjectList(tag="Rel_Ids")
	protected Vector<RelIds> relIds = null;
	
	/**
	 * type metadata
	 */
	@XMLElement(tag="Type")
	protected String type = null;
	
	/**
	 * subtype metadata
	 */
	@XMLElement(tag="Subtype")
	protected String subtype = null;
	
	/**
	 * subsystem metadata
	 */
	@XMLElement(tag="Subsystem")
	protected String subsystem = null;
	
	/**
	 * location information
	 */
	@XMLObject(tag="Location")
	protected LocationType location = null;
	
	/**
	 * additional information
	 */
	@XMLElement(tag="AddInfo")
	protected String addInfo = null;
	
	/**
	 * category
	 */
	@XMLElement(tag="Category")
	protected String category = null;
	
	/**
	 * service information
	 */
	@XMLObjectList(tag="ServiceInfo")
	protected Vector<ServiceExtension> serviceInfo = null;

	
	public Description(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}

	public Description() {}

	
	public void init() {
		super.init();
		
		// Unlike every other field, id is reset to a non-null value, so getXPath keeps its Id
		// predicate after a reset.
		this.id = "";
		this.name = null;
		this.descriptionText = null;
		// Both lists go back to null rather than to empty, so getRelIds and getServiceInfo can
		// return null.
		this.relIds = null;
		this.type = null;
		this.subtype = null;
		this.subsystem = null;
		this.location = null;
		this.addInfo = null;
		this.category = null;
		this.serviceInfo = null;
	}


	@Override
	public String getXPath(boolean full) {
		String xp = "*/"+this.getTag();
		
		if (this.id != null) {
			xp += "[Id='"+this.id+"']";
		}
		
		return xp;
	}

	public String getId() {
		return id;
	}

	/**
	 * Passing null here removes the Id predicate from getXPath.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescriptionText() {
		return descriptionText;
	}

	public void setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
	}

	public Vector<RelIds> getRelIds() {
		return relIds;
	}

	/**
	 * The list is kept by reference, so later changes made by the caller show through getRelIds.
	 */
	public void setRelIds(Vector<RelIds> relIds) {
		this.relIds = relIds;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getSubsystem() {
		return subsystem;
	}

	public void setSubsystem(String subsystem) {
		this.subsystem = subsystem;
	}

	public LocationType getLocation() {
		return location;
	}

	public void setLocation(LocationType location) {
		this.location = location;
	}

	public String getAddInfo() {
		return addInfo;
	}

	public void setAddInfo(String addInfo) {
		this.addInfo = addInfo;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Vector<ServiceExtension> getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(Vector<ServiceExtension> serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	
	
}
