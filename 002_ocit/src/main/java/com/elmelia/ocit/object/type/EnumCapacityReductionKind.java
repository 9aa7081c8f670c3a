/*
 * Maps the attribute strings inCount and inSpeed to two constants. getValue(String) walks values()
 * and matches each constant's string exactly, so "inSpeed" gives INSPEED, while "INSPEED", an
 * unknown string or null gives null.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumCapacityReductionKind implements NEEnumType {
	/**
	 * capacity reduction in count
	 */
	INCOUNT("inCount"),
	
	/**
	 * capacity reduction in speed
	 */
	INSPEED("inSpeed");
	
	public static EnumCapacityReductionKind getValue(String value) {
	        if (value == null) return null;
	        
	        for (EnumCapacityReductionKind t : EnumCapacityReductionKind.values())
	                if (t.value.equals(value))
	                    return t;
	                
	        return null;
	}

    private String value = null;	
	
    private EnumCapacityReductionKind(String value) {
    		this.value = value;
    }
    
	public String getValue() {
		return value;
	}

 
}
