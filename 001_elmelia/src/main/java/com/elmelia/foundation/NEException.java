/*
 * Checked exception carrying an integer code next to its message; the code is fixed at
 * construction, and every constructor without one sets it to 0.
 */
package com.elmelia.foundation;

public class NEException extends Exception {

	public NEException(int code, String string) {
		super(string);
		this.code = code;
	}
	
	public final int code;

	public NEException(String message) {
		super(message);
		this.code=0;
	}
	
	public NEException(String message, Throwable t) {
		super(message, t);
		this.code=0;
	}

	public NEException(Throwable t) {
		super(t);
		this.code=0;
	}

}
