/*
 * Maps a MessageData block made of a message id, a timestamp, an optional referenced message id
 * and a time-to-live date. writeTo always writes the four children in the fixed order MessageId,
 * Timestamp, RefToMessageId, TimeToLife. initWith matches children by name in any order and builds
 * the two dates with NECalendarDate's string constructor. init resets the defaults (empty id, a
 * new NECalendarDate, two nulls) before each parse.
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

public class EbXMLMessageData implements NEXMLInterface {
	protected String tag = "MessageData";
	
	protected String messageId = "";
	/**
	 * Each instance, and each call to init, gets its own NECalendarDate from the no-argument
	 * constructor, so two objects never share a timestamp instance through this default.
	 */
	protected NECalendarDate timestamp = new NECalendarDate();
	protected String refToMessageId = null;
	/**
	 * Remains null unless it is passed to the constructor, set, or read from a TimeToLife child.
	 */
	protected NECalendarDate timeToLife = null;

	public EbXMLMessageData(final String messageId, final NECalendarDate timestamp, final String refToMessageId, final NECalendarDate timeToLife) {
		this.messageId = messageId;
		this.timestamp = timestamp;
		this.refToMessageId = refToMessageId;
		this.timeToLife = timeToLife;
	}
	
	/**
	 * A node that does not match leaves the field initializers in place: empty messageId, a fresh
	 * timestamp, and null for the reference id and the time-to-live.
	 */
	public EbXMLMessageData(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}
	
	public void init() {
		messageId = "";
		timestamp = new NECalendarDate();
		refToMessageId = null;
		timeToLife = null;
	}
	
	@Override
	public NEXMLNode writeTo(final NEXMLNode parent, final NEXMLContext context, final boolean depth) {
		final NEXMLNode node = context == null ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, tag) : context.createNode(parent, null, tag);

		node.addElement("MessageId", messageId);
		// The dates are handed to addElement as NECalendarDate objects, not as preformatted
		// strings.
		node.addElement("Timestamp", timestamp);
		node.addElement("RefToMessageId", refToMessageId);
		node.addElement("TimeToLife", timeToLife);
		
		return node;
	}

	@Override
	public void initWith(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		// Anything other than an element named MessageData leaves the fields unchanged.
		if(node != null && node.getNodeType() == NEXMLNode.ELEMENT && node.getName().equals(tag)) {
			// Resetting first means an absent child yields its default rather than an earlier
			// value; for example, an element holding only MessageId ends with a fresh timestamp
			// and null refToMessageId and timeToLife.
			init();
			
			for(final Iterator<NEXMLNode> iter = node.getChildNodes(); iter.hasNext();) {
				final NEXMLNode subNode = iter.next();
				
				if(subNode.getNodeType() == NEXMLNode.ELEMENT) {
					if (subNode.getName().equals("MessageId")) {
						// A repeated child overwrites the earlier one, so the last occurrence
						// wins; children with other names are skipped.
						messageId = subNode.getValue();
					} else if (subNode.getName().equals("Timestamp")) {
						timestamp = new NECalendarDate(subNode.getValue());
					} else if (subNode.getName().equals("RefToMessageId")) {
						refToMessageId = subNode.getValue();
					} else if (subNode.getName().equals("TimeToLife")) {
						timeToLife = new NECalendarDate(subNode.getValue());
					}
				}
				
			}
		}
	}
	
	@Override
	public String toXMLString(final NEXMLContext context) {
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
		// Returns only the prefixed opening tag, without any child values.
		return new StringBuilder("<ebxml:").append(tag).append(">").toString();
	}
	
	public String getMessageId() {
		return messageId;
	}
	
	public void setMessageId(final String messageId) {
		this.messageId = messageId;
	}
	
	public String getRefToMessageId() {
		return refToMessageId;
	}
	
	public void setRefToMessageId(final String refToMessageId) {
		this.refToMessageId = refToMessageId;
	}
	
	public NECalendarDate getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(final NECalendarDate timestamp) {
		this.timestamp = timestamp;
	}
	
	public NECalendarDate getTimeToLife() {
		return timeToLife;
	}
	
	public void setTimeToLife(final NECalendarDate timeToLife) {
		this.timeToLife = timeToLife;
	}

	@Override
	public String getXPath(final boolean full) {
		return new StringBuilder("*/").append(tag).toString();
	}

}
