/*
 * Two-letter country codes with a lookup from code to constant. getValue scans the constants in
 * order and compares exactly, so lowercase es finds nothing. Unmatched or null input yields
 * UNDEFINED, whose own code is null.
 */
package com.elmelia.xml.object.type;

/**
 * Country.
 */
public enum EnumCountry implements NEEnumType
{
	UNDEFINED(null),
	ES("ES"),
	DE("DE"),
	FR("FR"),
	GB("GB"),
	CZ("CZ"),
	IT("IT"),
	RU("RU"),
	SK("SK"),
	CH("CH"),
	NO("NO"),
	SE("SE"),
	BE("BE"),
	DK("DK"),
	FI("FI"),
	LU("LU"),
	LI("LI"),
	NL("NL"),
	AT("AT"),
	PL("PL"),
    HU("HU"),
    VE("VE"),
    BO("BO"),
    AR("AR"),
    CL("CL"),
	;

	private String value;

	private EnumCountry(String value)
	{
		this.value = value;
	}

	public static EnumCountry getValue(String value)
	{
		for (EnumCountry entry : values())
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
