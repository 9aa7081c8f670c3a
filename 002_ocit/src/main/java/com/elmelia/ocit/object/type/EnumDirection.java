/*
 * Maps the strings oneSided and doubleSided to constants. The static getValue(String) finds a
 * constant by an exact, case-sensitive match and returns null for null or any other string; the
 * instance getValue() returns the string.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumDirection implements NEEnumType {
	/**
	 * direction one sided
	 */
	ONESIDED("oneSided"),
	
	/**
	 * direction double sided
	 */
	DOUBLESIDED("doubleSided");
	
	public static EnumDirection getValue(String value) {
        if (value == null) return null;
        
        for (EnumDirection t : EnumDirection.values())
                if (t.value.equals(value))
                    return t;
                
        return null;
	}

    private String value = null;	
	
    private EnumDirection(String value) {
    		this.value = value;
    }
    
	public String getValue() {
		return value;
	}
	
}
