package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.prokom.object.type.EnumProkomJN;
import com.elmelia.prokom.object.type.EnumTeilnehmerart;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

/**
Diese Klasse bildet das XML-Element 'eintragsdaten' mit Adresse, Personenliste und Kommunikationsnummern ab.
 */
@XMLEntity(tag="eintragsdaten")
public class Eintragsdaten extends NEEnterpriseObject implements NEXMLInterface  {

    // xml generated start
    @XMLAttribute(name="redak_key" )               protected Long               redak_key;
    /**
     * Held as free text, with no format check.
     */
    @XMLAttribute(name="gd_gt_zuordnung" )        protected String                  gd_gt_zuordnung;
    @XMLAttribute(name="eintragsdaten_id" )         protected Long               eintragsdaten_id;
    /**
     * null means the attribute was not given.
     */
    @XMLAttribute(name="kz_neu_geaendert" )      protected EnumProkomJN       kz_neu_geaendert      =null;
    @XMLAttribute(name="teilnehmerart" )            protected EnumTeilnehmerart         teilnehmerart            =null;    
    /**
     * A single nested 'adresse' element. It stays null when absent.
     */
    @XMLObject(tag="adresse")                       protected Adresse           adresse              =null;
    /**
     * Each person is read from a 'person' element inside the 'person_liste' container, and the
     * same holds for kommnr inside 'kommnr_liste'.
     */
    @XMLObjectList(container="person_liste", tag="person")    protected Vector<Person>     person_liste=new Vector<Person>();
    @XMLObjectList(container="kommnr_liste", tag="kommnr")    protected Vector<Kommnr>     kommnr_liste=new Vector<Kommnr>();
    // xml generated stop

    /**
     * Construktor.
     * @param dm        DataMarshaller
     * @param node      das XML-Element oder der Text, aus dem das XML-Element aufzubauen ist
     * @param context   der Kontext des NE-Programmes
     */
    public Eintragsdaten( final NEXMLDataMarshaller dm,final NEXMLNode node,final NEXMLContext context ) {
        // xml generated start
        initWith(dm,node,context);
        // xml generated stop
    }


    /**
     * Construktor, um ein leeres Objekt ohne Daten zu erzeugen.
     */
    public Eintragsdaten() {
        // xml generated start
        super();
        // xml generated stop
    }


    @Override
	public void init() {
        // The parent reset runs first. Scalar fields are then nulled, and the lists are emptied
        // but kept.
        super.init();

        // xml generated start
        redak_key = null;
        gd_gt_zuordnung = null;
        eintragsdaten_id = null;
        kz_neu_geaendert = null;
        teilnehmerart = null;
        adresse = null;
        // Emptied in place, so lists obtained earlier through the getters see the change. This
        // fails if a setter stored null.
        person_liste.clear();
        kommnr_liste.clear();
        // xml generated stop
   	}


	/**
	 * Gibt den XPATH der Instanz zurueck.
	 * @return String mit dem Pfad der Instanz im Object-Model
	 */
	@Override public String getXPath(boolean fullQualified) {
		if(redak_key!=null)
			return "*/"+getTag()+"[@redak_key='"+redak_key+"']";
		else 
			return "*/"+getTag();
	}

    // xml generated start

 public Long getRedak_key() {
        return redak_key;
    }
    public void setRedak_key(Long redak_key) {
        this.redak_key=redak_key;
    }
 public String getGd_gt_zuordnung() {
        return gd_gt_zuordnung;
    }
    public void setGd_gt_zuordnung(String gd_gt_zuordnung) {
        this.gd_gt_zuordnung=gd_gt_zuordnung;
    }
 public Long getEintragsdaten_id() {
        return eintragsdaten_id;
    }
    public void setEintragsdaten_id(Long eintragsdaten_id) {
        this.eintragsdaten_id=eintragsdaten_id;
    }
 public EnumProkomJN getKz_neu_geaendert() {
        return kz_neu_geaendert;
    }
    public void setKz_neu_geaendert(EnumProkomJN kz_neu_geaendert) {
        this.kz_neu_geaendert=kz_neu_geaendert;
    }
 public EnumTeilnehmerart getTeilnehmerart() {
        return teilnehmerart;
    }
    public void setTeilnehmerart(EnumTeilnehmerart teilnehmerart) {
        this.teilnehmerart=teilnehmerart;
    }
 public Adresse getAdresse() {
        return adresse;
    }
    public void setAdresse(Adresse adresse) {
        // Stores the given address itself, without copying it.
        this.adresse=adresse;
    }
 public Vector<Person> getPerson_liste() {
        return person_liste;
    }
    public void setPerson_liste(Vector<Person> person_liste) {
        // Replaces the list reference without copying it. A null argument makes a later init fail.
        this.person_liste=person_liste;
    }
 public Vector<Kommnr> getKommnr_liste() {
        return kommnr_liste;
    }
    public void setKommnr_liste(Vector<Kommnr> kommnr_liste) {
        // Replaces the list reference without copying it. A null argument makes a later init fail.
        this.kommnr_liste=kommnr_liste;
    }
 // xml generated stop


}
