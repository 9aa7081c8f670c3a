/*
 * Converts the four quality codes 1 to 4 between string, integer and constant form. Each lookup
 * compares with equals in declaration order and returns null when the argument is null or matches
 * no constant, so callers must handle null.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

/**
 * Geodatenqualitaet
 */
public enum EnumGeodatenQualitaet implements NEEnumType {
	EINS ( 1, "1"),
	
	ZWEI ( 2, "2"),
	
	DREI ( 3, "3"),

	VIER ( 4, "4");
	
	private String   value;
	private Integer  intValue;

	private EnumGeodatenQualitaet(Integer value, String text) {
		this.intValue = value;
		this.value    = text;
	}

	public static EnumGeodatenQualitaet getValue(String value) {
		if (value == null) return null;
		for (EnumGeodatenQualitaet t : values()) {
			// The match is exact, so " 3" or "03" finds nothing and yields null.
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}

	public static EnumGeodatenQualitaet getValue(Integer value) {
		if (value == null) return null;
		for (EnumGeodatenQualitaet t : values()) {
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
