package com.elmelia.xml.object.type;

public enum EnumValueType implements NEEnumType
{
	UNDEFINED(null),
	STRING("xs:string"),
	INTEGER("xs:integer"),
	DOUBLE("xs:double"),
	BOOLEAN("xs:boolean"),
	DATETIME("xs:dateTime"),
	LONG("xs:long");

	private String value;

	private EnumValueType(String value)
	{
		this.value = value;
	}

	/**
	 * Codes carry the "xs:" prefix and match regardless of case, so "xs:datetime" is read as
	 * DATETIME too. Unknown or null input gives UNDEFINED.
	 */
	public static EnumValueType getValue(String value)
	{
		for (EnumValueType entry : values())
		{
			if (entry.value != null && entry.value.equalsIgnoreCase(value))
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
