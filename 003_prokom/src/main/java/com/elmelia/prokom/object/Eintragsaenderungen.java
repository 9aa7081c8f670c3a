package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

/**
 * Diese Klasse nimmt Änderungen im Register auf: anzulegende, zu pflegende
 * und zu loeschende Eintraege.
 */
@XMLEntity(tag="eintragsaenderungen")
public class Eintragsaenderungen extends NEEnterpriseObject implements NEXMLInterface {
	// xml generated start
	@XMLObjectList(tag = "eintraege_anlegen")
	protected Vector<EintragAnlegen>	eintraege_anlegen	= new Vector<EintragAnlegen>();

	/**
	 * Each kind of change has its own list and tag, so the three kinds stay separate.
	 */
	@XMLObjectList(tag = "eintraege_pflegen")
	protected Vector<EintragPflegen>	eintraege_pflegen	= new Vector<EintragPflegen>();

	@XMLObjectList(tag = "eintraege_loeschen")
	protected Vector<EintragLoeschen>	eintraege_loeschen	= new Vector<EintragLoeschen>();
	// xml generated stop

	/**
	 * Construktor, um ein leeres Objekt ohne Daten zu erzeugen.
	 */
	public Eintragsaenderungen() {
		// xml generated start
		super();
		// xml generated stop
	}


	/**
	 * Construktor.
	 * @param dm		DataMarshaller
	 * @param node		das XML-Element oder der Text, aus dem das XML-Element aufzubauen ist
	 * @param ctx		der Kontext des NE-Programmes
	 */
	public Eintragsaenderungen(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext ctx) {
		// xml generated start
		initWith(dm,node,ctx);
		// xml generated stop
	}


	@Override
	public void init() {
		// Clears the three vectors in place. References obtained earlier through the getters see
		// them emptied.
		super.init();
		// xml generated start
		eintraege_anlegen.clear();
		eintraege_pflegen.clear();
		eintraege_loeschen.clear();
		// xml generated stop
	}


	public String toString() {
		// Fixed text that does not reflect how many entries are held.
		return "<prokom:eintragsaenderungen>";
	}

	// xml generated start

	public Vector<EintragAnlegen> getEintraege_anlegen() { return eintraege_anlegen; }

	public void addToEintraege_anlegen(EintragAnlegen obj) {
		// Nothing is checked: a null entry or the same entry added twice is stored as is.
		eintraege_anlegen.add(obj);
	}
	public void addEintraegeToEintraege_anlegen(Vector<EintragAnlegen> list) {
		// A null list is ignored. The elements are copied in, but the given list itself is not
		// kept.
		if(list!=null)
			eintraege_anlegen.addAll(list);
	}
	public int getEintraege_anlegenCount() {
		// Returns 0 for a null or empty list, otherwise its size. For example, three added entries
		// give 3.
		if(eintraege_anlegen==null || eintraege_anlegen.size()<=0)
			return 0;
		else
			return eintraege_anlegen.size();	
	}


	public Vector<EintragPflegen> getEintraege_pflegen() { return eintraege_pflegen; }

	public void addToEintraege_pflegen(EintragPflegen obj) {
		eintraege_pflegen.add(obj);
	}
	public void addEintraegeToEintraege_pflegen(Vector<EintragPflegen> list) {
		if(list!=null)
			eintraege_pflegen.addAll(list);
	}
	public int getEintraege_pflegenCount() {
		// Returns 0 for a null or empty list, otherwise its size.
		if(eintraege_pflegen==null || eintraege_pflegen.size()<=0)
			return 0;
		else
			return eintraege_pflegen.size();	
	}


	public Vector<EintragLoeschen> getEintraege_loeschen() { return eintraege_loeschen; }

	public void addToEintraege_loeschen(EintragLoeschen obj) {
		eintraege_loeschen.add(obj);
	}
	public void addEintraegeToEintraege_loeschen(Vector<EintragLoeschen> list) {
		if(list!=null)
			eintraege_loeschen.addAll(list);
	}
	public int getEintraege_loeschenCount() {
		// Returns 0 for a null or empty list, otherwise its size.
		if(eintraege_loeschen==null || eintraege_loeschen.size()<=0)
			return 0;
		else
			return eintraege_loeschen.size();	
	}
	// xml generated stop

	/**
	 * Gibt den XPATH der Instanz zurueck.
	 * @return String mit dem Pfad der Instanz im Object-Model
	 */
	@Override public String getXPath(boolean fullQualified) {
		// The path is only the tag, with no key, so all instances share the same path.
		// fullQualified is ignored.
		return getTag();
	}


}
