/*
 * Registers, for each prokom XML tag name, the fully qualified name of the class that represents
 * it, in the businessClasses map inherited from NEXMLDataMarshaller. Both constructors fill the
 * same map, and the one taking a context also stores that context. toString reports the CL string.
 */
package com.elmelia.prokom;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;

/**
 * Maps the tags of a prokom message to a java class.
 */
public class DataMarshaller extends NEXMLDataMarshaller {

	public final static String CL="prokom 1.0";

	/**
	 * Konstruktor ohne Kontext.
	 */
	public DataMarshaller() {
		// xml generated start
		businessClasses.put("lieferung",			"com.elmelia.prokom.object.Lieferung");
		// Keys are tag names as they appear in a message, and values are class names given as
		// plain strings.
		businessClasses.put("adresse",				"com.elmelia.prokom.object.Adresse");
		businessClasses.put("geodaten",				"com.elmelia.prokom.object.Geodaten");
		businessClasses.put("kommnr",				"com.elmelia.prokom.object.Kommnr");
		businessClasses.put("nutzung",				"com.elmelia.prokom.object.Nutzung");
		businessClasses.put("eintragsdaten",		"com.elmelia.prokom.object.Eintragsdaten");
		businessClasses.put("eintrag",				"com.elmelia.prokom.object.Eintrag");
		businessClasses.put("eintrag_anlegen",		"com.elmelia.prokom.object.EintragAnlegen");
		businessClasses.put("eintrag_pflegen",		"com.elmelia.prokom.object.EintragPflegen");
		businessClasses.put("eintrag_loeschen",		"com.elmelia.prokom.object.EintragLoeschen");
		businessClasses.put("eintragsversion",		"com.elmelia.prokom.object.Eintragsversion");
		businessClasses.put("hierarchie",			"com.elmelia.prokom.object.Hierarchie");
		businessClasses.put("hierarchieeintrag",	"com.elmelia.prokom.object.HierarchieEintrag");
		// xml generated stop
	}

	/**
	 * Konstruktor mit Kontext.
	 *
	 * @param context	der Kontext
	 */
	public DataMarshaller(NEXMLContext context) {
		// Runs the no-argument constructor first, so the tag map is filled before the context is
		// stored.
		this();
		this.context = context;
	}

	/**
	 * Dump des Objektes.
	 */
	public String toString() {
		StringBuffer ds = new StringBuffer();

		// With CL as set here, the result reads DataMarshaller cl="prokom 1.0"/>.
		ds.append("DataMarshaller");
		ds.append(" cl=\"");
		ds.append(CL);
		ds.append("\"/>");

		return ds.toString();
	}

}
