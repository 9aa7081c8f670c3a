/*
 * Holds one restriction as a choice among six alternatives: height, weight, speed, lanes, free
 * text or capacity reduction. Every setter stores its own value and sets the other five to null,
 * so after a setter call at most one alternative is set. Callers should therefore set only the
 * alternative they mean, because a later setter discards the earlier one.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "restriction")
public class RestrictionType extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * These are Integer rather than int, so an absent value stays null instead of 0.
	 */
	@XMLElement(tag = "inHeight")
	protected Integer inHeight = null;

	@XMLElement(tag = "inWeight")
	protected Integer inWeight = null;

	@XMLElement(tag = "inSpeed")
	protected Integer inSpeed = null;

	@XMLObject(tag = "inLanes")
	protected InLanesType inLanes = null;

	@XMLElement(tag = "other")
	protected String other = null;

	@XMLObject(tag = "capacity_reduction")
	protected CapacityReduction capacity_reduction = null;

	public RestrictionType(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	public RestrictionType() {
		super();
	}

	/**
	 * Clears all six alternatives, so a reset restriction holds none of them.
	 */
	@Override
	public void init() {
		super.init();

		inHeight = null;
		inWeight = null;
		inSpeed = null;
		inLanes = null;
		other = null;
		capacity_reduction = null;
	}

	public Integer getInHeight() {
		return inHeight;
	}

	/**
	 * For example, setInWeight(12) followed by setInHeight(4) leaves inHeight at 4 and inWeight
	 * null. Passing null here clears all six alternatives.
	 */
	public void setInHeight(Integer inHeight) {
		this.inHeight = inHeight;
		this.inWeight = null;
		this.inSpeed = null;
		this.inLanes = null;
		this.other = null;
		this.capacity_reduction = null;
	}

	public Integer getInWeight() {
		return inWeight;
	}

	public void setInWeight(Integer inWeight) {
		this.inWeight = inWeight;
		this.inHeight = null;
		this.inSpeed = null;
		this.inLanes = null;
		this.other = null;
		this.capacity_reduction = null;
	}

	public Integer getInSpeed() {
		return inSpeed;
	}

	public void setInSpeed(Integer inSpeed) {
		this.inSpeed = inSpeed;
		this.inHeight = null;
		this.inWeight = null;
		this.inLanes = null;
		this.other = null;
		this.capacity_reduction = null;
	}

	public InLanesType getInLanes() {
		return inLanes;
	}

	public void setInLanes(InLanesType inLanes) {
		this.inLanes = inLanes;
		this.inHeight = null;
		this.inWeight = null;
		this.inSpeed = null;
		this.other = null;
		this.capacity_reduction = null;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
		this.inHeight = null;
		this.inWeight = null;
		this.inSpeed = null;
		this.inLanes = null;
		this.capacity_reduction = null;
	}

	public CapacityReduction getCapacity_reduction() {
		return capacity_reduction;
	}

	/**
	 * Works like the other setters: the capacity reduction replaces whichever alternative was set
	 * before.
	 */
	public void setCapacity_reduction(CapacityReduction capacityReduction) {
		capacity_reduction = capacityReduction;
		this.inHeight = null;
		this.inWeight = null;
		this.inSpeed = null;
		this.inLanes = null;
		this.other = null;
	}
}
