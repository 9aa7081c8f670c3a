/*
 * MIME type strings with an exact, case-sensitive lookup, so Text/Plain and null both yield
 * UNDEFINED.
 */
package com.elmelia.xml.object.type;

public enum EnumMimeType implements NEEnumType
{
	UNDEFINED(null),
	TEXT_PLAIN("text/plain"),
	TEXT_XML("text/xml"),
	TEXT_HTML("text/html"),
	APP_ZIP("application/zip"),
	APP_PDF("application/pdf"),
	APP_MSEXCEL("application/msexcel"),
	APP_MSWORD("application/msword");

	private String value;

	private EnumMimeType(String value)
	{
		this.value = value;
	}

	public static EnumMimeType getValue(String value)
	{
		for (EnumMimeType entry : values())
		{
			if (entry.value != null && entry.value.equals(value))
			{
				return entry;
			}
		}

		// Resource.setType trims its input before calling here, so surrounding spaces do not
		// matter on that route.
		return UNDEFINED;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}
}
