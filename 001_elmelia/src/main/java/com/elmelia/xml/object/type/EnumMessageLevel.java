/*
 * Message severities, each pairing a one-letter code with a numeric level from 0 for PROTOCOL up
 * to 4 for EXCEPTION, so levels compare as numbers.
 */
package com.elmelia.xml.object.type;

public enum EnumMessageLevel implements NEEnumType
{
	PROTOCOL(0, "P"),
	INFO(1, "I"),
	WARNING(2, "W"),
	ERROR(3, "E"),
	EXCEPTION(4, "X");

	private Integer level;
	private String value;

	private EnumMessageLevel(Integer level, String value)
	{
		this.level = level;
		this.value = value;
	}

	public static EnumMessageLevel getValue(String value)
	{
		for (EnumMessageLevel entry : values())
		{
			if (entry.value != null && entry.value.equals(value))
			{
				return entry;
			}
		}

		// No fallback constant exists here, so an unknown or null code gives null.
		return null;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}

	public Integer getLevel()
	{
		return this.level;
	}
}
