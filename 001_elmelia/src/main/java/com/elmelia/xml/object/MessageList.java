/*
 * Collects Message objects in one Vector and answers questions about them by level. The add
 * shortcuts each build a Message with a fixed level and an optional object, then pass it to
 * addMessage, which drops null. The has and get filters compare each message's level by identity,
 * and getMaxMessageLevel reduces the list to its highest numeric level. getMessagesAsList and
 * getMessagesAsArray return new containers, while getMessages and setMessages expose or replace
 * the live Vector itself, so changes made through them are seen by the other methods.
 */
package com.elmelia.xml.object;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.EnumMessageLevel;

import java.util.Vector;

/*******************************************************************************
 * ABSTRACT: messagelist for objects... handles setting messages for object
 * which should be returned to clients ...
 ******************************************************************************/
@XMLEntity(tag = "messages")
public class MessageList extends NEEnterpriseObject implements NEXMLInterface {
	protected String tag = "messages";

	/**
	 * The add methods never insert null, but a Vector handed in through setMessages, or the live
	 * one from getMessages, can hold nulls, so every reader here skips null entries.
	 */
	@XMLObjectList(tag = "msg")
	protected Vector<Message> messages = new Vector<Message>();

	protected EnumMessageLevel message_level = EnumMessageLevel.INFO;
	
	protected boolean langsensitive = false;

	public MessageList() {
	}

	/**
	 * Field initialisers run before this body, so messages is already an empty Vector when
	 * initWith is called.
	 */
	public MessageList(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	public void addError(final String msg) {
		this.addError(null, msg);
	}

	public void addWarning(final String msg) {
		this.addWarning(null, msg);
	}

	public void addInfo(final String msg) {
		this.addInfo(null, msg);
	}

	public void addException(final String msg) {
		this.addException(null, msg);
	}

	public void addProtocol(final String msg) {
		this.addProtocol(null, msg);
	}

	public void addError(String obj, final String msg) {
		this.addMessage(new Message(EnumMessageLevel.ERROR, obj, msg));
	}

	public void addWarning(String obj, final String msg) {
		this.addMessage(new Message(EnumMessageLevel.WARNING, obj, msg));
	}

	public void addInfo(String obj, final String msg) {
		this.addMessage(new Message(EnumMessageLevel.INFO, obj, msg));
	}

	public void addException(String obj, final String msg) {
		this.addMessage(new Message(EnumMessageLevel.EXCEPTION, obj, msg));
	}

	public void addProtocol(String obj, final String msg) {
		this.addMessage(new Message(EnumMessageLevel.PROTOCOL, obj, msg));
	}

	/**
	 * @return the index of the added message, or -1 if msg is null
	 */
	public int addMessage(Message msg) {
		if (msg != null) {
			this.messages.addElement(msg);
			// indexOf searches from the start, so if an equal message was already present the
			// earlier index is returned, not the position just appended.
			return this.messages.indexOf(msg);
		}
		return -1;
	}

	public void addMessages(final Vector<Message> messages) {
		if (messages != null)
			for (Message msg : messages)
				if (msg != null)
					this.messages.add(msg);
	}

	public void addMessages(final MessageList messages) {
		if (messages != null)
			for (Message msg : messages.getMessagesAsList())
				if (msg != null)
					this.messages.add(msg);
	}

	public void clear() {
		this.messages.clear();
	}

	/**
	 * @return the messages
	 */
	public Message[] getMessagesAsArray() {
		Message[] msgs = new Message[this.messages.size()];
		// The new array is sized to the current count; the array is fresh but the Message objects
		// are the same instances held by the list.
		this.messages.copyInto(msgs);
		
		return msgs;
	}

	/**
	 * @return the message_level
	 */
	public EnumMessageLevel getMessage_level() {
		return message_level;
	}

	/**
	 * @param message_level the message_level to set
	 */
	public void setMessage_level(EnumMessageLevel message_level) {
		this.message_level = message_level;
	}

	/**
	 * @return a copy of the messages
	 */
	public Vector<Message> getMessagesAsList() {
		Vector<Message> messages = new Vector<Message>();
		// Shallow copy: adding to or removing from the result leaves this list unchanged, but
		// editing a Message in it edits the stored one.
		messages.addAll(this.messages);

		return messages;
	}

	/**
	 * @return the message at idx, or null if idx is past the end
	 */
	public Message getMessage(int idx) {
		// A negative idx passes this check, and elementAt then throws
		// ArrayIndexOutOfBoundsException.
		if (idx >= this.messages.size())
			return null;
		else
			return this.messages.elementAt(idx);
	}

	/**
	 * @return the highest message level
	 */
	public int getMaxMessageLevel() {
		// Starting at PROTOCOL's numeric level means an empty list returns that value, as does a
		// list whose messages all rank lower; a message with no level reports -1 and never raises
		// the result.
		int result = EnumMessageLevel.PROTOCOL.getLevel();
		for (Message msg : this.messages) {
			if(msg != null)
				if (result < msg.getLevelAsInteger())
					result = msg.getLevelAsInteger();
		}

		return result;
	}

	public boolean hasMessages(EnumMessageLevel level) {
		// Enum constants are compared by identity; a null argument matches messages whose level is
		// null.
		for (Message msg : this.messages)
			if (msg != null)
				if (msg.getLevel() == level)
					return true;

		return false;
	}

	public boolean hasErrorMessages() {
		return this.hasMessages(EnumMessageLevel.ERROR);
	}

	public boolean hasExceptionMessages() {
		return this.hasMessages(EnumMessageLevel.EXCEPTION);
	}

	public boolean hasWarningMessages() {
		return this.hasMessages(EnumMessageLevel.WARNING);
	}

	public boolean hasInfoMessages() {
		return this.hasMessages(EnumMessageLevel.INFO);
	}

	public boolean hasProtocolMessages() {
		return this.hasMessages(EnumMessageLevel.PROTOCOL);
	}

	public Vector<Message> getExceptionMessages() {
		return this.getMessages(EnumMessageLevel.EXCEPTION);
	}

	public Vector<Message> getErrorMessages() {
		return this.getMessages(EnumMessageLevel.ERROR);
	}

	public Vector<Message> getWarningMessages() {
		return this.getMessages(EnumMessageLevel.WARNING);
	}

	public Vector<Message> getInfoMessages() {
		return this.getMessages(EnumMessageLevel.INFO);
	}

	public Vector<Message> getProtocolMessages() {
		return this.getMessages(EnumMessageLevel.PROTOCOL);
	}

	public Vector<Message> getMessages(EnumMessageLevel level) {
		Vector<Message> msgs = new Vector<Message>();
		for (Message msg : this.messages) {
			if (msg != null) {
				// As in hasMessages, a null level collects the messages with no level; the result
				// is a new Vector sharing the same Message instances.
				if (level == msg.getLevel()) {
					msgs.add(msg);
				}
			}
		}

		return msgs;
	}

	public boolean existMessage() {
		if (this.messages.size() > 0)
			return true;
		else
			return false;
	}

	public int getMessageCount() {
		// The count is the Vector's size, so it includes any null entries that the level filters
		// would skip.
		return this.size();
	}

	public int size() {
		return this.messages.size();
	}

	/**
	 * @return the messages
	 */
	public Vector<Message> getMessages() {
		// Returns the live Vector, not a copy as getMessagesAsList does.
		return messages;
	}

	/**
	 * @param messages the messages to set
	 */
	public void setMessages(Vector<Message> messages) {
		// The reference is stored as given; after a null here most methods throw
		// NullPointerException, while toString checks for it and prints only the header.
		this.messages = messages;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("messages:\n");

		if (this.messages != null) {
			for (Message msg : this.messages) {
				if (msg != null) {
					// Each non-null message adds a line of the form " -> level: object:
					// description"; a missing object or description is printed as the word null by
					// string concatenation.
					buffer.append(" -> " + msg.getLevelAsString() + ": " + msg.getObject() + ": "
							+ msg.getDescription() + "\n");
				}
			}
		}

		return buffer.toString();
	}

	/**
	 * @return the langsensitive
	 */
	public boolean isLangsensitive() {
		return this.langsensitive;
	}

	/**
	 * @param langsensitive the langsensitive to set
	 */
	public void setLangsensitive(boolean langsensitive) {
		this.langsensitive = langsensitive;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.elmelia.xml.NEXMLInterface#getXPath(boolean)
	 */
	@Override
	public String getXPath(boolean full) {
		// The path is fixed and depends neither on the tag field nor on the messages held.
		return "*/messages";
	}
}
