/*
 * Maps a person element onto nine attributes: an ansetzkz enum, a verbindungswort enum and seven
 * string name parts such as vorname, titel and name. Every field starts null, and init sets each
 * one back to null after the superclass reset. getXPath builds a relative path that picks a person
 * by vorname and name only. The other attributes are kept for mapping but take no part in the
 * lookup.
 */
package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.prokom.object.type.EnumAnsetzkz;
import com.elmelia.prokom.object.type.EnumVerbindungswort;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

/**
 * XML Automapper Prokom Person
 * 
 * Klasse, die das Tag person automatisch auf ein Objekt mappt.
 * 
 */
@XMLEntity(tag = "person")
public class Person extends NEEnterpriseObject implements NEXMLInterface {

    /**
     * Of all the attributes, only vorname and name are written into the XPath.
     */
    @XMLAttribute(name = "ansetzkz")
    protected EnumAnsetzkz ansetzkz = null;

    @XMLAttribute(name = "vorsatzwort")
    protected String vorsatzwort;

    @XMLAttribute(name = "vorname")
    protected String vorname;

    @XMLAttribute(name = "titel")
    protected String titel;

    @XMLAttribute(name = "sonstiger_namenszusatz")
    protected String sonstiger_namenszusatz;

    @XMLAttribute(name = "namenszusatz")
    protected String namenszusatz;

    @XMLAttribute(name = "name")
    protected String name;

    @XMLAttribute(name = "begesch")
    protected String begesch;

    @XMLAttribute(name = "verbindungswort")
    protected EnumVerbindungswort verbindungswort;

    /**
     * Über den Konstruktor kann dem Object ein DOM-Element über die Factory
     * zugewiesen werden.
     * 
     * @param dm
     * @param node
     * @param context
     */
    public Person(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {

        super();
        initWith(dm, node, context);
    }

    /**
     * Leerer Konstruktor um ein Objekt vom Typ Person zu erzeugen
     * 
     */
    public Person() {
        super();
    }

    /**
     * All ausgabebezogenen Daten werden wieder geleert
     * 
     */
    public void init() {
        // Runs the superclass reset first, then clears every attribute of this class so no name
        // part carries over when the object is reused.
        super.init();

        ansetzkz = null;
        vorsatzwort = null;
        vorname = null;
        titel = null;
        sonstiger_namenszusatz = null;
        namenszusatz = null;
        name = null;
        begesch = null;
        verbindungswort = null;
    }

    public String getXPath(boolean root) {
        StringBuilder b = new StringBuilder("*/");
        // XPath literals have no escape: names with an apostrophe stand in double quotes.
        String q = (this.vorname + this.name).indexOf('\'') >= 0 ? "\"" : "'";
        b.append(getTag()).append("[").append("@vorname=").append(q).append(this.vorname).append(q);
        b.append(" and @name=").append(q).append(this.name).append(q).append("]");

        return b.toString();
    }

    public EnumAnsetzkz getAnsetzkz() {
        return ansetzkz;
    }

    public void setAnsetzkz(EnumAnsetzkz ansetzkz) {
        this.ansetzkz = ansetzkz;
    }

    public String getVorsatzwort() {
        return vorsatzwort;
    }

    public void setVorsatzwort(String vorsatzwort) {
        this.vorsatzwort = vorsatzwort;
    }

    public String getVorname() {
        return vorname;
    }

    public void setVorname(String vorname) {
        this.vorname = vorname;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public String getSonstiger_namenszusatz() {
        return sonstiger_namenszusatz;
    }

    public void setSonstiger_namenszusatz(String sonstigerNamenszusatz) {
        sonstiger_namenszusatz = sonstigerNamenszusatz;
    }

    public String getNamenszusatz() {
        return namenszusatz;
    }

    public void setNamenszusatz(String namenszusatz) {
        this.namenszusatz = namenszusatz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBegesch() {
        return begesch;
    }

    public void setBegesch(String begesch) {
        this.begesch = begesch;
    }

    public EnumVerbindungswort getVerbindungswort() {
        return verbindungswort;
    }

    public void setVerbindungswort(EnumVerbindungswort verbindungswort) {
        this.verbindungswort = verbindungswort;
    }

}
