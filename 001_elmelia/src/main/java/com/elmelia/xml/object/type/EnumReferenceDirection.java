/*
 * Directions a reference can point (sub, super, up, down, in, out), with an exact-match lookup; an
 * unknown or null code gives UNDEFINED, whose code is null.
 */
package com.elmelia.xml.object.type;

public enum EnumReferenceDirection implements NEEnumType
{
	UNDEFINED(null),
	SUB("sub"),
	SUPER("super"),
	UP("up"),
	DOWN("down"),
	IN("in"),
	OUT("out")
	;

	private String value;

	private EnumReferenceDirection(String value)
	{
		this.value = value;
	}

	public static EnumReferenceDirection getValue(String value)
	{
		for (EnumReferenceDirection entry : values())
		{
			if (entry.value != null && entry.value.equals(value))
			{
				return entry;
			}
		}

		return UNDEFINED;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}
}
