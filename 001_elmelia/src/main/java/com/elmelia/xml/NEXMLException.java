package com.elmelia.xml;

import com.elmelia.foundation.NEException;
import com.elmelia.xml.object.Message;

import java.io.PrintStream;

public class NEXMLException extends NEException {

	private Message message = null;

	/**
	 * The code argument is not stored by any constructor.
	 */
	public NEXMLException(int code, String message) {
		super(message);
	}

	/**
	 * @param code
	 * @param message
	 */
	public NEXMLException(int code, Message message) {
		// message must be non-null; its description becomes the base message.
		super(message.getDescription());
		this.message = message;
	}

	public NEXMLException(int code, NEXMLNode node) {
		super("");
		message = new Message(null, node, null);
	}

	/**
	 * Uses the Message class for the appropriate description and when not accessible return the exception message
	 * 
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		// When a Message is held, its toString takes precedence over the base message.
		if (message != null)
			return message.toString();
		else
			return super.getMessage();
	}

	/**
	 * Gets the Message object
	 * 
	 * @return
	 */
	public Message getMessageObject() {
		return message;
	}
	/**
	 * Any failure while writing the Message is swallowed so that the stack trace still prints.
	 */
	public void printStackTrace(PrintStream s){
		if (message != null){
			try {
				message.getAs().writeToStream(s);
			} catch (Exception e){
			}
		}
		super.printStackTrace(s);
	}
	
}
