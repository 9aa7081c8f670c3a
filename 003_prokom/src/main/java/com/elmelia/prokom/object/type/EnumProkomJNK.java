/*
 * Extends the J/N code with K, whose flag is null. getValue(Boolean) can only return JA or NEIN,
 * so KANN is reached only through getValue("K"). getBooleanValue returns a Boolean that callers
 * must null-check before unboxing, since KANN carries null.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumProkomJNK implements NEEnumType {
	JA ("J", true),
	
	NEIN ("N", false),

	KANN ("K", null);

	private String  value;
	private Boolean flag;

	private EnumProkomJNK(String value, Boolean flag) {
		this.value = value;
		this.flag  = flag;
	}

	public static EnumProkomJNK getValue(Boolean flag) {
		if (flag == null) return null;
		return flag
		     ? EnumProkomJNK.JA
		     : EnumProkomJNK.NEIN;
	}

	public static EnumProkomJNK getValue(String value) {
		if (value == null) return null;
		for (EnumProkomJNK t : values()) {
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}

	public String getValue() {
		return value;
	}

	public Boolean getBooleanValue() {
		return flag;
	}
}
