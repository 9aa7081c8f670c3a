/*
 * Carries the geographic data of an entry, bound to the XML element geodaten, with two coordinate
 * pairs, a district text, a quality value and a flag, all declared as attributes. The coordinates
 * are kept as strings exactly as read or set, and getXPath uses them to build a path that picks
 * the element by its coordinates. The quality value and the flag each have a second setter that
 * converts from Integer or Boolean through the enum's getValue, and matching readers return them
 * as Integer or boolean. init sets all seven fields back to null.
 */
package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.prokom.object.type.EnumGeodatenQualitaet;
import com.elmelia.prokom.object.type.EnumProkomJN;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="geodaten")
public class Geodaten extends NEEnterpriseObject implements NEXMLInterface
{
	@XMLAttribute(name="wgs84_x")
	protected String wgs84_x = null;
	
	@XMLAttribute(name="wgs84_y")
	protected String wgs84_y = null;

	@XMLAttribute(name="lcc_tao_x")
	protected String lcc_tao_x = null;
	
	@XMLAttribute(name="lcc_tao_y")
	protected String lcc_tao_y = null;
	
	@XMLAttribute(name="stadtteil")
	protected String stadtteil = null;
	
	@XMLAttribute(name="qualitaet")
	protected EnumGeodatenQualitaet qualitaet = null;
	
	@XMLAttribute(name="widerspruch_geodaten")
	protected EnumProkomJN widerspruch_geodaten = null;

	public Geodaten(NEXMLDataMarshaller dataMarshaller,NEXMLNode node,NEXMLContext context)
	{
		super();
		this.initWith(dataMarshaller, node, context);
	}
	
	public Geodaten()
	{
		super();

	}
	
	@Override
	public void init()
	{
		super.init();
		this.wgs84_x = null;
		this.wgs84_y = null;
		this.lcc_tao_x = null;
		this.lcc_tao_y = null;
		this.stadtteil = null;
		this.qualitaet = null;
		this.widerspruch_geodaten = null;
	}
	
	public String getXPath(boolean useFullPath){
		StringBuilder sb = new StringBuilder();
		sb.append("*/").append(this.getTag());
		if (this.wgs84_x != null && this.wgs84_y != null)
		{
			sb.append("[@wgs84_x='").append(this.wgs84_x).append("' and @wgs84_y='").append(this.wgs84_y).append("']");
		}
		else
		{
			if (this.lcc_tao_x != null && this.lcc_tao_y != null)
			{
				sb.append("[@lcc_tao_x='").append(this.lcc_tao_x).append("' and @lcc_tao_y='").append(this.lcc_tao_y).append("']");
			}
		}
		return sb.toString();
	}
	
	public String getWgs84_x()
	{
		return wgs84_x;
	}

	public void setWgs84_x(String wgs84_x)
	{
		this.wgs84_x = wgs84_x;
	}

	public String getWgs84_y()
	{
		return wgs84_y;
	}

	public void setWgs84_y(String wgs84_y)
	{
		this.wgs84_y = wgs84_y;
	}

	public String getLcc_tao_x()
	{
		return lcc_tao_x;
	}

	public void setLcc_tao_x(String lcc_tao_x)
	{
		this.lcc_tao_x = lcc_tao_x;
	}

	public String getLcc_tao_y()
	{
		return lcc_tao_y;
	}

	public void setLcc_tao_y(String lcc_tao_y)
	{
		this.lcc_tao_y = lcc_tao_y;
	}

	public String getStadtteil()
	{
		return stadtteil;
	}

	public void setStadtteil(String stadtteil)
	{
		this.stadtteil = stadtteil;
	}

	public EnumGeodatenQualitaet getQualitaet()
	{
		return qualitaet;
	}
	
	public Integer getQualitaetAsInteger()
	{
		// Returns null instead of a number when no quality is set, so callers unboxing to int need
		// a null check.
		if (this.qualitaet != null)
			return this.qualitaet.getValueAsInteger();
		else
			return null;
	}

	public void setQualitaet(EnumGeodatenQualitaet qualitaet)
	{
		this.qualitaet = qualitaet;
	}
	
	/**
	 * A bare null literal passed to setQualitaet does not compile, because both overloads take a
	 * reference type and neither is more specific; a cast selects one.
	 */
	public void setQualitaet(Integer qualitaet)
	{
		this.qualitaet = EnumGeodatenQualitaet.getValue(qualitaet);
	}

	public boolean isWiderspruch_geodaten()
	{
		// An unset flag reads as false here; getWiderspruch_geodaten returns the raw value, null
		// included, when that difference matters.
		if (this.widerspruch_geodaten != null)
			return this.widerspruch_geodaten.getBooleanValue();
		else
			return false;
	}
	
	public EnumProkomJN getWiderspruch_geodaten()
	{
		return widerspruch_geodaten;
	}

	public void setWiderspruch_geodaten(EnumProkomJN widerspruch_geodaten)
	{
		this.widerspruch_geodaten = widerspruch_geodaten;
	}
	
	public void setWiderspruch_geodaten(Boolean widerspruch_geodaten)
	{
		this.widerspruch_geodaten = EnumProkomJN.getValue(widerspruch_geodaten);
	}
	
	
}
