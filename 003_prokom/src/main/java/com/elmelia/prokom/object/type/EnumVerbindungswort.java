/*
 * Maps the joining tokens "," and "u." to constants and back. getValue(String) needs an exact
 * match, so "u" without the dot, or a token with surrounding spaces, gives null.
 */
package com.elmelia.prokom.object.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumVerbindungswort implements NEEnumType {
	KOMMA(","),
	UND("u.");

	private String value;

	private EnumVerbindungswort(String value) {
		this.value = value;
	}

	public static EnumVerbindungswort getValue(String value) {
		if (value == null) return null;
		for (EnumVerbindungswort t : values()) {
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
