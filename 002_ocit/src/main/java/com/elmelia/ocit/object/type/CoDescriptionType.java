/*
 * Describes a set of coordinates with two optional projection attributes and a list of co
 * elements. The list starts as an empty Vector and init replaces it with a new empty one, so addCo
 * works at once on a new or reset object. getXPath turns whichever projection attributes are set
 * into a predicate on the element's tag.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag="co_description")
public class CoDescriptionType extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * the coordinate projection category
	 */
	@XMLAttribute(name="projectionCategory")
	protected String projectionCategory = null;
	
	/**
	 * the coordinate projection type
	 */
	@XMLAttribute(name="projectionType")
	protected String projectionType = null;

	/**
	 * list of co elements
	 */
	@XMLObjectList(tag="co")
	protected Vector<CoType> co = new Vector<CoType>();
	
	
	public CoDescriptionType(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}


	public CoDescriptionType() {}


	public void init() {
		super.init();
		
		this.projectionCategory = null;
		this.projectionType = null;
		
		this.co = new Vector<CoType>();
	}


	@Override
	public String getXPath(boolean full) {
		String xp = "*/"+this.getTag();
		
		// With category A and type B the steps build [@projectionCategory='A' and
		// @projectionType='B']; the closing quote and bracket are appended once, after the inner
		// branch, whether or not type is set.
		if (this.projectionCategory != null) {
			xp += "[@projectionCategory='"+this.projectionCategory;
			
			if (this.projectionType != null) {
				xp += "' and @projectionType='"+this.projectionType;
			}
			
			xp += "']";
		}
		else if (this.projectionType != null) {
			xp += "[@projectionType='"+this.projectionType+"']";
		}
		
		return xp;
	}


	public String getProjectionCategory() {
		return projectionCategory;
	}


	public void setProjectionCategory(String projectionCategory) {
		this.projectionCategory = projectionCategory;
	}


	public String getProjectionType() {
		return projectionType;
	}


	public void setProjectionType(String projectionType) {
		this.projectionType = projectionType;
	}


	public Vector<CoType> getCo() {
		return co;
	}


	public void setCo(Vector<CoType> co) {
		this.co = co;
	}
	
	
	/**
	 * Appends to whatever list setCo last stored; after setCo(null) this call throws a
	 * NullPointerException.
	 */
	public void addCo(CoType co) {
		this.co.add(co);
	}

	
}
