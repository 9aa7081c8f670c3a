/*
 * Holds one version of an entry, bound to the XML element eintragsversion. The scalar fields are
 * declared as attributes of that element through XMLAttribute, and nutzung, einzeleintrag and
 * hierarchie are declared as nested child objects through XMLObject. The constructor that takes a
 * marshaller, node and context hands all three to the inherited initWith. The no-argument
 * constructor leaves every field at its initializer value, to be filled through the setters.
 * getXPath builds a path expression that selects the element by its tag alone.
 */
package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.prokom.object.type.EnumProkomJN;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Calendar;

@XMLEntity(tag="eintragsversion")
public class Eintragsversion extends NEEnterpriseObject implements NEXMLInterface
{
	@XMLAttribute(name="vab")
	protected Integer vab = null;
	
	@XMLAttribute(name="tb")
	protected Integer tb = null;
	
	@XMLAttribute(name="lieferanten_id")
	protected Integer lieferanten_id = null;
	
	@XMLAttribute(name="stichwort")
	protected String stichwort = null;
	
	@XMLAttribute(name="bundesweit")
	protected EnumProkomJN bundesweit = null;
	
	/**
	 * Unlike the other fields, gueltig_von starts as a new NECalendarDate rather than null, so
	 * getGueltig_von returns a date object on a fresh instance until setGueltig_von replaces it;
	 * the format string declares a year-month-day text form for the attribute.
	 */
	@XMLAttribute(name="gueltig_von",format="YYYY-MM-DD")
	protected NECalendarDate gueltig_von = new NECalendarDate();
	
	@XMLAttribute(name="gueltig_bis",format="YYYY-MM-DD")
	protected NECalendarDate gueltig_bis = null;
	
	@XMLObject(tag="nutzung")
	protected Nutzung nutzung = null;
	
	/**
	 * The eintragsdaten object is declared inside a container named einzeleintrag, so the Java
	 * field is named after the container, not after the object tag.
	 */
	@XMLObject(tag="eintragsdaten",container="einzeleintrag")
	protected Eintragsdaten einzeleintrag = null;
	
	@XMLObject(tag="hierarchie")
	protected Hierarchie hierarchie = null;
	
	public Eintragsversion(NEXMLDataMarshaller dataMarshaller,NEXMLNode node,NEXMLContext context)
	{
		super();
		// Field initializers have already run when initWith is called, because Java runs them
		// right after super() returns, so values that initWith sets are not overwritten by them.
		this.initWith(dataMarshaller, node, context);
	}
	
	public Eintragsversion()
	{
		super();
	}
	
	@Override
	public void init()
	{
		// Resets the scalar fields, nutzung, einzeleintrag and hierarchie; gueltig_von gets a new
		// date instead of null, matching its field initializer.
		super.init();
		this.vab = null;
		this.tb = null;
		this.lieferanten_id = null;
		this.stichwort = null;
		this.bundesweit = null;
		this.gueltig_von = new NECalendarDate();
		// The normalize step is applied only on this path; the field initializer creates its date
		// without calling it.
		this.gueltig_von.normalize(Calendar.DAY_OF_MONTH, 0);
		this.gueltig_bis = null;
		this.nutzung = null;
		this.einzeleintrag = null;
		this.hierarchie = null;
	}
	
	public String getXPath(boolean useFullPath){
		StringBuilder sb = new StringBuilder();
		sb.append("*/").append(this.getTag());
		return sb.toString();
	}
	
	public Integer getVab()
	{
		return vab;
	}

	public void setVab(Integer vab)
	{
		this.vab = vab;
	}

	public Integer getTb()
	{
		return tb;
	}

	public void setTb(Integer tb)
	{
		this.tb = tb;
	}

	public Integer getLieferanten_id()
	{
		return lieferanten_id;
	}

	public void setLieferanten_id(Integer lieferanten_id)
	{
		this.lieferanten_id = lieferanten_id;
	}

	public String getStichwort()
	{
		return stichwort;
	}

	public void setStichwort(String stichwort)
	{
		this.stichwort = stichwort;
	}

	public EnumProkomJN getBundesweit()
	{
		return bundesweit;
	}

	public void setBundesweit(EnumProkomJN bundesweit)
	{
		this.bundesweit = bundesweit;
	}

	public NECalendarDate getGueltig_von()
	{
		return gueltig_von;
	}

	public void setGueltig_von(NECalendarDate gueltig_von)
	{
		this.gueltig_von = gueltig_von;
	}

	public NECalendarDate getGueltig_bis()
	{
		return gueltig_bis;
	}

	public void setGueltig_bis(NECalendarDate gueltig_bis)
	{
		this.gueltig_bis = gueltig_bis;
	}

	public Nutzung getNutzung()
	{
		return nutzung;
	}

	public void setNutzung(Nutzung nutzung)
	{
		this.nutzung = nutzung;
	}

	public Eintragsdaten getEinzeleintrag()
	{
		return einzeleintrag;
	}

	public void setEinzeleintrag(Eintragsdaten einzeleintrag)
	{
		this.einzeleintrag = einzeleintrag;
	}

	
	
	
}
