/*
 * Wraps an ordered Vector of HierarchieEintrag objects, declared as a list of hierarchieeintrag
 * elements under the element hierarchieeintrag_liste.
 */
package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag="hierarchieeintrag_liste")
public class HierarchieEintragListe extends NEEnterpriseObject implements NEXMLInterface
{
	@XMLObjectList(tag="hierarchieeintrag")
	protected Vector<HierarchieEintrag> hierarchieeintraege = new Vector<HierarchieEintrag>();
	
	public HierarchieEintragListe(NEXMLDataMarshaller dataMarshaller,NEXMLNode node,NEXMLContext context)
	{
		super();
		this.initWith(dataMarshaller, node, context);
	}
	
	public HierarchieEintragListe()
	{
		super();
	}
	
	@Override
	public void init()
	{
		super.init();
		// clear empties the current Vector in place, so a Vector handed in through
		// setHierarchieeintraege or read through the getter is emptied as well; if the setter
		// stored null, this line throws a NullPointerException.
		this.hierarchieeintraege.clear();
	}

	/**
	 * @return the hierarchieeintraege
	 */
	public Vector<HierarchieEintrag> getHierarchieeintraege()
	{
		return hierarchieeintraege;
	}

	/**
	 * @param hierarchieeintraege the hierarchieeintraege to set
	 */
	public void setHierarchieeintraege(Vector<HierarchieEintrag> hierarchieeintraege)
	{
		this.hierarchieeintraege = hierarchieeintraege;
	}
	
	
}
