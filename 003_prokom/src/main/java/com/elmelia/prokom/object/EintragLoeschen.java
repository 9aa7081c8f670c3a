package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

/**
Diese Klasse bildet das XML-Element 'eintrag_loeschen' mit der prokom_id ab.
 */
@XMLEntity(tag="eintrag_loeschen")
public class EintragLoeschen extends NEEnterpriseObject implements NEXMLInterface  {

	// xml generated start
	@XMLAttribute( name="prokom_id" )			protected Long					prokom_id;
	// xml generated stop

	/**
	 * Construktor.
	 * @param dm		DataMarshaller
	 * @param node		das XML-Element oder der Text, aus dem das XML-Element aufzubauen ist
	 * @param context	der Kontext des NE-Programmes
	 */
	public EintragLoeschen( final NEXMLDataMarshaller dm,final NEXMLNode node,final NEXMLContext context ) {
		// xml generated start
		initWith(dm,node,context);
		// xml generated stop
	}


	/**
	 * Construktor, um ein leeres Objekt ohne Daten zu erzeugen.
	 */
	public EintragLoeschen() {
		// xml generated start
		super();
		// xml generated stop
	}


	/**
	 * Construktor, um ein Objekt mit gesetzter prokom_id zu erzeugen.
	 */
	public EintragLoeschen(Long prokom_id) {
		// xml generated start
		super();
		// xml generated stop

	// naturalKey(s) start
	this.prokom_id=prokom_id;
	// naturalKey(s) stop
	}


	/**
	 * Setzt alle Felder zurueck.
	 */
	public void init() {
		// Only prokom_id is reset, because a deletion carries no other data.
		super.init();

	// xml generated start
	prokom_id=null;
	// xml generated stop
	}


	/**
	 * Gibt den XPATH der Instanz zurueck.
	 * @return String mit dem Pfad der Instanz im Object-Model
	 */
	@Override public String getXPath(boolean fullQualified) {
		if(prokom_id!=null) 
			return "*/"+getTag()+"[@prokom_id='"+prokom_id.toString()+"']";
		else
			return "*/"+getTag()+"[@prokom_id='NULL']";
	}

	// xml generated start

	public Long getProkom_id() {
		return prokom_id;
	}
	public void setProkom_id(Long prokom_id) {
		this.prokom_id=prokom_id;
	}
	// xml generated stop

	@Override
	public String toString() {
		// The XPath doubles as the readable form.
		return getXPath(false);
	}

	/**
	 * Always returns the fixed name "loeschen", whatever the field values are.
	 */
	public String getOperation() {
		return "loeschen";
	}
}
