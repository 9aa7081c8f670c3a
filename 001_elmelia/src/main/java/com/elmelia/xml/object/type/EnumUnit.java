/*
 * Measurement unit symbols with an exact-match lookup that gives UNDEFINED for unknown or null
 * input. Several symbols use the superscript three or degree sign escapes, so plain m3 does not
 * find M3; the input must contain the superscript character. Case matters too, so kwh misses KWh.
 */
package com.elmelia.xml.object.type;

/**
 * Einheit.
 */
public enum EnumUnit implements NEEnumType
{
	UNDEFINED(null),
	MJ_m3("MJ/m\u00B3"),
	VOLPERCENT("Vol-%"),
	PERCENT("%"),
	CELCIUS("\u00B0C"),
	BAR("bar"),
	KG_m3("kg/m\u00B3"),
	M3("m\u00B3"),
	M3KM("m\u00B3km"),
	MJ("MJ"),
	KWh("kWh"),
	KWhKM("kWhkm"),
	M3_h("m\u00B3/h"),
	MOL_PERCENT("mol-%"),
	M("m"),
	KG("kg"),
    KM("km"),
	K("K"),
	CD("cd"),
	A("A"),
	MOL("mol"),
	THERM("therm"),
	GJ("GJ"),
	MWh("MWh"),
	HL("hl"),
	KWh_h("kWh/h"),
	YEAR("a"),
	MONTH("mo"),
	WEEK("w"),
	DAY("d"),
	HOUR("h"),
	MIN("min"),
	SEC("s"),
	PIECE("piece"),
	KWH_H_A("kWh/h/a"),
	M3_H_A("m\u00B3/h/a"),
	KWH_D_A("kWh/d/a"),
	M3_D_A("m\u00B3/d/a"),
	TEMPERATURE("t"),
	KWH_M3("kWh/m\u00B3"),
	TJ("TJ")
	;

	private String value;

	private EnumUnit(String value)
	{
		this.value = value;
	}

	public static EnumUnit getValue(String value)
	{
		for (EnumUnit entry : values())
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
