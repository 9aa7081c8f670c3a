/*
 * Maps the four codes 1 to 4 between string, integer and constant form, with static getValue
 * lookups that return null for null or unknown input.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

/**
 * Objekte Lieferbeschreibung
 */
public enum EnumLiefergrund implements NEEnumType {
	
	EINS (1, "1"),

	ZWEI (2, "2"),

	DREI (3, "3"),
	
	VIER (4, "4");
	
	private Integer intValue;
	private String  value;

	private EnumLiefergrund(Integer value, String text) {
		this.intValue = value;
		this.value = text;
	}

	public static EnumLiefergrund getValue(String value) {
		if (value == null) return null;
		for (EnumLiefergrund t : values()) {
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}

	public static EnumLiefergrund getValue(Integer value) {
		if (value == null) return null;
		for (EnumLiefergrund t : values()) {
			if (t.intValue.equals(value)) {
				return t;
			}
		}
		return null;
	}
	
	public String getValue() {
		return value;
	}

	/**
	 * Example: VIER.getValueAsInteger() gives 4 and VIER.getValue() gives "4", and getValue(4) and
	 * getValue("4") both lead back to VIER.
	 */
	public int getValueAsInteger() {
		return intValue;
	}
}
