/*
 * Maps opening state text values to constants and back through getValue.
 */
package com.elmelia.ocit.object.parking.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumOpeningState implements NEEnumType {
	OPEN("open"), CLOSED("closed"), UNKNOW("unknow");
		
	private String value;
	
	EnumOpeningState(String value){
		this.value = value;
	}
	
	/**
	 * Compares each constant's string with case-sensitive equals; null input, or an unmatched one
	 * such as Open, gives null rather than an exception.
	 */
	public static EnumOpeningState getValue(String value){
		if (value == null)
			return null;
		for (EnumOpeningState t : EnumOpeningState.values()){
			if (t.value.equals(value))
				return t;
		}
		return null;
	}

	public String getValue() {
		return value;
	}

}
