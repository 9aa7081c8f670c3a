/*
 * Maps the three codes 0, 1 and 2 between a string form, an integer form and enum constants. Both
 * static getValue lookups scan values() in declaration order and return null for null or unmatched
 * input.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumAnsetzkz implements NEEnumType {
	ZERO (0, "0"),
	
	EINS ( 1, "1"),
	
	ZWEI ( 2, "2");

	private String  value;
	private Integer intValue;
	
	private EnumAnsetzkz (Integer value, String text){
		this.intValue = value;
		this.value    = text;
	}
	
	public static EnumAnsetzkz getValue(String value) {
		if (value == null) return null;
		for (EnumAnsetzkz t : values()) {
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}

	public static EnumAnsetzkz getValue(Integer value) {
		if (value == null) return null;
		for (EnumAnsetzkz t : values()) {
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
		// Auto-unboxes intValue, which every constant sets, so this never throws.
		return intValue;
	}
}
