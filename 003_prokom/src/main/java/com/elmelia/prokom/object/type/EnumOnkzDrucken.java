/*
 * Maps the codes 0, 1 and 2 between string text, integer value and enum constants. Both static
 * getValue lookups return the first constant whose field equals the argument, or null.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

/**
 * Objekte Lieferbeschreibung
 */
public enum EnumOnkzDrucken implements NEEnumType {
	
	ZERO (0, "0"),
	
	EINS (1, "1"),

	ZWEI (2, "2");
	

	private String  value;
	private Integer intValue;
	
	private EnumOnkzDrucken (Integer value, String text){
		this.intValue = value;
		this.value    = text;
	}
	
	public static EnumOnkzDrucken getValue(String value) {
		if (value == null) return null;
		for (EnumOnkzDrucken t : values()) {
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Example: getValue(1) returns EINS, while getValue(5) returns null because no constant holds
	 * 5.
	 */
	public static EnumOnkzDrucken getValue(Integer value) {
		if (value == null) return null;
		for (EnumOnkzDrucken t : values()) {
			if (t.intValue.equals(value)) {
				return t;
			}
		}
		return null;
	}
	
	public String getValue() {
		return value;
	}

	public int getValueAsInteger() {
		return intValue;
	}
}
