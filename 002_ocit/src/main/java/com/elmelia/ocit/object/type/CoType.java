/*
 * Holds one coordinate. x and y are primitives that default to 0.0, and z is a Double so that null
 * marks it absent. toString and getXPath return the same fixed path for every instance, whatever
 * its coordinates.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="co")
public class CoType extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * coordinate x
	 */
	@XMLElement(tag="x")
	protected double x;
	
	/**
	 * coordinate y
	 */
	@XMLElement(tag="y")
	protected double y;
	
	/**
	 * coordinate z (optional)
	 */
	@XMLElement(tag="z")
	protected Double z;
	
	
	public CoType(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}
	
		
	public CoType() {}
	
		
	public void init() {
		super.init();
		
		this.x = 0.0;
		this.y = 0.0;
		this.z = null;
	}
	
	
	@Override
	public String toString() {
		return getXPath(false);
	}


	@Override
	public String getXPath(boolean full) {
		if (full) return "*/co";
		
		return "*/co";
	}


	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Double getZ() {
		return z;
	}

	public void setZ(Double z) {
		this.z = z;
	}

	
	
}
