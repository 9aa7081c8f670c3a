/*
 * Maps a lieferung document onto an object holding two kinds of content: a list of Eintrag
 * entries, and an optional Eintragsaenderungen holder that groups entries to create, delete and
 * maintain. Document metadata such as id, sender, recipient, dates and version is not stored on
 * this object. Each metadata accessor reads or writes it through the NEXMLContext, and only after
 * a null check. The change holder is created lazily by the first add call for created, deleted or
 * maintained entries. Until then its list getters return null and its counts return zero.
 */
package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;
import com.elmelia.xml.object.type.EnumLanguage;

import java.util.Vector;

/**
 * XML-Automapper Prokom Lieferung
 * 
 * Klasse, die das Tag lieferung automatisch auf ein Objekt mappt.
 * 
 */
@XMLEntity(tag = "lieferung", type = "document")
public class Lieferung extends NEEnterpriseObject implements NEXMLInterface {

    /**
     * Shared metadata store behind every get/set accessor below. The first two constructors always
     * leave it non-null, but setContext may later store null. After that the getters return null
     * and the setters silently do nothing.
     */
    protected NEXMLContext context;

    /**
     * Created eagerly and never reassigned here, so getEintragsbestand never returns null. The
     * annotation maps each eintrag element inside an eintragsbestand container to one element of
     * this Vector.
     */
    @XMLObjectList(tag = "eintrag", container = "eintragsbestand")
    protected Vector<Eintrag> eintragsbestand = new Vector<Eintrag>();

    /**
     * In this class it is created only by the add methods below and reset to null by init. That
     * null state is what the getters report as null lists and zero counts.
     */
    @XMLObject(tag = "eintragsaenderungen")
    protected Eintragsaenderungen eintragsaenderungen = null;

    /**
     * Leerer Konstruktor um ein Objekt vom Typ Lieferung zu erzeugen
     * 
     */
    public Lieferung() {
        super();

        // A fresh context makes the metadata setters take effect at once instead of being ignored.
        context = new NEXMLContext();
    }

    /**
     * Konstruktor der die Werte aus der Parameterliste übernimmt
     * 
     * @param context
     */
    public Lieferung(NEXMLContext context) {
        super();

        // A null argument is replaced by a fresh context, so an object built here always starts
        // with usable metadata.
        if (context != null) {
            this.context = context;
        } else {
            this.context = new NEXMLContext();
        }
    }

    /**
     * Über den Konstruktor kann dem Object ein DOM-Element über die Factory
     * zugewiesen werden.
     * 
     * @param dm
     * @param node
     * @param ctx
     */
    public Lieferung(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext ctx) {
        super();

        // Unlike the other constructors, this one does not assign context itself. Its state comes
        // from initWith reading the given node with the marshaller and ctx.
        initWith(dm, node, ctx);
    }

    /**
     * All ausgabebezogenen Daten werden wieder geleert
     * 
     */
    public void init() {
        // Clears the existing Vector in place rather than replacing it, so a reference obtained
        // earlier from getEintragsbestand also sees it empty. The context and its metadata are
        // left untouched.
        eintragsbestand.clear();
        eintragsaenderungen = null;
    }

    /**
     * Erzeugt die XML-String-Repräsentation des Objekts im angegebenen Kontext
     * 
     * @return XML-String des mit writeTo erzeugten Knotens
     */
    public String toXMLString(NEXMLContext context) {
        // Passes the caller's context to writeTo, whereas the no-argument variant goes through
        // getAs with a null context.
        return writeTo(null, context, true).toXMLString();
    }

    /**
     * Erzeugt die XML-String-Repräsentation des Objekts
     * 
     * @return XML-String des Knotens aus getAs()
     */
    public String toXMLString() {
        return getAs().toXMLString();
    }

    /**
     * Erzeugt den XML-Knoten des Objekts
     * 
     * @return Ergebnis der writeTo()-Methode
     */
    public NEXMLNode getAs() {
        return writeTo(null, null, true);
    }

    /**
     * Zeigt den Objekt als String an
     * 
     * @return Tag-Präfix gefolgt vom Kontext als String
     */
    public String toString() {

        StringBuilder b = new StringBuilder("<prokom:lieferung>");
        // The result is the literal opening tag text followed directly by the context's own string
        // form, with no closing tag.
        b.append(context.toString());

        return b.toString();
    }

    public String getDocument_id() {
        if (context != null) {
            return context.getDocument_id();
        }
        return null;
    }

    public void setDocument_id(String document_id) {
        if (context != null) {
            context.setDocument_id(document_id);
        }
    }

    public String getAbout() {
        if (context != null) {
            return context.getAbout();
        }
        return null;
    }

    public void setAbout(String about) {
        if (context != null) {
            context.setAbout(about);
        }
    }

    public NECalendarDate getDate() {
        if (context != null) {
            return context.getDate();
        }
        return null;
    }

    public void setDate(NECalendarDate date) {
        if (context != null) {
            context.setDate(date);
        }
    }

    public String getDesc() {
        if (context != null) {
            return context.getDesc();
        }
        return null;
    }

    public void setDesc(String desc) {
        if (context != null) {
            context.setDesc(desc);
        }
    }

    public NECalendarDate getExpire() {
        if (context != null) {
            return context.getExpire();
        }
        return null;
    }

    public void setExpire(NECalendarDate expire) {
        if (context != null) {
            context.setExpire(expire);
        }
    }

    public String getFrom() {
        if (context != null) {
            return context.getFrom();
        }
        return null;
    }

    public void setFrom(String from) {
        if (context != null) {
            context.setFrom(from);
        }
    }

    /**
     * Returns the language as the context's String, while setLang takes an EnumLanguage. A value
     * read here therefore cannot be passed straight back to the setter.
     */
    public String getLang() {
        if (context != null) {
            return context.getLang();
        }
        return null;
    }

    public void setLang(EnumLanguage lang) {
        if (context != null) {
            context.setLang(lang);
        }
    }

    public String getSource() {
        if (context != null) {
            return context.getSource();
        }
        return null;
    }

    public void setSource(String source) {
        if (context != null) {
            context.setSource(source);
        }
    }

    public String getTo() {
        if (context != null) {
            return context.getTo();
        }
        return null;
    }

    public void setTo(String to) {
        if (context != null) {
            context.setTo(to);
        }
    }

    public String getType() {
        if (context != null) {
            return context.getType();
        }
        return null;
    }

    public void setType(String type) {
        if (context != null) {
            context.setType(type);
        }
    }

    public String getVersion() {
        if (context != null) {
            return context.getVersion();
        }
        return null;
    }

    public void setVersion(String version) {
        if (context != null) {
            context.setVersion(version);
        }
    }

    public Vector<Eintrag> getEintragsbestand() {
        return eintragsbestand;
    }

    public void addToEintragsbestand(Eintrag obj) {
        // Vector accepts null, so a null entry is stored as an element and counted.
        eintragsbestand.add(obj);
    }

    public void addEintraegeToEintragsbestand(Vector<Eintrag> list) {
        // A null list is ignored. Existing entries are not checked, so adding the same list twice
        // stores each entry twice.
        if (list != null) {
            eintragsbestand.addAll(list);
        }
    }

    public int getEintragsbestandCount() {
        if ((eintragsbestand != null) && (eintragsbestand.size() > 0)) {
            return eintragsbestand.size();
        }
        return 0;
    }

    public NEXMLContext getContext() {
        return context;
    }

    public void addEintraegeToEintraege_anlegen(Vector<EintragAnlegen> list) {
        // Lazy creation. Each add method below uses the same check, so whichever runs first
        // creates the holder and the others reuse it, and entries of all three kinds end up in one
        // holder.
        if (eintragsaenderungen == null) {
            eintragsaenderungen = new Eintragsaenderungen();
        }
        eintragsaenderungen.addEintraegeToEintraege_anlegen(list);
    }

    public void addEintraegeToEintraege_loeschen(Vector<EintragLoeschen> list) {
        if (eintragsaenderungen == null) {
            eintragsaenderungen = new Eintragsaenderungen();
        }
        eintragsaenderungen.addEintraegeToEintraege_loeschen(list);
    }

    public void addEintraegeToEintraege_pflegen(Vector<EintragPflegen> list) {
        if (eintragsaenderungen == null) {
            eintragsaenderungen = new Eintragsaenderungen();
        }
        eintragsaenderungen.addEintraegeToEintraege_pflegen(list);
    }

    public void addToEintraege_anlegen(EintragAnlegen obj) {
        if (eintragsaenderungen == null) {
            eintragsaenderungen = new Eintragsaenderungen();
        }
        eintragsaenderungen.addToEintraege_anlegen(obj);
    }

    public void addToEintraege_loeschen(EintragLoeschen obj) {
        if (eintragsaenderungen == null) {
            eintragsaenderungen = new Eintragsaenderungen();
        }
        eintragsaenderungen.addToEintraege_loeschen(obj);
    }

    public void addToEintraege_pflegen(EintragPflegen obj) {
        if (eintragsaenderungen == null) {
            eintragsaenderungen = new Eintragsaenderungen();
        }
        eintragsaenderungen.addToEintraege_pflegen(obj);
    }

    public Vector<EintragAnlegen> getEintraege_anlegen() {
        // Returns null rather than an empty Vector while no change has been added, so callers must
        // check. The matching count method returns 0 in that case.
        if (eintragsaenderungen == null) {
            return null;
        }
        return eintragsaenderungen.getEintraege_anlegen();
    }

    public int getEintraege_anlegenCount() {
        if (eintragsaenderungen != null) {
            return eintragsaenderungen.getEintraege_anlegenCount();
        }
        return 0;
    }

    public Vector<EintragLoeschen> getEintraege_loeschen() {
        if (eintragsaenderungen == null) {
            return null;
        }
        return eintragsaenderungen.getEintraege_loeschen();
    }

    public int getEintraege_loeschenCount() {
        if (eintragsaenderungen != null) {
            return eintragsaenderungen.getEintraege_loeschenCount();
        }
        return 0;
    }

    public Vector<EintragPflegen> getEintraege_pflegen() {
        if (eintragsaenderungen == null) {
            return null;
        }
        return eintragsaenderungen.getEintraege_pflegen();
    }

    public int getEintraege_pflegenCount() {
        if (eintragsaenderungen != null) {
            return eintragsaenderungen.getEintraege_pflegenCount();
        }
        return 0;
    }

    /**
     * Stores the argument as given, including null; unlike the constructors, no fresh context is
     * substituted.
     */
    public void setContext(NEXMLContext context) {
        this.context = context;
    }

    /**
     * XPath aus dem Tag und dem XPath des Kontexts ohne dessen erstes Zeichen
     */
    public String getXPath(boolean root) {
        // The context XPath must be non-empty, since substring(1) throws on an empty string. For a
        // context XPath "/abc", the result is the tag followed directly by "abc".
        if (context != null) {
            return getTag() + context.getXPath(root).substring(1);
        }
        return getTag();
    }
}
