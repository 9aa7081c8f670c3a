package com.elmelia.xml;

/**
 * 
 *
 *  
 *  Objekt-Handler, wird beim Demarshalling
 *  nach erzeugung eines Objects aufgerufen.
 *  Damit kann man sich in Subklassen
 *  bequem um Verlinkung von Referenzierten Objekten
 *  kuemmern ....
 */
public interface NEXMLObjectHandler {
	/**
	 * Called after each object is built while unmarshalling. Source is the new object and ctx the
	 * context in use.
	 */
	public void unmarshalled(NEXMLInterface source, NEXMLContext ctx);	
}
