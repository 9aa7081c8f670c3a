package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

/**
 * An entry of a hierarchy, under the tag hierarchieeintrag that HierarchieEintragListe maps its
 * items to.
 */
@XMLEntity(tag="hierarchieeintrag")
public class HierarchieEintrag extends NEEnterpriseObject implements NEXMLInterface
{
	/**
	 * Each entry can hold its own list of entries, so the hierarchy nests to any depth through
	 * this field.
	 */
	@XMLObject(tag="hierarchieeintrag_liste")
	protected HierarchieEintragListe hierarchieeintragliste = null; 

	@XMLObject(tag="eintragsdaten")
	protected Eintragsdaten eintragsdaten = null;

	public HierarchieEintrag(NEXMLDataMarshaller dataMarshaller,NEXMLNode node,NEXMLContext context)
	{
		super();
		this.initWith(dataMarshaller, node, context);
	}
	
	public HierarchieEintrag()
	{
		super();
	}
	
	@Override
	public void init()
	{
		super.init();
		this.hierarchieeintragliste = null;
		this.eintragsdaten = null;
	}

	/**
	 * @return the hierachieeintragsliste
	 */
	public HierarchieEintragListe getHierachieeintragsliste()
	{
		return hierarchieeintragliste;
	}

	/**
	 * @param hierarchieeintragliste the hierarchieeintragliste to set
	 */
	public void setHierachieeintragsliste(HierarchieEintragListe hierarchieeintragliste)
	{
		this.hierarchieeintragliste = hierarchieeintragliste;
	}

	/**
	 * @return the eintragsdaten
	 */
	public Eintragsdaten getEintragsdaten()
	{
		return eintragsdaten;
	}

	/**
	 * @param eintragsdaten the eintragsdaten to set
	 */
	public void setEintragsdaten(Eintragsdaten eintragsdaten)
	{
		this.eintragsdaten = eintragsdaten;
	}
	
	
	
}
