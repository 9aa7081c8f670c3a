/*
 * Maps a nutzung element onto three enum attributes, auskunft, pmedien and emedien, each set to
 * NEIN both at construction and after init. getXPath builds a relative path that identifies the
 * element by auskunft and pmedien only, so emedien takes no part in matching.
 */
package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.prokom.object.type.EnumProkomJN;
import com.elmelia.prokom.object.type.EnumProkomJNK;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

/**
 * XML Automapper Prokom Nutzung
 * 
 * Klasse, die das Tag nutzung automatisch auf ein Objekt mappt.
 * 
 */
@XMLEntity(tag = "nutzung")
public class Nutzung extends NEEnterpriseObject implements NEXMLInterface {

    /**
     * These defaults match the values init restores, so a freshly built object and a reset one
     * hold the same attribute values.
     */
    @XMLAttribute(name = "auskunft")
    protected EnumProkomJNK auskunft = EnumProkomJNK.NEIN;

    @XMLAttribute(name = "pmedien")
    protected EnumProkomJNK pmedien = EnumProkomJNK.NEIN;

    @XMLAttribute(name = "emedien")
    protected EnumProkomJN emedien = EnumProkomJN.NEIN;

    public Nutzung(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {

        super();
        // Field initializers run before this call, so the NEIN defaults are already in place when
        // initWith reads the node.
        initWith(dm, node, context);
    }

    /**
     * Leerer Konstruktor um ein Objekt vom Typ Nutzung zu erzeugen
     * 
     */
    public Nutzung() {
        super();
    }

    /**
     * All ausgabebezogenen Daten werden wieder geleert
     * 
     */
    public void init() {
        super.init();

        auskunft = EnumProkomJNK.NEIN;
        pmedien = EnumProkomJNK.NEIN;
        emedien = EnumProkomJN.NEIN;
    }

    public String getXPath(boolean root) {
        StringBuilder b = new StringBuilder("*/");
        b.append(getTag()).append("[").append("@auskunft='").append(this.auskunft.getValue()).append("'");
        b.append(" and @pmedien='").append(this.pmedien.getValue()).append("']");

        return b.toString();
    }

    public EnumProkomJNK getAuskunft() {
        return auskunft;
    }

    public void setAuskunft(EnumProkomJNK auskunft) {
        this.auskunft = auskunft;
    }

    public EnumProkomJNK getPmedien() {
        return pmedien;
    }

    public void setPmedien(EnumProkomJNK pmedien) {
        this.pmedien = pmedien;
    }

    public EnumProkomJN getEmedien() {
        return emedien;
    }

    public void setEmedien(EnumProkomJN emedien) {
        this.emedien = emedien;
    }

}
