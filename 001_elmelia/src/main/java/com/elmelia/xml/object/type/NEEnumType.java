/*
 * Lets each enum expose its constant's string code through getValue.
 */
package com.elmelia.xml.object.type;

public interface NEEnumType
{
	String getValue();
}
