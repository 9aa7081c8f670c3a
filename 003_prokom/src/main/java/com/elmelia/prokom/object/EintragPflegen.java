package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.prokom.object.type.EnumLiefergrund;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

/**
Diese Klasse bildet das XML-Element 'eintrag_pflegen' mit prokom_id, liefergrund und den Eintragsversionen ab.
 */
@XMLEntity(tag="eintrag_pflegen")
public class EintragPflegen extends NEEnterpriseObject implements NEXMLInterface  {

	// xml generated start
	@XMLAttribute( name="prokom_id" )			protected Long					prokom_id;
	/**
	 * null means the attribute was not given.
	 */
	@XMLAttribute( name="liefergrund" )			protected EnumLiefergrund		liefergrund		=null;
	/**
	 * Created with the object, so the list starts empty rather than null.
	 */
	@XMLObjectList(tag="eintragsversion")		protected Vector<Eintragsversion>	eintragsversion	=new Vector<Eintragsversion>();
	// xml generated stop

	/**
	 * Construktor.
	 * @param dm		DataMarshaller
	 * @param node		das XML-Element oder der Text, aus dem das XML-Element aufzubauen ist
	 * @param context	der Kontext des NE-Programmes
	 */
	public EintragPflegen( final NEXMLDataMarshaller dm,final NEXMLNode node,final NEXMLContext context ) {
		// xml generated start
		initWith(dm,node,context);
		// xml generated stop
	}


	/**
	 * Construktor, um ein leeres Objekt ohne Daten zu erzeugen.
	 */
	public EintragPflegen() {
		// xml generated start
		super();
		// xml generated stop
	}


	/**
	 * Construktor, um ein Objekt mit gesetzter prokom_id zu erzeugen.
	 */
	public EintragPflegen(Long prokom_id) {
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
		super.init();

	// xml generated start
	prokom_id=null;
	liefergrund=null;
	// Empties the existing vector in place. A caller still holding it from getEintragsversion sees
	// it emptied as well.
	eintragsversion.clear();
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
	public EnumLiefergrund getLiefergrund() {
		return liefergrund;
	}
	public void setLiefergrund(EnumLiefergrund liefergrund) {
		this.liefergrund=liefergrund;
	}
	public Vector<Eintragsversion> getEintragsversion() {
		return eintragsversion;
	}
	public void setEintragsversion(Vector<Eintragsversion> eintragsversion) {
		// Replaces the list reference without copying it. Passing null makes a later init fail on
		// clear().
		this.eintragsversion=eintragsversion;
	}
	// xml generated stop

	@Override
	public String toString() {
		// The XPath doubles as the readable form.
		return getXPath(false);
	}

}
