/*
 * Translates between the single-letter codes J and N, boolean flags and two constants.
 * getValue(Boolean) picks JA for true and NEIN for false. getValue(String) matches
 * case-sensitively, so "j" yields null, as does null input.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumProkomJN implements NEEnumType {
	JA ("J", true),
	
	NEIN ("N", false);
	
	private String  value;
	private boolean flag;

	private EnumProkomJN(String value, boolean flag) {
		this.value = value;
		this.flag  = flag;
	}

	public static EnumProkomJN getValue(Boolean flag) {
		if (flag == null) return null;
		return flag
		     ? EnumProkomJN.JA
		     : EnumProkomJN.NEIN;
	}

	public static EnumProkomJN getValue(String value) {
		if (value == null) return null;
		for (EnumProkomJN t : values()) {
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}

	public String getValue() {
		return value;
	}

	public boolean getBooleanValue() {
		return flag;
	}
}
