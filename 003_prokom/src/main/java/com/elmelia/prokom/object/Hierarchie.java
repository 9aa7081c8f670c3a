/*
 * Models a hierarchy, bound to the XML element hierarchie, with two nested child objects: a list
 * of hierarchy entries and a root entry stored as Eintragsdaten. Each listed HierarchieEintrag can
 * hold its own HierarchieEintragListe, so the entries form a tree below this object. init sets
 * both children to null, and the XML constructor hands its arguments to the inherited initWith.
 */
package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="hierarchie")
public class Hierarchie extends NEEnterpriseObject implements NEXMLInterface
{
	@XMLObject(tag="hierarchieeintrag_liste")
	protected HierarchieEintragListe hierarchieeintragliste = null;
	
	/**
	 * The root is an Eintragsdaten declared under a child tag named hierarchiewurzel rather than
	 * eintragsdaten.
	 */
	@XMLObject(tag="hierarchiewurzel")
	protected Eintragsdaten hierarchiewurzel = null;
	
	public Hierarchie(NEXMLDataMarshaller dataMarshaller,NEXMLNode node,NEXMLContext context)
	{
		super();
		this.initWith(dataMarshaller, node, context);
	}
	
	public Hierarchie()
	{
		super();
	}
	
	@Override
	public void init()
	{
		super.init();
		this.hierarchieeintragliste = null;
		this.hierarchiewurzel = null;
	}

	/**
	 * @return the hierarchieeintragliste
	 */
	public HierarchieEintragListe getHierarchieeintragliste()
	{
		return hierarchieeintragliste;
	}

	/**
	 * @param hierarchieeintragliste the hierarchieeintragliste to set
	 */
	public void setHierarchieeintragliste(HierarchieEintragListe hierarchieeintragliste)
	{
		this.hierarchieeintragliste = hierarchieeintragliste;
	}

	/**
	 * @return the hierarchiewurzel
	 */
	public Eintragsdaten getHierarchiewurzel()
	{
		return hierarchiewurzel;
	}

	/**
	 * @param hierarchiewurzel the hierarchiewurzel to set
	 */
	public void setHierarchiewurzel(Eintragsdaten hierarchiewurzel)
	{
		this.hierarchiewurzel = hierarchiewurzel;
	}
	
	
}
