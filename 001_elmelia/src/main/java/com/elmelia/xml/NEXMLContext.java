package com.elmelia.xml;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.axiom.NEXMLAxiomNode;
import com.elmelia.xml.axiom.factory.NEXMLNodeOMFactory;
import com.elmelia.xml.object.NEEnterpriseObject;
import com.elmelia.xml.object.type.EnumLanguage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMDocument;
import org.apache.axiom.om.OMNamespace;

/**
 * NEXMLContext represents the enclosing context of XML document or partial document.
 */
@XMLEntity(tag ="context")
public class NEXMLContext extends NEEnterpriseObject implements NEXMLInterface{

    /**
     * Default for the version attribute; getXPath and toString both embed whatever version holds,
     * e.g. "5.0".
     */
    public static final String XML_VERSION = "5.0";
    @XMLAttribute(name = "version")
    protected String version = XML_VERSION;
    @XMLAttribute(name = "type")
    protected String type = "xml";
    @XMLAttribute(name = "source")
    protected String source = "";
    @XMLAttribute(name = "lang")
    protected EnumLanguage lang = EnumLanguage.EN; //Abbreviation for class in Locale
    /**
     * While this stays null, getXPath matches on date instead of document-id.
     */
    @XMLAttribute(name = "document-id")
    protected String document_id = null; //a document identifier
    @XMLAttribute(name = "about")
    protected String about;
    @XMLAttribute(name = "from")
    protected String from;
    @XMLAttribute(name = "to")
    protected String to;
    @XMLAttribute(name = "desc")
    protected String desc;
    @XMLAttribute(name = "date")
    protected NECalendarDate date = new NECalendarDate();
    @XMLAttribute(name = "expire")
    protected NECalendarDate expire;
    protected NEXMLNode filter;
    
    
    /**
     * A null factory means createNode builds plain NEXMLGenericNode objects; a non-null one means
     * AXIOM elements. isAxiom reports exactly this.
     */
    protected NEXMLNodeOMFactory factory = null;

    // state variables
    protected TimeZone timezone = null;
    protected boolean inheritable = true;
    /**
     * When true, createNode never creates a document-rooted node, whatever isDocument says.
     */
    protected boolean webservice = false;
    
    /**
     * Arbitrary key/value pairs carried along with the context
     */
    protected Hashtable<String,Object> contextValues = new Hashtable<String,Object>();

    /**
     * new Context without a factory, creating plain NEXML nodes
     */
    public NEXMLContext() {
	super();
    }

    /**
     * new Context using the AXIOM-DOM; a default factory is created when none is given
     */
    public NEXMLContext(NEXMLNodeOMFactory fact) {
	super();
	// A null argument still yields a factory, so this constructor always produces an AXIOM
	// context.
	if (fact == null) {
	    this.factory = new NEXMLNodeOMFactory();
	} else {
	    this.factory = fact;
	}
    }
    
    /**
     * @param dm
     * @param node
     * @param context
     */
    public NEXMLContext(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
	super();
	// Only the factory is taken from the given context, and the reference is shared. initWith
	// receives null as its context argument.
	if (context == null)
	    factory = null;
	else
	    factory = context.getFactory();
	initWith(dm, node, null);
    }

    /**
     * Resets the attributes only. type becomes "" rather than the initial "xml", and version is
     * left as it is. factory, timezone, inheritable, webservice, filter and contextValues are all
     * kept.
     */
    public void init() {
	type = "";
	source = "";
	lang = EnumLanguage.EN;
	document_id = null;
	about = null;
	from = null;
	to = null;
	desc = null;
	date = new NECalendarDate();
	expire = null;
	// state variables are kept
    }

    public String getAbout() {
	return about;
    }
    /**
     * @param about The about to set.
     */
    public void setAbout(String about) {
	this.about = about;
    }
    
    public NECalendarDate getDate() {
	return date;
    }
    
    /**
     * @param date The date to set.
     */
    public void setDate(NECalendarDate date) {
	this.date = date;
    }
    
    public String getDesc() {
	return desc;
    }
    
    /**
     * @param desc The desc to set.
     */
    public void setDesc(String desc) {
	this.desc = desc;
    }
    
    public NECalendarDate getExpire() {
	return expire;
    }
    
    /**
     * @param expire The expire to set.
     */
    public void setExpire(NECalendarDate expire) {
	this.expire = expire;
    }
    
    public String getFrom() {
	return from;
    }
    
    /**
     * @param from The from to set.
     */
    public void setFrom(String from) {
	this.from = from;
    }
    
    /**
     * Throws NullPointerException if setLang was given null.
     */
    public String getLang() {
	return lang.getValue();
    }
    
    /**
     * Returns the live table, so changes made through it change this context.
     */
    public Hashtable<String,Object> getContextValues() {
	return contextValues;
    }
    
    /**
     * @param lang The lang to set.
     */
    public void setLang(EnumLanguage lang) {
	this.lang = lang;
    }
    
    public String getSource() {
	return source;
    }
    
    /**
     * @param source The source to set.
     */
    public void setSource(String source) {
	this.source = source;
    }
    
    public String getTo() {
	return to;
    }
    
    /**
     * @param to The to to set.
     */
    public void setTo(String to) {
	this.to = to;
    }
    
    public String getType() {
	return type;
    }
    
    /**
     * @param type The type to set.
     */
    public void setType(String type) {
	this.type = type;
    }
    
    public String getVersion() {
	return version;
    }
    
    /**
     * @param version The version to set.
     */
    public void setVersion(String version) {
	this.version = version;
    }
    
    public boolean isInheritable() {
	return inheritable;
    }
    /**
     * @param inheritable The inheritable to set.
     */
    public void setInheritable(boolean inheritable) {
	this.inheritable = inheritable;
    }

    public String toString() {
	// Writes only the version, e.g. <gas-xml:context version="5.0"/>, not the other attributes.
	return new StringBuilder("<gas-xml:context version=\"").append(version).append("\"/>").toString();
    }

    public boolean isWebservice() {
        return webservice;
    }

    public void setWebservice(boolean webservice) {
        this.webservice = webservice;
    }

    public TimeZone getTimezone() {
        return timezone;
    }
    
    /**
     * @param timezone The timezone to set.
     */
    public void setTimezone(TimeZone timezone) {
        this.timezone = timezone;
    }
    
    public String getDocument_id() {
        return document_id;
    }
    
    /**
     * @param document_id The document_id to set.
     */
    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }
    
    public NEXMLNode getFilter() {
        return filter;
    }
    
    /**
     * @param filter The filter to set.
     */
    public void setFilter(NEXMLNode filter) {
        this.filter = filter;
    }

    public String getXPath(boolean full) {
	if (document_id != null) 
	    return new StringBuilder("*/").append(this.getTag()).append("[@version='").append(version).append("' and @document-id='").append(document_id).append("']").toString();
	else if (date != null) 
	    return new StringBuilder("*/").append(this.getTag()).append("[@version='").append(version).append("' and @date='").append(date.toUTCString()).append("']").toString();
	else
	    return new StringBuilder("*/").append(this.getTag()).append("[@version='").append(version).append("']").toString();
    }

    public boolean isAxiom() {
        // Passing null to setFactory switches this context back to plain nodes.
        if (factory != null) return true;
        else return false;
    }

    public void setFactory(NEXMLNodeOMFactory fact) {
        this.factory = fact;
    }
    
    public NEXMLNodeOMFactory getFactory() {
        return factory;
    }
    
    /**
     * A namespace is applied only when isComplete holds, meaning both uri and prefix are
     * non-empty; otherwise the element gets an unqualified QName. With a factory, a new OMDocument
     * is the owner only for a document node outside webservice mode.
     */
    public NEXMLNode createNode(NEXMLNamespace ns, String name, boolean isDocument) {

        NEXMLNode node = null;
        OMDocument doc;
        OMNamespace namespace;

                if (factory != null) {
                    if (isDocument && !webservice) {
                        doc = factory.createOMDocument(); 
                        if (ns != null && ns.isComplete()) {
                            namespace = factory.createOMNamespace(ns.getUri(), ns.getPrefix());
                            node = factory.createOMElement(name,namespace, doc);
                        } else
                            node = factory.createOMElement(new QName(name),doc);
                    }
                    else {
                        if (ns != null && ns.isComplete()) {
                            namespace = factory.createOMNamespace(ns.getUri(), ns.getPrefix());
                            node = factory.createOMElement(name,namespace);
                        } else
                            node = factory.createOMElement(new QName(name));
                    }
                }
                else {
                    //creates a plain NEXML node
                    node = new NEXMLGenericNode(ns, name, (webservice?false:isDocument));
    
                }

        return node;
    }

    /**
     * With a factory set, parent must be an NEXMLAxiomNode, or the cast throws ClassCastException.
     */
    public NEXMLNode createNode(NEXMLNode parent, NEXMLNamespace ns, String name) {
        NEXMLNode node = null;
        OMNamespace namespace;

            if (factory != null) {
                if (ns != null && ns.isComplete()) {
                    namespace = factory.createOMNamespace(ns.getUri(), ns.getPrefix());
                    node = factory.createOMElement(name, namespace, (NEXMLAxiomNode)parent);
                } else
                    node = factory.createOMElement(new QName(name), (NEXMLAxiomNode)parent);
            }
            else {
                //creates a plain NEXML node
                node = new NEXMLGenericNode(parent, ns, name);
            }
        return node;
    }

    /**
     * Get value from context-values
     * 
     * @param key String key
     * @return the stored value, null if none
     */
    public Object get(String key) {
        // Hashtable throws NullPointerException for a null key.
        return contextValues.get(key);
    }
    
    /**
     * Get Enumeration of keys from the context values
     * 
     * @return Enumeration of keys
     */
    public Enumeration<String> keys() {
        return contextValues.keys();
    }

    /**
     * Stores a value in the context values
     * @param key String key
     * @param value value to store
     * @return previous value, null if it was non-existing
     */
    public Object put(String key, Object value) {
        // Hashtable rejects a null key or a null value with NullPointerException. An existing key
        // is overwritten.
        return contextValues.put(key, value); 
        }
    }
