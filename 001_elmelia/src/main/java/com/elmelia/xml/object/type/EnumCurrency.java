/*
 * Currency codes with an exact-match lookup that yields UNDEFINED for unknown or null input. The
 * DM constant carries the code DEM, so only DEM finds it.
 */
package com.elmelia.xml.object.type;

/**
 * Währungen.
 */
public enum EnumCurrency implements NEEnumType
{
	UNDEFINED(null),
	EUR("EUR"),
	GBP("GBP"),
	USD("USD"),
	RUR("RUR"),
	CHF("CHF"),
	DKK("DKK"),
	NOK("NOK"),
	DM("DEM");

	private String value;

	private EnumCurrency(String value)
	{
		this.value = value;
	}

	public static EnumCurrency getValue(String value)
	{
		for (EnumCurrency entry : values())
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
