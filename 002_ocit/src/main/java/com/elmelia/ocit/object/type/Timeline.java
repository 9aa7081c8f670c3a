/*
 * Pairs a timestamp with a cycle number under the Timeline tag.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "Timeline")
public class Timeline extends NEEnterpriseObject implements NEXMLInterface {

	/**
	 * Neither field has an initializer, so both hold null until something assigns them.
	 */
	@XMLElement(tag = "Timestamp")
	protected NECalendarDate timestamp;

	@XMLElement(tag = "Cycle")
	protected Long cycle;

	public Timeline(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	public Timeline() {
		super();
	}

	@Override
	public void init() {
		super.init();

		// init gives timestamp a new NECalendarDate rather than null, while cycle is cleared to
		// null.
		timestamp = new NECalendarDate();
		cycle = null;
	}

	/**
	 * The accessors are final, so subclasses cannot override them.
	 */
	public final NECalendarDate getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(NECalendarDate timestamp) {
		this.timestamp = timestamp;
	}

	public final Long getCycle() {
		return cycle;
	}

	public final void setCycle(Long cycle) {
		this.cycle = cycle;
	}
}
