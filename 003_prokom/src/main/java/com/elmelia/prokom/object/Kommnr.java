/*
 * Holds the attributes of the XML element kommnr in nineteen fields, each declared through
 * XMLAttribute: mostly strings for number parts and addresses, which keep leading zeros and
 * formatting exactly as given. Four yes/no values use EnumProkomJN. Three of them also have a
 * boolean reader and a Boolean setter that converts through EnumProkomJN.getValue, while
 * portierung, the other enums and redak_key have only plain accessors. init sets every field back
 * to null, and the XML constructor hands its arguments to the inherited initWith.
 */
package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.prokom.object.type.EnumKommunikationsart;
import com.elmelia.prokom.object.type.EnumOnkzDrucken;
import com.elmelia.prokom.object.type.EnumProkomJN;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="kommnr")
public class Kommnr extends NEEnterpriseObject implements NEXMLInterface
{
	@XMLAttribute(name="zentrale")
	protected String zentrale = null;
	
	@XMLAttribute(name="rufnr_zusatz")
	protected String rufnr_zusatz = null;
	
	@XMLAttribute(name="rufnr")
	protected String rufnr = null;
	
	@XMLAttribute(name="portierung")
	protected EnumProkomJN portierung = null;
	
	@XMLAttribute(name="onkz")
	protected String onkz = null;
	
	@XMLAttribute(name="nebenstelle")
	protected String nebenstelle = null;
	
	@XMLAttribute(name="inverse_suche")
	protected EnumProkomJN inverse_suche = null;
	
	@XMLAttribute(name="email")
	protected String email = null;
	
	@XMLAttribute(name="www")
	protected String www = null;
	
	@XMLAttribute(name="landesvorwahl")
	protected String landesvorwahl = null;
	
	@XMLAttribute(name="dienstvanity")
	protected String dienstvanity = null;
	
	@XMLAttribute(name="vanity")
	protected String vanity = null;
	
	@XMLAttribute(name="dienstkennziffer")
	protected String dienstkennziffer = null;
	
	@XMLAttribute(name="ausgabe_bindestrich")
	protected EnumProkomJN ausgabe_bindestrich = null;
	
	@XMLAttribute(name="ausgabe_rufnr_unterdruecken")
	protected EnumProkomJN ausgabe_rufnr_unterdruecken = null;
	
	@XMLAttribute(name="onkz_drucken")
	protected EnumOnkzDrucken onkz_drucken = null;
	
	@XMLAttribute(name="kommunikationsart")
	protected EnumKommunikationsart kommunikationsart = null;
	
	@XMLAttribute(name="netz_id")
	protected String netz_id = null;
	
	/**
	 * redak_key is the only Integer field in this class; it stays null until a value is set.
	 */
	@XMLAttribute(name="redak_key")
	protected Integer redak_key = null;
	
	public Kommnr(NEXMLDataMarshaller dataMarshaller,NEXMLNode node,NEXMLContext context)
	{
		super();
		// Field initializers have already run before this call, so nothing written by initWith is
		// reset by them afterwards.
		this.initWith(dataMarshaller, node, context);
	}
	
	public Kommnr()
	{
		super();
	}
	
	@Override
	public void init()
	{
		super.init();
		this.zentrale = null;
		this.rufnr_zusatz = null;
		this.rufnr = null;
		this.portierung = null;
		this.onkz = null;
		this.nebenstelle = null;
		this.inverse_suche = null;
		this.email = null;
		this.www = null;
		this.landesvorwahl = null;
		this.dienstvanity = null;
		this.vanity = null;
		this.dienstkennziffer = null;
		this.ausgabe_bindestrich = null;
		this.ausgabe_rufnr_unterdruecken = null;
		this.onkz_drucken = null;
		this.kommunikationsart = null;
		this.netz_id = null;
		this.redak_key = null;
	}

	public String getZentrale()
	{
		return zentrale;
	}

	public void setZentrale(String zentrale)
	{
		this.zentrale = zentrale;
	}

	public String getRufnr_zusatz()
	{
		return rufnr_zusatz;
	}

	public void setRufnr_zusatz(String rufnr_zusatz)
	{
		this.rufnr_zusatz = rufnr_zusatz;
	}

	public String getRufnr()
	{
		return rufnr;
	}

	public void setRufnr(String rufnr)
	{
		this.rufnr = rufnr;
	}

	public EnumProkomJN getPortierung()
	{
		return portierung;
	}

	public void setPortierung(EnumProkomJN portierung)
	{
		this.portierung = portierung;
	}

	public String getOnkz()
	{
		return onkz;
	}

	public void setOnkz(String onkz)
	{
		this.onkz = onkz;
	}

	public String getNebenstelle()
	{
		return nebenstelle;
	}

	public void setNebenstelle(String nebenstelle)
	{
		this.nebenstelle = nebenstelle;
	}

	public EnumProkomJN getInverse_suche()
	{
		return inverse_suche;
	}

	public boolean isInverse_suche()
	{
		// Maps an unset value to false, so this reader cannot tell null from a value whose
		// getBooleanValue is false; use getInverse_suche when null matters.
		return this.inverse_suche == null ? false : this.inverse_suche.getBooleanValue();
	}
	
	public void setInverse_suche(EnumProkomJN inverse_suche)
	{
		this.inverse_suche = inverse_suche;
	}

	public void setInverse_suche(Boolean inverse_suche)
	{
		// A bare null literal passed to setInverse_suche does not compile, because both overloads
		// take a reference type; cast to EnumProkomJN or Boolean to choose one.
		this.inverse_suche = EnumProkomJN.getValue(inverse_suche);
	}
	
	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getWww()
	{
		return www;
	}

	public void setWww(String www)
	{
		this.www = www;
	}

	public String getLandesvorwahl()
	{
		return landesvorwahl;
	}

	public void setLandesvorwahl(String landesvorwahl)
	{
		this.landesvorwahl = landesvorwahl;
	}

	public String getDienstvanity()
	{
		return dienstvanity;
	}

	public void setDienstvanity(String dienstvanity)
	{
		this.dienstvanity = dienstvanity;
	}

	public String getVanity()
	{
		return vanity;
	}

	public void setVanity(String vanity)
	{
		this.vanity = vanity;
	}

	public String getDienstkennziffer()
	{
		return dienstkennziffer;
	}

	public void setDienstkennziffer(String dienstkennziffer)
	{
		this.dienstkennziffer = dienstkennziffer;
	}

	public EnumProkomJN getAusgabe_bindestrich()
	{
		return ausgabe_bindestrich;
	}

	public boolean isAusgabe_bindestrich()
	{
		// Follows the same rule as isInverse_suche: a null field gives false without calling
		// getBooleanValue.
		return ausgabe_bindestrich == null ? false : ausgabe_bindestrich.getBooleanValue();
	}
	
	public void setAusgabe_bindestrich(EnumProkomJN ausgabe_bindestrich)
	{
		this.ausgabe_bindestrich = ausgabe_bindestrich;
	}

	public void setAusgabe_bindestrich(Boolean ausgabe_bindestrich)
	{
		// Converts through EnumProkomJN.getValue, like the other Boolean setters of this class, so
		// both overloads write the one enum field that the XML attribute is declared on.
		this.ausgabe_bindestrich = EnumProkomJN.getValue(ausgabe_bindestrich);
	}
	
	public EnumProkomJN getAusgabe_rufnr_unterdruecken()
	{
		return ausgabe_rufnr_unterdruecken;
	}

	public boolean isAusgabe_rufnr_unterdruecken()
	{
		// A null field gives false here, while getAusgabe_rufnr_unterdruecken still returns the
		// null.
		return ausgabe_rufnr_unterdruecken == null ? false : ausgabe_rufnr_unterdruecken.getBooleanValue();
	}
	
	public void setAusgabe_rufnr_unterdruecken(EnumProkomJN ausgabe_rufnr_unterdruecken)
	{
		this.ausgabe_rufnr_unterdruecken = ausgabe_rufnr_unterdruecken;
	}

	public void setAusgabe_rufnr_unterdruecken(Boolean ausgabe_rufnr_unterdruecken)
	{
		// As with the other paired setters, a bare null argument is ambiguous between the two
		// overloads and needs a cast.
		this.ausgabe_rufnr_unterdruecken = EnumProkomJN.getValue(ausgabe_rufnr_unterdruecken);
	}
	
	public EnumOnkzDrucken getOnkz_drucken()
	{
		return onkz_drucken;
	}

	/**
	 * onkz_drucken takes only its enum type; it has no Boolean or Integer overload like the yes/no
	 * fields.
	 */
	public void setOnkz_drucken(EnumOnkzDrucken onkz_drucken)
	{
		this.onkz_drucken = onkz_drucken;
	}

	public EnumKommunikationsart getKommunikationsart()
	{
		return kommunikationsart;
	}

	public void setKommunikationsart(EnumKommunikationsart kommunikationsart)
	{
		this.kommunikationsart = kommunikationsart;
	}

	public String getNetz_id()
	{
		return netz_id;
	}

	public void setNetz_id(String netz_id)
	{
		this.netz_id = netz_id;
	}

	public Integer getRedak_key()
	{
		return redak_key;
	}

	public void setRedak_key(Integer redak_key)
	{
		this.redak_key = redak_key;
	}
	
	
	
}
