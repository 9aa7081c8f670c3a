/*
 * Maps trend text values to constants and back through getValue.
 */
package com.elmelia.ocit.object.parking.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumTrend implements NEEnumType {
	DECRESING("decreasing"), CONSTANT("constant"), INCREASING("increasing"), UNKNOWN("unknown");
	
	private String value;
	
	EnumTrend(String value){
		this.value = value;
	}
	
	/**
	 * Exact, case-sensitive match over all four constants: increasing gives INCREASING, while null
	 * or Increasing returns null.
	 */
	public static EnumTrend getValue(String value){
		if (value == null)
			return null;
		for (EnumTrend t : EnumTrend.values() ){
			if (t.value.equals(value))
				return t;
		}
		
		return null;
	}

	public String getValue() {
		return value;
	}

}
