/*
 * A subclass of NEException whose constructors hand message and cause straight to the superclass.
 */
package com.elmelia.foundation;

public class NEPeriodException extends NEException {

	/**
	 * Passes an empty message rather than calling the superclass's no-argument form.
	 */
	public NEPeriodException () {
		super("");
	}
	
	public NEPeriodException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public NEPeriodException(String message) {
		super(message);
	}
	
	public NEPeriodException(Throwable cause) {
		super(cause);
	}
}
