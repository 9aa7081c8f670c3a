/*
 * Counts a set of in-lanes as total, closed and redirected. Each count is a byte that is 0 on a
 * new object and again after init.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="inLanes")
public class InLanesType extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * total number of in-lanes
	 */
	@XMLElement(tag="total")
	protected byte total;
	
	/**
	 * number of closed in-lanes
	 */
	@XMLElement(tag="closed")
	protected byte closed;
	
	
	/**
	 * number of redirected in-lanes
	 */
	@XMLElement(tag="redirected")
	protected byte redirected;
	
		
	public InLanesType(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}


	/**
	 * The no-arg constructor leaves all three counts at the Java default of 0.
	 */
	public InLanesType() {
	}


	public void init() {
		super.init();
		
		this.total = 0;
		this.closed = 0;
		this.redirected = 0;
	}


	public byte getTotal() {
		return total;
	}


	/**
	 * A byte holds -128 to 127, so larger counts cannot be passed without a narrowing cast; no
	 * setter checks that closed or redirected stay within total.
	 */
	public void setTotal(byte total) {
		this.total = total;
	}


	public byte getClosed() {
		return closed;
	}


	public void setClosed(byte closed) {
		this.closed = closed;
	}


	public byte getRedirected() {
		return redirected;
	}


	public void setRedirected(byte redirected) {
		this.redirected = redirected;
	}

	
	
}
