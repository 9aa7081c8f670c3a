package com.elmelia.xml;

import com.elmelia.foundation.NECalendarDate;

import org.apache.axiom.om.OMFactory;
import org.xml.sax.Attributes;

/**
 * 
 * 
 *  Fabrikklasse fuer das Erzeugen von {@link NEXMLNode}
 *  Objekten
 *  
 *  Es werden nur {@link NEXMLGenericNode} Knoten erzeugt.
 */
public class NEXMLNodeFactory {
  OMFactory factory;
  /**
   * Every newNode overload returns null while this flag is true. It is protected so subclasses can
   * change it, but the constructor always leaves it false.
   */
  protected boolean axiom = false;
    
  /**
   * Konstruktor.
   * 
   *
   * Die Factory wird gemerkt, das axiom-Flag bleibt aber
   * immer false.
   * @param fy optionale AXIOM-Factory
   */
  public NEXMLNodeFactory(OMFactory fy) {
     // A null factory leaves the field unset and the flag false.
     if (fy != null) {
        factory = fy;
        axiom = true;
     }
     
     axiom = false;
  }
  
  
    /**
     * All overloads share one pattern: a NEXMLGenericNode built from the arguments when axiom is
     * false, otherwise null, so callers must be ready for a null result.
     */
    public NEXMLNode newNode() {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode();
       }
       
       return node;
    }
    
    public NEXMLNode newNode(String name, boolean isDocument) {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode(name, isDocument);
       }
       
       return node;
    }
    
    public NEXMLNode newNode(String name) {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode(name);
       }
       
       return node;
    }
    
    public NEXMLNode newNode(NEXMLNode parent, String name) {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode(parent, name);
       }
       
       return node;
    }
    
    public NEXMLNode newNode(String name, Attributes atts) {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode(name, atts);
       }
       
       return node;
    }
    
    public NEXMLNode newNode(NEXMLNode parent, String name, String value) {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode(parent, name, value);
       }
       
       return node;
    }
    
    public NEXMLNode newNode(NEXMLNode parent, String name, NECalendarDate ts) {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode(parent, name, ts);
       }
       
       return node;
    }
    
    public NEXMLNode newNode(String name, String value) {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode(name, value);
       }
       
       return node;
    }
    
    public NEXMLNode newNode(String name, NECalendarDate ts) {
       NEXMLNode node = null;
       
       // axiom nicht gesetzt?
       if (axiom == false) {
          node = new NEXMLGenericNode(name, ts);
       }
       
       return node;
    }
    

    
}
