/*
 * Maps a RefToMessage block that holds a message type and a timestamp as child elements. writeTo
 * writes Timestamp first and then MessageType. initWith accepts the children in any order and
 * builds the timestamp from its text with NECalendarDate's string constructor. init restores the
 * defaults (empty type, new date) before parsing, so a missing child leaves its default in place.
 */
package com.elmelia.ebxml.object.type;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;

import java.util.Iterator;

public class EbXMLRefToMessage implements NEXMLInterface {
	protected String tag = "RefToMessage";
	
	protected String messageType = "";
	/**
	 * Each instance gets its own NECalendarDate from the no-argument constructor.
	 */
	protected NECalendarDate timestamp = new NECalendarDate();
	
	public EbXMLRefToMessage(final String messageType, final NECalendarDate timestamp) {
		this.messageType = messageType;
		this.timestamp = timestamp;
	}
	
	/**
	 * A node that does not match leaves the field initializers in place: an empty messageType and
	 * a fresh timestamp.
	 */
	public EbXMLRefToMessage(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}
	
	public void init() {
		messageType = "";
		timestamp = new NECalendarDate();
	}
	
	@Override
	public NEXMLNode writeTo(final NEXMLNode parent, final NEXMLContext context, final boolean depth) {
		final NEXMLNode node = (context == null) ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, tag) : context.createNode(parent, null, tag);
		
		node.addElement("Timestamp", timestamp);
		node.addElement("MessageType", messageType);
		
		return node;
	}

	@Override
	public void initWith(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		if(node != null) {
			if(node.getNodeType() == NEXMLNode.ELEMENT) {
				if(node.getName().equals(tag)) {
					init();
					NEXMLNode subNode;
					for(final Iterator<NEXMLNode> iter = node.getChildNodes(); iter.hasNext();) {
						subNode = iter.next();
						if(subNode.getNodeType() == NEXMLNode.ELEMENT) {
							if(subNode.getName().equals("MessageType")) {
								// A repeated child overwrites the earlier value, so the last
								// occurrence wins; children with other names are skipped.
								messageType = subNode.getValue();
							} else if(subNode.getName().equals("Timestamp")) {
								timestamp = new NECalendarDate(subNode.getValue());
							}
						}
					}
				} else {
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}
	
	@Override
	public String toXMLString(NEXMLContext context) {		
		return writeTo(null, context, true).toXMLString();
	}

	@Override
	public String toXMLString() {		
		return getAs().toXMLString();
	}

	@Override
	public NEXMLNode getAs() {		
		return writeTo(null, null, true);
	}

	@Override
	public String getTag() {		
		return tag;
	}

	@Override
	public String toString() {		
		// Returns only the prefixed opening tag, without the type or timestamp.
		return new StringBuilder("<ebxml:").append(tag).append(">").toString();
	}
	
	public NECalendarDate getTimestamp() {
		return this.timestamp;
	}
	
	public void setTimestamp(final NECalendarDate timestamp) {
		this.timestamp = timestamp;
	}
	
	public String getMessageType() {
		return this.messageType;
	}
	
	public void setMessageType(final String messageType) {
		this.messageType = messageType;
	}

	@Override
	public String getXPath(final boolean full) {		
		return new StringBuilder("*/").append(tag).toString();
	}
}
