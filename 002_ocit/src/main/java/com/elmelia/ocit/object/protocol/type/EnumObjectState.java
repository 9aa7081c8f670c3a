/*
 * Maps the wire strings new, modified and deleted to constants. getValue(String) compares each
 * constant's string exactly, so "modified" gives MODIFIED, while "Modified", an unknown string or
 * null gives null.
 */
package com.elmelia.ocit.object.protocol.type;

import com.elmelia.xml.object.type.NEEnumType;

public enum EnumObjectState implements NEEnumType {

	NEW("new"),
	MODIFIED("modified"),
	DELETED("deleted");
	
	public static EnumObjectState getValue(String value) {
	        if (value == null) return null;
	        
	        for (EnumObjectState t : EnumObjectState.values())
	                if (t.value.equals(value))
	                    return t;
	                
	        return null;
	}
	
	    
	private String value = null;	
	
     	
    private EnumObjectState(String value) {
    		this.value = value;
    }
    
	public String getValue() {
		return value;
	}	
}
