/*
 * Maps the codes 0 to 3 between their string text, their integer value and the enum constants. The
 * two static getValue methods are reverse lookups that walk values() and return null for a null or
 * unknown argument.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

/**
 * Kommunikation Kommunikationsart
 */
public enum EnumKommunikationsart implements NEEnumType {
	ZERO (0, "0"),
	
	EINS ( 1, "1"),
	
	ZWEI ( 2, "2"),
	
	DREI ( 3, "3");

	private String  value;
	private Integer intValue;
	
	private EnumKommunikationsart (Integer value, String text){
		this.intValue = value;
		this.value    = text;
	}
	
	public static EnumKommunikationsart getValue(String value) {
		if (value == null) return null;
		for (EnumKommunikationsart t : values()) {
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}

	public static EnumKommunikationsart getValue(Integer value) {
		if (value == null) return null;
		for (EnumKommunikationsart t : values()) {
			// equals compares by value rather than identity, so any Integer holding 3 finds DREI
			// however it was boxed.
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
