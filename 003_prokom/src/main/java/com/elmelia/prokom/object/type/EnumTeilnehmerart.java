/*
 * Holds the three letter codes F, P and B. getValue(String) returns the constant whose code equals
 * the argument exactly, and null for null input, lowercase letters or any other text.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

/**
 * Objekte Lieferbeschreibung
 */

public enum EnumTeilnehmerart implements NEEnumType {
	F("F"),
	
	P("P"),
	
	B("B");

	private String  value;
	
	private EnumTeilnehmerart(String value) {
		this.value = value;
	}
	
	public static EnumTeilnehmerart getValue(String value) {
		if (value == null) return null;
		for (EnumTeilnehmerart t : values()) {
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}
	
	public String getValue() {
		return value;
	}
	
}
