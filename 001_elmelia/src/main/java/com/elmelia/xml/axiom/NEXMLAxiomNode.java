/*
 * Wraps an Axiom element so it can act as an NEXMLNode. It offers typed helpers that write
 * attributes, child elements and text, and read them back as numbers, booleans, dates or strings.
 * Besides the Axiom parent, each node keeps its own parentNode link. Deep lookups follow that link
 * upward so a child can inherit attribute values from its ancestors, and deep writes skip values
 * the ancestors already supply. Objects that implement NEXMLInterface write themselves into these
 * nodes through writeTo. Serialization goes through XMLHelper.prettify into a stream or a
 * StringBuffer.
 */
package com.elmelia.xml.axiom;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.io.StringBufferOutputStream;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.axiom.factory.NEXMLNodeOMFactory;
import com.elmelia.xml.axiom.util.XMLHelper;
import com.elmelia.xml.object.type.NEEnumType;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMContainer;
import org.apache.axiom.om.OMDocument;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMException;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMXMLParserWrapper;
import org.apache.axiom.om.impl.llom.OMElementImpl;

/**
 * This base class can be used in order to make an implementation of NEXMLNode Interface. It makes use of the Axiom standard implementation of that interface.
 */

public class NEXMLAxiomNode extends OMElementImpl implements NEXMLNode {
	
	/**
	 * Link used only for deep attribute inheritance. It is set when the constructor's parent is an
	 * NEXMLAxiomNode, or by setParentNode, and cleared by setFragmentRoot. It can therefore differ
	 * from the Axiom parent, and while it is null every deep lookup stops at this node.
	 */
	private NEXMLAxiomNode parentNode = null;

	/**
	 * Create a new node.
	 *@param localname is the name of the node.
	 *@param ns is the namespace for the node.
	 *@param parent is the parent node where this node will be added as child.
	 *@param builder is the parser wrapper building this node.
	 *@param factory is an instance of the OMFactory. 
	 */
    public NEXMLAxiomNode(final String localname, final OMNamespace ns, final OMContainer parent, final OMXMLParserWrapper builder, final OMFactory factory) {
    	// The superclass attaches this element to parent; the check below records the same parent
    	// for deep lookups only when it is one of these nodes, so under a plain OMElement or a
    	// document the inheritance chain ends here.
    	super(localname,ns,parent,builder,factory);
    	
    	if (parent instanceof NEXMLAxiomNode) {
    		this.parentNode = (NEXMLAxiomNode)parent;
    	}
    }

    /**
     * No parent is given here, so parentNode stays null until setParentNode, addSubNode or the
     * private addElement sets it.
     */
    public NEXMLAxiomNode(final String localname, final OMNamespace ns, final NEXMLNodeOMFactory factory) {
        super(localname,ns,factory);
    }
    
    public NEXMLAxiomNode(final String localname, final OMNamespace ns, final OMContainer parent, final NEXMLNodeOMFactory factory) {
        super(localname,ns,parent,factory);
    	if (parent instanceof NEXMLAxiomNode) {
    		this.parentNode = (NEXMLAxiomNode)parent;
    	}
    }
    
    public NEXMLAxiomNode(final QName qname, final OMContainer parent, final NEXMLNodeOMFactory factory) throws OMException {
        super(qname,parent,factory);
    	if (parent instanceof NEXMLAxiomNode) {
    		this.parentNode = (NEXMLAxiomNode)parent;
    	}
    }
    
    /**
     * Every scalar overload drops a null or empty name silently; the boxed ones also drop a null
     * value. This one writes "true" or "false" in this element's namespace.
     */
    public void addAttribute(final String attributename, final boolean value) {
    	if ((attributename==null)||(attributename.equals(""))) {
    		return;
    	}
        this.addAttribute(factory.createOMAttribute(attributename,this.ns,Boolean.valueOf(value).toString()));
    }    
    
    /**
     * Uses Java's double text form, so 1.5 is written as "1.5" and 1e7 as "1.0E7";
     * getAttributeDoubleValue can read both back.
     */
    public void addAttribute(final String attributename, final double value) {
        if ((attributename==null)||(attributename.equals(""))) {
            return;
        }
        addAttribute(factory.createOMAttribute(attributename,this.ns,Double.valueOf(value).toString()));
    }    
     
    public void addAttribute(final String attributename, final Boolean value) {
    	if ((attributename==null)||(attributename.equals("")) || value==null) {
    		return;
    	}
        this.addAttribute(factory.createOMAttribute(attributename, this.ns, Boolean.valueOf(value.booleanValue()).toString()));
    }
    
    public void addAttribute(final String attributename, final Integer value) {
    	if ((attributename==null)||(attributename.equals("")) || value==null) {
    		return;
    	}
        this.addAttribute(factory.createOMAttribute(attributename,this.ns,Integer.valueOf(value.intValue()).toString()));
    }
    
    public void addAttribute(final String attributename, final Long value) {
    	if ((attributename==null)||(attributename.equals("")) || value==null) {
    		return;
    	}
        this.addAttribute(factory.createOMAttribute(attributename,this.ns,Long.valueOf(value.longValue()).toString()));
    }

    public void addAttribute(final String attributename, final Double value) {
    	if ((attributename==null)||(attributename.equals("")) || value==null) {
    		return;
    	}
        this.addAttribute(factory.createOMAttribute(attributename,this.ns,Double.valueOf(value.doubleValue()).toString()));
    }
    
    /**
     * With deep set, the date is written only when the value inherited through parentNode differs.
     * For example, if an ancestor holds the same timestamp, nothing is added and the child keeps
     * inheriting it. Only a null name is rejected here; an empty one is rejected by the
     * two-argument overload.
     */
    public void addAttribute(final String attributename, final NECalendarDate ts, final boolean deep) {
    	if (ts==null || attributename==null) {
    		return;
    	}
    	if (deep && this.parentNode != null) {
    		// Parsing the inherited text as a date makes the comparison use NECalendarDate.equals
    		// rather than raw string equality.
    		final NECalendarDate attrValue = this.parentNode.getAttributeAsDate(attributename, deep);
    		if(attrValue == null || !attrValue.equals(ts)) {
    			this.addAttribute(attributename, ts);
    		}
    		return;
    	}
    	this.addAttribute(attributename, ts);
    }
    
    public void addAttribute(final String attributename, final NECalendarDate ts) {
    	if ((attributename==null)||(attributename.equals("")) || ts==null) {
    		return;
    	}
        // Dates are written in UTC form with no namespace, unlike the numeric overloads, which use
        // this element's namespace.
        this.addAttribute(factory.createOMAttribute(attributename,null,ts.toUTCString()));
    }

    /**
     * Compares the enum's getValue text with the inherited string value; when they differ, the
     * text is written through the String overload, so it gets no namespace.
     */
    public void addAttribute(final String attributename, final NEEnumType enumer, final boolean deep) {
    	if (enumer==null || attributename==null) {
    		return;
    	}
    	if (deep && this.parentNode != null) {
    		final String attrValue = this.parentNode.getAttributeValue(attributename, deep);
    		if(attrValue == null || !attrValue.equals(enumer.getValue())) {
    			this.addAttribute(attributename,enumer.getValue());
    		}
    		return;
    	}
    	this.addAttribute(attributename, enumer);
    }
    
    public void addAttribute(final String attributename, final NEEnumType enumer) {
    	// An enum whose getValue is null writes nothing.
    	if ((attributename==null)||(attributename.equals("")) || enumer==null || enumer.getValue()==null) {
    		return;
    	}
        this.addAttribute(factory.createOMAttribute(attributename,null,enumer.getValue()));
    }
    
    public void addAttribute(final String attributename, final int attributevalue) {
    	if ((attributename==null)||(attributename.equals(""))) {
    		return;
    	}
        // The int overload writes with no namespace, while the long and Integer overloads use this
        // element's namespace.
        this.addAttribute(factory.createOMAttribute(attributename,null,Integer.valueOf(attributevalue).toString()));
    }
    
    public void addAttribute(final String attributename, final long attributevalue) {
    	if ((attributename==null)||(attributename.equals(""))) {
    		return;
    	}
        this.addAttribute(factory.createOMAttribute(attributename,this.ns,Long.valueOf(attributevalue).toString()));
    }

    /**
     * The deep variant also rejects an empty value, which the two-argument String overload would
     * accept. For example, if the parent has lang="en", then addAttribute("lang","en",true) writes
     * nothing and "de" writes a local lang.
     */
    public void addAttribute(final String attributename, final String attributevalue, final boolean deep) {
    	if ((attributevalue==null)||(attributevalue.equals("")) || (attributename==null)||(attributename.equals(""))) {
    		return;
    	}
    	if (deep && this.parentNode != null) {
    		final String attrValue = this.parentNode.getAttributeValue(attributename, deep);
    		if(attrValue == null || !attrValue.equals(attributevalue)) {
    			this.addAttribute(attributename,attributevalue);
    		}
    		return;
    	}
    	this.addAttribute(attributename, attributevalue);
    }    
    
    public void addAttribute(final String attributename, final String attributevalue) {
    	if ((attributename==null)||(attributename.equals("")) || attributevalue==null) {
    		return;
    	}
        // An empty string value is still written here as an attribute with empty text.
        this.addAttribute(factory.createOMAttribute(attributename,null,attributevalue));
    }

    public void addBinaryAttribute(final String attributename, final int attributevalue) {
    	if ((attributename==null)||(attributename.equals(""))) {
    		return;
    	}
        // Integer.toBinaryString gives base-2 digits without a sign, so 5 becomes "101";
        // getAttributeAsBinary is the matching reader.
        this.addAttribute(factory.createOMAttribute(attributename,this.ns,Integer.toBinaryString(attributevalue)));
    }
    
    public void addDateAttribute(final String name, final Long value) {
    	if ((name==null)||(name.equals("")) || value==null) {
    		return;
    	}
        // The Long is handed to the NECalendarDate constructor and written in the same UTC form
        // the date getters parse.
        this.addAttribute(factory.createOMAttribute(name,this.ns,new NECalendarDate(value).toUTCString()));
    }


    /**
     * Creates the child that all public addElement overloads and the InNode helpers build on. It
     * returns null when the name is null or empty, and the caller gets the new node back.
     */
    private NEXMLAxiomNode addElement(final String name, final OMNamespace namespace, final String content) {
    	
        NEXMLAxiomNode node = null;

        if( name==null || name.equals("")) {
            return node;
        }
        
        // Without an explicit namespace the child takes this element's namespace, so nested
        // elements keep their parent's prefix by default.
        final OMNamespace newNS = (namespace!=null) ? namespace : this.ns;
        // The cast needs the factory to create NEXMLAxiomNode instances; any other element type
        // fails here with a ClassCastException.
        node = (NEXMLAxiomNode) factory.createOMElement(name, newNS, this);
        // Sets the deep-lookup link explicitly, so inheritance works whichever constructor the
        // factory used.
        node.setParentNode(this);
        
        // Text is added only when non-empty, so a null or "" content leaves an empty element,
        // which is what addElement(gxns, name) relies on.
        if (content!=null && !content.equals("")) {
            node.addChild(factory.createOMText(content));
        }
        
        return node;
    }

    /**
     * A null value creates no element at all; a non-null one becomes a child whose text is
     * value.toString(). The namespace, when given, is built from its URI and prefix.
     */
    public void addElement(final NEXMLNamespace gxns, final String name,final Double value) {
    	
    	if (value == null) {
    		return;
    	}
    	
    	
        this.addElement(name,gxns!=null? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null,
        				value!=null? value.toString() : null);
    }
    
    public void addElement(final NEXMLNamespace gxns, final String name,final Integer value) {
    	if (value == null) {
    		return;
    	}
    	
        this.addElement(name,gxns!=null? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null,
                        value!=null? value.toString() : null);
    }
    
    public void addElement(final NEXMLNamespace gxns, final String name,final Long value) {
    	if (value == null) {
    		return;
    	}
    	
        this.addElement(name,gxns!=null? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null,
                        value!=null? value.toString() : null);
    }
    
    public void addElement(final NEXMLNamespace gxns, final String name,final Boolean value) {
    	if (value == null) {
    		return;
    	}
    	
        this.addElement(name,gxns!=null? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null,
                		value!=null? value.toString() : null);
    }
    
    /**
     * The one-argument-name overloads pass a null NEXMLNamespace, so the child takes this
     * element's namespace.
     */
    public void addElement(final String name,final Double value) {
        this.addElement(null,name,value);
    }
    
    public void addElement(final String name,final Integer value) {
    	this.addElement(null,name,value);
    }
    
    public void addElement(final String name,final Long value) {
    	this.addElement(null,name,value);    	
    }
    
    public void addElement(final String name,final Boolean value) {    	
    	this.addElement(null,name,value);
    }
    
    public void addElement(final NEXMLNamespace gxns, final String name, final NECalendarDate tscontent) {
    	if (tscontent == null) {
    		return;
    	}
        this.addElement(name,gxns!=null? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null,
        				tscontent!=null? tscontent.toUTCString() : null);
    }
    
    public void addElement(final String name,final NECalendarDate value) {
    	this.addElement(null,name,value);      
    }

    /**
     * Unlike the numeric overloads, an empty string also creates no element here.
     */
    public void addElement(final NEXMLNamespace gxns, final String name, final String textcontent) {
    	if (textcontent==null || textcontent.equals("")) {
    		return;
    	}
        this.addElement(name,gxns!=null? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null,
                		textcontent);
    }

    public void addElement(final String name,final String textcontent) {    	
    	this.addElement(null,name,textcontent);
    }

    /**
     * Always creates an empty element, as long as the name is non-empty; the new node is not
     * returned, so content cannot be added to it through this method.
     */
    public void addElement(final NEXMLNamespace gxns, final String name) {
        this.addElement(name,(gxns!=null? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null),null);
    }

    public void addElement(final String name) {    	
        this.addElement((NEXMLNamespace)null,name);
    }

    /**
     * The object writes itself directly into this node, so whatever it creates becomes a child or
     * attributes of this element.
     */
    public void addObject(final NEXMLInterface object, final NEXMLContext context, final boolean deep) {
    	if (object != null) {
    		object.writeTo(this,context,deep);
    	}
    }
    
    /**
     * Creates a wrapper child named nodename in this element's namespace and lets the object write
     * inside it. A null object creates no wrapper.
     */
    public void addObjectInNode(final String nodename, final NEXMLInterface object, final NEXMLContext context, final boolean deep) {
    	if (object!=null) {
    		final NEXMLAxiomNode newNode = this.addElement(nodename,null,null);
    		object.writeTo(newNode,context,deep);
    	}
    }
    
    /**
     * Each entry must implement NEXMLInterface or the cast fails; null entries are skipped, and
     * each object writes straight into this node in vector order.
     */
    public void addObjects(final Vector objects, final NEXMLContext context, final boolean deep) {    	
    	if (objects==null || objects.size()<=0) {
    		return;
    	}
    	
        final Enumeration e = objects.elements();
        while (e.hasMoreElements()) {
            final NEXMLInterface object = (NEXMLInterface)e.nextElement();
            if( object != null ) {
                object.writeTo(this,context,deep);
            }
        }
    }
    
    /**
     * All objects share one wrapper element, which is only created when the vector is non-empty
     * and the name is non-empty.
     */
    public void addObjectsInNode(final String nodename, final Vector objects, final NEXMLContext context, final boolean deep) {
    	if (objects == null || objects.size() <= 0) {
    		return;
    	}
    	if (nodename==null || nodename.equals("")) {
    		return;
    	}
    	
    	final NEXMLAxiomNode newNode = this.addElement(nodename,null,null);
        final Enumeration e = objects.elements();
        while (e.hasMoreElements()) {
            final NEXMLInterface object = (NEXMLInterface)e.nextElement();
            if( object != null ) {
                object.writeTo(newNode,context,deep);
            }
        }
    }

    /**
     * Each object's written node is renamed to tag, so the output is a wrapper holding children
     * that all share one element name, whatever names the objects chose.
     */
    public void addObjectsInNodeWithTag(final String nodename, final String tag, final Vector objects, final NEXMLContext context, final boolean deep) {
    	if (objects == null || objects.size() <= 0) {
    		return;
    	}
    	if (tag==null || tag.equals("")) {
    		return;
    	}
    	// This local parentNode is the new wrapper element and hides the inheritance field of the
    	// same name inside this method.
    	final NEXMLAxiomNode parentNode = this.addElement(nodename,null,null);
    	NEXMLAxiomNode newNode;

        final Enumeration e = objects.elements();
        while (e.hasMoreElements()) {
            final NEXMLInterface object = (NEXMLInterface)e.nextElement();
            if( object != null ) {
                // Requires writeTo to return the node it created, as an NEXMLAxiomNode, so that it
                // can be renamed.
                newNode = (NEXMLAxiomNode)object.writeTo(parentNode,context,deep);
            	newNode.setName(tag);
            }
        }
    }
    
    public void addObjectsWithTag(final String tag, final Vector objects, final NEXMLContext context, final boolean deep) {
    	// Unlike the other collection helpers, an empty vector passes this check; the loop then
    	// simply does nothing.
    	if (objects == null ) {
    		return;
    	}
    	if (tag==null || tag.equals("")) {
    		return;
    	}
    	
        final Enumeration e = objects.elements();
        while (e.hasMoreElements()) {
            final NEXMLInterface object = (NEXMLInterface)e.nextElement();
            if( object != null ) {
                final NEXMLAxiomNode newNode = (NEXMLAxiomNode)object.writeTo(this,context,deep);
                newNode.setName(tag);
            }
        }
    }
    
    public void addObjectWithTag(final String tag, final NEXMLInterface object, final NEXMLContext context, final boolean deep) {
    	if (object == null ) {
    		return;
    	}
    	if (tag==null || tag.equals("")) {
    		return;
    	}
    	
        // Renames whatever node writeTo returned; the object's own element name is replaced by
        // tag.
        final NEXMLNode newNode = object.writeTo(this,context,deep);
        newNode.setName(tag);
    }    

    /**
     * The node must be an NEXMLAxiomNode for the cast. After attaching it, its deep-lookup link is
     * also set, so it can inherit attributes from this element.
     */
    public void addSubNode( final NEXMLNode node) {
    	if( node==null ) {
    		return;
    	}
    	this.addChild((NEXMLAxiomNode)node);
      	node.setParentNode(this);
    }

    /**
     * Appends a new text child and keeps any existing text, whereas setValue replaces the text.
     */
    public void addValue(final String content) {
    	this.addChild(factory.createOMText(content));
    }

    /**
     * Reads the base-2 form written by addBinaryAttribute, so "101" gives 5. A negative int is
     * written as 32 digits, for example -1 as thirty-two ones, and is read back as unsigned.
     */
    public Integer getAttributeAsBinary(final String attributename) {
        // Trims surrounding whitespace before parsing; a missing attribute gives null, and
        // non-binary text throws NumberFormatException.
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {
            return null;
        } else {
            return Integer.valueOf(Integer.parseUnsignedInt(attrValue.trim(),2));
        }
    }

    /**
     * Takes the value from this element or, when deep is set, the nearest ancestor that has it. It
     * then parses the value with the NECalendarDate string constructor.
     */
    public NECalendarDate getAttributeAsDate(final String attributename, final boolean deep) {
        final String attrValue = getAttributeValue(attributename, deep);
        if (attrValue == null) {
            return null;
        } else {
            return new NECalendarDate(attrValue);
        }
    }

    public NECalendarDate getAttributeAsDate(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {
            return null;
        } else {
            return new NECalendarDate(attrValue);
        }
    }
    
    /**
     * The boxed getters return null for a missing attribute, while the primitive ones below return
     * 0 or false. Unlike getAttributeDoubleValue, this does not turn commas into dots, so "3,5"
     * throws NumberFormatException here.
     */
    public Double getAttributeAsDouble(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {
            return null;
        } else {
            return Double.valueOf(attrValue.trim());
        }
    }

    public Integer getAttributeAsInteger(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {
            return null;
        } else {
            return Integer.valueOf(attrValue.trim());
        }
    }

    public Boolean getAttributeAsBoolean(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {
            return null;
        } else {
            // Boolean.valueOf gives true only for "true" in any letter case; every other text
            // gives false instead of an error.
            return Boolean.valueOf(attrValue.trim());
        }
    }
    
    public Long getAttributeAsLong(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {
            return null;
        } else {
            return Long.valueOf(attrValue.trim());
        }
    }
    
    public boolean getAttributeBooleanValue(final String attributename, final boolean deep) {
        final String attrValue = getAttributeValue(attributename,deep);
        if (attrValue == null) {            
            return false;
        } else {
            return Boolean.valueOf(attrValue.trim()).booleanValue();
        }
    }

    public boolean getAttributeBooleanValue(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {            
            return false;
        } else {
            return Boolean.valueOf(attrValue.trim()).booleanValue();
        }
    }
    
    /**
     * Commas become dots before parsing, so "3,5" reads as 3.5. A missing attribute, even after
     * the deep climb, gives 0, so absence and a stored zero look the same.
     */
    public double getAttributeDoubleValue(final String attributename, final boolean deep) {
        final String attrValue = getAttributeValue(attributename,deep);
        if (attrValue == null) {            
            return 0;
        } else {
            return Double.parseDouble((attrValue.replace(',','.')).trim());
        }
    }

    public double getAttributeDoubleValue(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {            
            return 0;
        } else {
            return Double.parseDouble((attrValue.replace(',','.')).trim());
        }
    }
    
    /**
     * Only surrounding whitespace is trimmed; text such as "7.0" still throws
     * NumberFormatException.
     */
    public int getAttributeIntValue(final String attributename, final boolean deep) {
        final String attrValue = getAttributeValue(attributename,deep);
        if (attrValue == null) {            
            return 0;
        } else {
            return Integer.parseInt((attrValue).trim());
        }
    }

    public int getAttributeIntValue(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {            
            return 0;
        } else {
            return Integer.parseInt((attrValue).trim());
        }
    }
    
    public long getAttributeLongValue(final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue == null) {            
            return 0;
        } else {
            return Long.parseLong((attrValue).trim());
        }
    }
    
    public long getAttributeLongValue(final String attributename, final boolean deep) {
        final String attrValue = getAttributeValue(attributename,deep);
        if (attrValue == null) {            
            return 0;
        } else {
            return Long.parseLong((attrValue).trim());
        }
    }

    /**
     * Checks this element first, then recurses through parentNode, returning the nearest
     * ancestor's value. For example, with a grandparent holding lang="en" and neither parent nor
     * child holding lang, the child gets "en"; if the parent has lang="de", the child gets "de".
     */
    public String getAttributeValue( final String attributename, final boolean deep) {
    	String attrValue = getAttributeValue(attributename);
    	if (attrValue == null && deep && this.parentNode != null) {
    		attrValue = this.parentNode.getAttributeValue(attributename,deep);
    	}
    	return attrValue;
    }
    
    public String getAttributeValue( final String attributename) {
    	// The QName carries only a local part, so the lookup is by plain name with no namespace
    	// URI.
    	return this.getAttributeValue(new QName(attributename));
    }

    
    /**
     * Parses the element's text with the NECalendarDate string constructor; a null text gives
     * null.
     */
    public NECalendarDate getDateValue() {
        final String value = getText();
        if (value != null) {
            return new NECalendarDate(value);
        } else {
            return null;
        }
    }
    
    /**
     * Commas become dots, but the text is not trimmed, so surrounding whitespace in the text makes
     * parsing fail.
     */
    public double getDoubleValue() {
        final String value = getText();
        if (value != null) {
            return Double.parseDouble(value.replace(',','.'));
        } else {
            return 0;
        }
    }

    public Double getValueAsDouble() {
        final String value = getText();
        if (value != null) {
            return Double.valueOf(Double.parseDouble(value.replace(',','.')));
        } else {
            return null;
        }
    }

    /**
     * No comma handling and no trimming; the text must be a plain decimal integer or
     * NumberFormatException is thrown.
     */
    public Integer getValueAsInteger() {
        final String value = getText();
        if (value != null) {
            return Integer.valueOf(Integer.parseInt(value));
        } else {
            return null;
        }
    }
    
    public int getIntValue() {
    	final String value = getText();
    	if (value != null) {
    		return Integer.parseInt(value);
    	} else {
    		return 0;
    	}     	
    }
    
    public Long getValueAsLong() {
        final String value = getText();
        if (value != null) {
            return Long.valueOf(Long.parseLong(value));
        } else {
            return null;
        }
    }
    
    public long getLongValue() {
    	final String value = getText();
    	if (value != null) {
    		return Long.parseLong(value);
    	} else {
    		return 0;
    	}     	
   	
    }
    
    /**
     * Trims before parsing; any text other than "true" in some letter case is false.
     */
    public boolean getBooleanValue() {
        final String value = getText();
        if (value != null) {
            return Boolean.parseBoolean(value.trim());
        } else {
            return false;
        }
    }
    
    public Boolean getValueAsBoolean() {
        final String value = getText();
        if (value != null) {
            return Boolean.valueOf(Boolean.parseBoolean(value.trim()));
        } else {
            return null;
        }
    }

    /**
     * Returns the local name without any namespace prefix.
     */
    public String getName() {
    	return this.getLocalName();
    }

    /**
     * Returns the Axiom parent, which can differ from the deep-lookup link after setFragmentRoot
     * or setParentNode. A root element, whose parent is the document, has none.
     */
    public NEXMLNode getParentNode() {
    	return (this.getParent() instanceof NEXMLAxiomNode) ? (NEXMLAxiomNode) this.getParent() : null;
    }

    /**
     * Always 0, whatever the node's place among its siblings.
     */
    public int getPosition() {
    	return 0;    
    }

    /**
     * Looks only at direct children and takes the first one with this local name; the child must
     * be an NEXMLAxiomNode for the cast.
     */
    public String getSubElementValue(final String elementname) {
        final NEXMLAxiomNode node = (NEXMLAxiomNode) this.getFirstChildWithName(new QName(elementname));
        if (node != null) {
            return node.getText();
        } else {
        	return null;
        }
    }

    public NEXMLNode getSubNodeByName(final String elementname) {
    	return (NEXMLAxiomNode) this.getFirstChildWithName(new QName(elementname));
    }    
    
    /**
     * Returns Axiom's child-element iterator as is, so nothing checks its elements' types until
     * they are used.
     */
    public Iterator<NEXMLNode> getChildNodes() {
    	return this.getChildElements();
    }    

    /**
     * Copies the child elements into a new Vector at call time; later changes to the children are
     * not reflected in it. A child of any other element type fails the cast.
     */
    public Vector<NEXMLNode> getSubNodes() {
        final Vector<NEXMLNode> subNodes = new Vector<NEXMLNode>();
    	final Iterator iter = this.getChildElements();
    	while (iter.hasNext()) {    	
    		subNodes.add((NEXMLAxiomNode) iter.next());
    	}
        return subNodes;
    }

    /**
     * Maps the Axiom node type to the NEXMLNode type code.
     */
    public int getNodeType() {
    	
    	switch( this.nodeType) {
    	case OMNode.ELEMENT_NODE:
    		return NEXMLNode.ELEMENT;
    	case OMNode.PI_NODE:
    		return NEXMLNode.PI;
    	case OMNode.COMMENT_NODE:
    		return NEXMLNode.COMMENT;
    		// Any other Axiom type counts as the document when the parent is an OMDocument, and as
    		// an element otherwise.
    		default:
    			if (this.parent instanceof OMDocument) {
    				return NEXMLNode.DOCUMENT;
    			} else {
    				return NEXMLNode.ELEMENT;
    			}
    	}
    }

     
    public String getValue() {
        return this.getText();
    }

    
    /**
     * Looks up the attribute as the deep getAttributeValue does and requires an exact string
     * match. A null expected value never matches.
     */
    public boolean hasAttribute( final String attributename, final String attributevalue, final boolean deep) {
        final String attrValue = getAttributeValue(attributename, deep);
        if (attrValue != null && attrValue.equals(attributevalue)) {
        	return true;
        }
        return false;
    } 

    public boolean hasAttribute( final String attributename) {
        final String attrValue = getAttributeValue(attributename);
        if (attrValue != null) {
        	return true;
        }
        return false;
    } 
    

    public boolean hasAttribute( final String attributename, final boolean deep) {
        final String attrValue = getAttributeValue(attributename, deep);
        if (attrValue != null) {
        	return true;
        }    	
        return false;
    }     

    /**
     * Checks direct children only, by local name.
     */
    public boolean hasElement(final String elem_name) {
        if (this.getFirstChildWithName(new QName(elem_name)) != null) {
        	return true;
        }
        return false;
    }
    
    /**
     * Reports the deep-lookup link, not the Axiom parent, so it is false after setFragmentRoot
     * even while the element is still attached.
     */
    public boolean hasParentNode() {
        if (this.parentNode != null) {
        	return true;
        }
        return false;
    } 
          
    /**
     * Follows the same upward chain as getAttributeValue but returns the attribute object itself,
     * so the deep setAttribute can compare and reuse it.
     */
    private OMAttribute getOMAttribute(final String name, final boolean deep) {
    	OMAttribute attr = this.getAttribute(new QName(name));
    	if (attr == null && deep && this.parentNode != null) {
    		attr = this.parentNode.getOMAttribute(name,deep);
    	}
    	return attr;
    }

    /**
     * Updates this element only. When the attribute is absent, a null value adds nothing, because
     * addAttribute ignores null. When it is present, a non-null value overwrites it and a null
     * value removes it.
     */
    public void setAttribute(final String name, final NECalendarDate value) {
    	if (name==null || name.equals("")) {
    		return;
    	}
    	final OMAttribute attr = this.getAttribute(new QName(name));
    	if (attr == null) {
    		this.addAttribute(name, value);
    	} else if (attr != null && value!=null){
    		// Updates use getAsUTCString, while addAttribute writes toUTCString.
    		attr.setAttributeValue(value.getAsUTCString());
    	} else {
    		this.removeAttribute(attr);
    	}    	
    }
    
    /**
     * Keeps this element's local attribute only where it differs from what it would inherit. A
     * null value clears the local attribute and leaves the inherited one in place.
     */
    public void setAttribute(final String name, final String value, final boolean deep) {
    	if (name==null || name.equals("")) {
    		return;
    	}

    	// attr is the inherited attribute, found from the parent on up, while localAttr is only
    	// what this element holds.
    	final OMAttribute attr = (deep && this.parentNode != null) ? this.parentNode.getOMAttribute(name,deep) : null;
    	final OMAttribute localAttr = this.getAttribute(new QName(name));
    	
    	// Nothing is inherited and nothing is local, so a plain add is done, which ignores a null
    	// value.
    	if (attr == null && localAttr == null) {
    		this.addAttribute(name, value);
    		return;
    	} 
    	
    	// Nothing is inherited, so this behaves like the non-deep setter: overwrite the local
    	// value, or remove it for null.
    	if (attr == null && localAttr != null) {
    		if (value!=null) {
    			localAttr.setAttributeValue(value);
    		} else {
    			this.removeAttribute(localAttr);
    		}
    		return;
    	} 
    	
    	// The value is inherited only: an equal value adds nothing. For example, with parent
    	// lang="en", setting "en" writes nothing and "de" adds a local lang="de". A null value
    	// reaches addAttribute, which ignores it.
    	if (localAttr == null && attr!= null) {
    		if (attr.getAttributeValue()==null || !attr.getAttributeValue().equals(value)) {
    			this.addAttribute(name, value);
    		}
    		return;
    	}
    	
    	// Both exist: an equal value falls back on inheritance, any other is written locally.
    	if (attr.getAttributeValue()!= null && attr.getAttributeValue().equals(value)) {
    		this.removeAttribute(localAttr);
    	} else {
    		// Calls the two-argument overload, which overwrites the existing local attribute, or
    		// removes it when the value is null.
    		this.setAttribute(name, value);
    	}
    }

    public void setAttribute(final String name, final String value) {
    	if (name==null || name.equals("")) {
    		return;
    	}
    	final OMAttribute attr = this.getAttribute(new QName(name));
    	if (attr == null) {
    		this.addAttribute(name, value);
    	} else if (attr != null && value!=null){
    		attr.setAttributeValue(value);
    	} else {
    		this.removeAttribute(attr);
    	}    	
    }
    
    /**
     * Converts the value to text and uses the deep String logic; null becomes a null string, which
     * clears any local override.
     */
    public void setAttribute(final String name, final Boolean value, final boolean deep) {
    	if (value!=null) {
    		this.setAttribute(name,value.toString(),deep);
    	} else
    		this.setAttribute(name, (String)null, deep);
    }   
	
    /**
     * An absent attribute is added through the Boolean addAttribute, in this element's namespace,
     * and a null value adds nothing. A present one is overwritten with "true" or "false", or
     * removed for null.
     */
    public void setAttribute(final String name, final Boolean value) {
    	if (name==null || name.equals("")) {
    		return;
    	}
    	final OMAttribute attr = this.getAttribute(new QName(name));
    	if (attr == null) {
    		this.addAttribute(name, value);
    	} else if (attr != null && value!=null){
    		attr.setAttributeValue(value.toString());
    	} else {
    		this.removeAttribute(attr);
    	}    	
    }
    
    public void setAttribute(final String name, final Double value, final boolean deep) {
    	if (value!=null) {
    		this.setAttribute(name,value.toString(),deep);
    	} else
    		this.setAttribute(name, (String)null, deep);
    }
    
    public void setAttribute(final String name, final Double value) {
    	if (name==null || name.equals("")) {
    		return;
    	}
    	final OMAttribute attr = this.getAttribute(new QName(name));
    	if (attr == null) {
    		this.addAttribute(name, value);
    	} else if (attr != null && value!=null){
    		attr.setAttributeValue(value.toString());
    	} else {
    		this.removeAttribute(attr);
    	}    	
    }
    
    /**
     * Deep dates are compared and stored as toUTCString text, the same form addAttribute uses.
     */
    public void setAttribute(final String name, final NECalendarDate ts, final boolean deep) {
    	if (ts!=null) {
    		this.setAttribute(name,ts.toUTCString(),deep);
    	} else
    		this.setAttribute(name, (String)null, deep);
    }
    
    public void setAttribute(final String name, final Integer value, final boolean deep) {
    	if (value!=null) {
    		this.setAttribute(name,value.toString(),deep);
    	} else
    		this.setAttribute(name, (String)null, deep);
    } 
    
    public void setAttribute(final String name, final Integer value) {
    	if (name==null || name.equals("")) {
    		return;
    	}
    	final OMAttribute attr = this.getAttribute(new QName(name));
    	if (attr == null) {
    		this.addAttribute(name, value);
    	} else if (attr != null && value!=null){
    		attr.setAttributeValue(value.toString());
    	} else {
    		this.removeAttribute(attr);
    	}    	
    }
    
    /**
     * Cuts only the inheritance chain: the node stays in the Axiom tree, but deep lookups and deep
     * writes stop at this node.
     */
    public void setFragmentRoot() {
    	this.parentNode = null;
    }
    
    /**
     * Changes only the local name; the namespace and prefix stay as they were.
     */
    public void setName(final String name) {
        this.setLocalName(name);
    }

    /**
     * Anything that is not an NEXMLAxiomNode, null included, is ignored, so setFragmentRoot is the
     * way to clear the link.
     */
    public void setParentNode( final NEXMLNode parent) {
    	if(parent instanceof NEXMLAxiomNode) {
    		this.parentNode = (NEXMLAxiomNode)parent;
    	}
    }
 
    
    public void setNodeType( final int type) { 
    }

    /**
     * A null date clears the text to an empty string instead of leaving the old text.
     */
    public void setValue(final NECalendarDate ts) {
    	if (ts!=null) {
    		this.setText(ts.toUTCString());
    	} else {
    		this.setText("");
    	}
    }
       
    /**
     * Replaces all text content, unlike addValue, which appends.
     */
    public void setValue( final String value) {
         this.setText(value);
    }

    
    public void setValue( final Boolean val) {
    	if (val!= null) {
    		this.setText(val.toString());
    	} else {
     		this.setText("");
    	}    	
    }
    
    public void setValue(final Double val) {
    	if (val!= null) {
    		this.setText(val.toString());
    	} else {
     		this.setText("");
    	}    	
    }
    
    public void setValue(final Integer val) {
    	if (val!= null) {
    		this.setText(val.toString());
    	} else {
     		this.setText("");
    	}    	
    }
    
    public void setValue(final Long val) {
    	if (val!= null) {
    		this.setText(val.toString());
    	} else {
     		this.setText("");
    	}    	
    }

	/**
	 * A null namespace is ignored and leaves the current namespace in place. Otherwise an Axiom
	 * namespace is built from the URI and prefix and set on this element.
	 */
	public void setNamespace(final NEXMLNamespace ns) {
        if (ns!= null) {
        	final OMNamespace omns = factory.createOMNamespace(ns.getUri(),ns.getPrefix());
        	this.setNamespace(omns);
        }
    }
    
    @Override
	public String toXMLString() {
    	// Fills a fresh buffer through toXMLStringBuffer, so a serialization failure gives
    	// whatever text was written before it.
    	return this.toXMLStringBuffer(null).toString();
    }
    	
	/**
	 * Builds the result from the Axiom namespace's prefix and URI, in that order; an element with
	 * no namespace gives null.
	 */
	public NEXMLNamespace getNamespace(final NEXMLContext context) {
		final OMNamespace ns = this.getNamespace();
		if (ns != null) {
			return new NEXMLNamespace(ns.getPrefix(),ns.getNamespaceURI());
		}
		return null;
	}
	
	/**
	 * Appends to the caller's buffer when one is given, so several nodes can be serialized into
	 * one buffer.
	 */
	public StringBuffer toXMLStringBuffer(StringBuffer strBuf) {
		if (strBuf == null) {
			strBuf = new StringBuffer();
		}
		final OutputStream out = new StringBufferOutputStream(strBuf);
		
		try {
			// Any failure is printed to standard error and not thrown, so callers always get a
			// buffer back, possibly incomplete.
			this.writeToStream(out);
		} catch (final Exception exc) {
			System.err.println( exc.toString());
		}		
		return strBuf;
	}
	
	/**
	 * Output comes from XMLHelper.prettify. Failures are passed on to the caller as an
	 * IOException.
	 */
	public void writeToStream(final OutputStream stream) throws IOException {
		final XMLOutputFactory outFactory = XMLOutputFactory.newInstance();
		// Namespace repairing is turned off for writers made by this factory, so namespace
		// declarations are not added automatically.
		outFactory.setProperty("javax.xml.stream.isRepairingNamespaces",Boolean.valueOf(false));
		try {
			outFactory.createXMLStreamWriter(stream);
			XMLHelper.prettify(this,stream);
		} catch (final Exception exc) {
			throw new IOException(exc);
		}		
	}

	@Override
	public String toString() {
		// Gives a short name-and-text summary for logging, not XML; use toXMLString for markup.
		return "name=\"" + this.localName + "\" value=\"" + this.getText() + "\"";
	}

	public OMElement getOMElement(final QName parentName, final OMFactory factory) {
		// not supported by this node, always returns null
		return null;
	}

	public NEXMLInterface parse(final XMLStreamReader reader) throws Exception {
		// not supported by this node, always returns null
		return null;
	}

}
