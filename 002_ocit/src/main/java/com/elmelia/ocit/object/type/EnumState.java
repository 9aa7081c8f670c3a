/*
 * Maps seven state strings to constants, for example o.k. to OK and substitute_value to SUBSVALUE.
 * The static getValue(String) compares each constant's string exactly, dots included, so "ok" or
 * null yields null. The instance getValue() returns the constant's string.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumState implements NEEnumType {
	/**
	 * state ok
	 */
	OK("o.k."),
	
	/**
	 * state not ok
	 */
	NOK("n.o.k."),
	
	/**
	 * state p.o.k.
	 */
	POK("p.o.k."),
	
	/**
	 * state unknown
	 */
	UNKNOW("unknow"),
	
	/**
	 * state offline
	 */
	OFFLINE("offline"),
	
	/**
	 * state busy
	 */
	BUSY("busy"),
	
	/**
	 * state substitute value
	 */
	SUBSVALUE("substitute_value");
	
	public static EnumState getValue(String value) {
        if (value == null) return null;
        
        for (EnumState t : EnumState.values())
                if (t.value.equals(value))
                    return t;
                
        return null;
	}

    private String value = null;
    
    private EnumState(String value) {
    		this.value = value;
    }
    
	public String getValue() {
		return value;
	}
	
}
