/*
 * Lowercase language codes matched exactly, so EN and null both yield UNDEFINED, whose own code is
 * null.
 */
package com.elmelia.xml.object.type;

public enum EnumLanguage implements NEEnumType
{
	UNDEFINED(null),
	EN("en"),
	ES("es"),
	DE("de"),
	FR("fr"),
	NL("nl"),
	CS("cs")
	;

	private String value;

	private EnumLanguage(String value)
	{
		this.value = value;
	}

	public static EnumLanguage getValue(String value)
	{
		for (EnumLanguage entry : values())
		{
			// UNDEFINED is skipped because its code is null.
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
