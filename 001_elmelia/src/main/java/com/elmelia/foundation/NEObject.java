/*
 * Base class offering reflective debug text: the runtime class's simple name, and listings of the
 * fields that class declares itself, inherited ones excluded, with their types and, where
 * readable, their current values.
 */
package com.elmelia.foundation;

import java.lang.reflect.Field;

public class NEObject {
	public static final boolean YES = true;
	public static final boolean NO = false;

	public NEObject() {
		super();
	}

	/**
	 * Cuts the package prefix; a name without a dot gives lastIndexOf -1, and adding one keeps the
	 * whole name.
	 */
	public String getClassname() {
		String classname;
		int start;

		classname = getClass().getName();
		start = classname.lastIndexOf(".");
		start++;
		return classname.substring(start);
	}

	public String getKeys() {
		Field[] Felder = this.getClass().getDeclaredFields();
		int fieldCount = Felder.length;
		String result = "";

		if (fieldCount == 0) {
			result = "keine Attribute!";
			return result;
		}
		for (int i = 0; i < fieldCount; i++) {
			result += "Attribute: " + Felder[i].getName() + "\t";
			result += "Typ: " + Felder[i].getType().getName();
			result += ";\n";
		}
		return result;
	}

	/**
	 * Makes each field accessible before reading it; if reading still fails, the message goes to
	 * standard error and that field's entry gets no value or line end.
	 */
	public String getObjectValues() {
		Field[] Felder = this.getClass().getDeclaredFields();
		int fieldCount = Felder.length;
		String result = "";

		if (fieldCount == 0) {
			result = "keine Attribute!";
			return result;
		}
		for (int i = 0; i < fieldCount; i++) {
			result += "Attribute: " + Felder[i].getName() + "\t";
			result += "Type: " + Felder[i].getType().getName() + "\t";
			try {
				Felder[i].setAccessible(true);
				result += "Value: " + Felder[i].get(this) +";\n";
			}
			catch (IllegalAccessException e) {
				System.err.print("IllegalAccessException: ");
				System.err.println(e.getMessage());
			}
		}
		return result;
	}
}
