/*
 * Holds a capacity reduction whose kind is an XML attribute and whose amount is the element's
 * content value. kind defaults to INSPEED and value to 0, both at construction and in init.
 * getXPath builds a locator that selects the element by its kind attribute.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLContentValue;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="capacity_reduction")
public class CapacityReduction extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * kind of capacity reduction
	 */
	@XMLAttribute(name="kind")
	protected EnumCapacityReductionKind kind = EnumCapacityReductionKind.INSPEED; 
	
	/**
	 * amount of reduction
	 */
	@XMLContentValue
	protected int value = 0;
	
		
	public CapacityReduction(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}


	public CapacityReduction() {}


	public void init() {
		super.init();
		
		this.kind = EnumCapacityReductionKind.INSPEED;
		this.value = 0;
	}


	@Override
	public String getXPath(boolean full) {
		// The full flag is ignored. kind is joined through the enum's default toString, so INSPEED
		// yields [@kind='INSPEED'] rather than the inSpeed returned by getValue(); a null kind
		// yields 'null'.
		return "*/"+this.getTag() +"[@kind='"+kind+"']";
	}


	public EnumCapacityReductionKind getKind() {
		return kind;
	}


	public void setKind(EnumCapacityReductionKind kind) {
		this.kind = kind;
	}


	public int getValue() {
		return value;
	}


	public void setValue(int value) {
		this.value = value;
	}


	
	
}
