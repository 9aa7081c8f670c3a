/*
 * Maps parking type text values such as longterm or all to constants and back through getValue.
 */
package com.elmelia.ocit.object.parking.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumParkingType implements NEEnumType {
	LONGTERM("longterm"), SHORTTERM("shortterm"), ALL("all"), OTHER("other");
	
	private String value;
	
	EnumParkingType(String value){
		this.value = value;
	}
	
	/**
	 * Linear search by exact string match; null or unknown input returns null.
	 */
	public static EnumParkingType getValue(String value){
		if (value == null)
			return null;
		for (EnumParkingType t : EnumParkingType.values() ){
			if (t.value.equals(value))
				return t;
		}
		
		return null;
	}

	public String getValue() {
		return value;
	}

}
