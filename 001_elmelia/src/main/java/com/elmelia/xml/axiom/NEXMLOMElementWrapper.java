/*
 * Wraps an Axiom OMElement behind the NEXMLNode interface so callers can build and read XML
 * through typed helpers instead of raw Axiom calls. Writes go through the stored OMFactory: each
 * typed addAttribute turns its value into a string and creates an attribute in the stored
 * namespace ns, and addElement creates child elements attached to the wrapped element, returning
 * new wrappers linked back through parentNode. Reads parse attribute values or element text into
 * numbers, booleans or dates, and the "deep" variants walk up the parentNode chain when a name is
 * missing locally. Serialization runs through a StAX writer into an OutputStream or StringBuffer,
 * and the methods near the end forward straight to the wrapped element. The factory-based methods
 * rely on factory, which only the constructors taking a factory and addElement set.
 */
package com.elmelia.xml.axiom;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.io.StringBufferOutputStream;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.NEEnumType;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMContainer;
import org.apache.axiom.om.OMDocument;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMException;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.om.OMOutputFormat;
import org.apache.axiom.om.OMXMLParserWrapper;
import org.apache.axiom.om.impl.llom.OMElementImpl;

/** This Class implements a wrapper for org.apache.axiom.om.OMElements.
 */
public class NEXMLOMElementWrapper implements NEXMLNode{
	/**
	 * The wrapped Axiom element; every read, write and serialization on this wrapper acts on it.
	 */
	private OMElement element = null;
	/**
	 * Wrapper of the enclosing element, climbed by the deep lookups toward the root; null at a
	 * fragment root, for detached elements, or when the parent is not an element.
	 */
	private NEXMLOMElementWrapper parentNode = null;
	/**
	 * Creates the attributes, text nodes, child elements and namespaces; left null by the
	 * constructor that only takes an OMElement.
	 */
	private OMFactory factory = null;
	/**
	 * Namespace given to every attribute the typed addAttribute methods create, and the fallback
	 * namespace for children made by addElement; only the constructors that receive an OMNamespace
	 * set it.
	 */
	private OMNamespace ns;
	

	/**
	 * Wraps an existing element without setting factory or ns. When the parent is an element it is
	 * wrapped with this same constructor, which wraps its own parent in turn, so one call builds a
	 * fresh wrapper chain up to the topmost element.
	 */
	public NEXMLOMElementWrapper(OMElement element){
		this.element = element;
		if (element != null){
			OMContainer node = element.getParent();
			// The instanceof test stops the chain below a document or other non-element container,
			// leaving parentNode null there.
			if (node instanceof OMElement)
					parentNode = new NEXMLOMElementWrapper((OMElement) element.getParent());
		}
	}

    public NEXMLOMElementWrapper(String localName, OMNamespace ns, OMContainer parent,
			OMXMLParserWrapper builder, OMFactory factory) {
		// The new element is created already attached to parent through the given builder.
		this.element = new OMElementImpl(localName, ns, parent, builder, factory);
		if (parent instanceof OMElement){
			// The parent wrapper comes from the single-argument constructor, so it has neither
			// factory nor ns of its own.
			parentNode = new NEXMLOMElementWrapper((OMElement) element.getParent());
		}
		this.factory = factory;
		this.ns = ns;
	}

	 public NEXMLOMElementWrapper(String localName, OMNamespace ns, OMFactory factory) {
		// The element is created detached, so parentNode stays null until setParentNode or another
		// wrapper's addSubNode links it.
		this.element = new OMElementImpl(localName, ns, factory);
		this.factory = factory;
		this.ns = ns;
	}

	public NEXMLOMElementWrapper(String localName, OMNamespace ns, OMContainer parent,
			OMFactory factory) {
		// Same as the builder constructor but without a builder; the element is attached to parent
		// on creation.
		this.element = new OMElementImpl(localName, ns, parent, factory);
		if (parent instanceof OMElement){
			parentNode = new NEXMLOMElementWrapper((OMElement) element.getParent());
		}
		this.factory = factory;
		this.ns = ns;
	}

	public NEXMLOMElementWrapper(QName qname, OMContainer parent,
			OMFactory factory) throws OMException {
		
		// Only a QName is given, so ns stays null and attributes from the typed addAttribute
		// methods are created with a null namespace.
		this.element = new OMElementImpl(qname, parent, factory);
		if (parent instanceof OMElement){
			parentNode = new NEXMLOMElementWrapper((OMElement) element.getParent());
		}
		this.factory = factory;
	}

	 public void addChild(OMNode child) {
		// Appends any Axiom node, element or text, after the existing children.
		element.addChild(child);

	}
	
	/**
	 * Writes "true" or "false". A null or empty name is skipped silently, the same guard every
	 * typed overload below applies before touching the factory.
	 */
	public void addAttribute(String attributename, boolean flag){
	   	 if (attributename !=null && !attributename.equals("")){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, Boolean.valueOf(flag).toString()));
    		}
	}
	

	/**
	 * The text comes from Double.toString, so 1.0 is written as "1.0" and 1e10 as "1.0E10".
	 */
	public void addAttribute(String attributename, double attributevalue) {
    	if (attributename !=null && !attributename.equals("")){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, Double.valueOf(attributevalue).toString()));
    		}
		
	}

	/**
	 * Unlike the primitive overloads, a null value writes nothing.
	 */
	public void addAttribute(String attributename, Boolean attributevalue) {
    	if (attributename !=null && !attributename.equals("") && attributevalue !=null){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, Boolean.valueOf(attributevalue).toString()));
    		}
}

	public void addAttribute(String attributename, Integer attributevalue) {
    	// A null Integer writes nothing; 42 is written as "42".
    	if (attributename !=null && !attributename.equals("") && attributevalue !=null){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, Integer.valueOf(attributevalue).toString()));
    		}

	}

	public void addAttribute(String attributename, Long attributevalue) {
    	// A null Long writes nothing; the value is written in plain decimal.
    	if (attributename !=null && !attributename.equals("") && attributevalue !=null){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, Long.valueOf(attributevalue).toString()));
    		}
		
	}
	
	public void addAttribute(String attributename, Double attributevalue) {
    	// A null Double writes nothing; the text uses the same Double.toString format as the
    	// primitive overload.
    	if (attributename !=null && !attributename.equals("") && attributevalue !=null){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, Double.valueOf(attributevalue).toString()));
    		}
		
	}


	/**
	 * With deep set, the date is written only when the nearest value found up the parent chain
	 * differs. Example: the parent holds start=T and the child adds start=T deep, so nothing is
	 * written and a deep read on the child still yields T through inheritance.
	 */
	public void addAttribute(String attributename, NECalendarDate ts, boolean deep) {
		if (ts != null && attributename != null){
        if (deep && parentNode != null){
            // The inherited string is parsed back into an NECalendarDate, so the comparison uses
            // NECalendarDate.equals rather than string equality.
            NECalendarDate attrValue = parentNode.getAttributeAsDate(attributename, deep);
            if ((attrValue == null) || !attrValue.equals(ts)) {
              	addAttribute(attributename, ts);
            }
            }
        else{
        	this.addAttribute(attributename, ts);           	
        }
        }
		
	}

	/**
	 * Dates are stored as ts.toUTCString(), the form getAttributeAsDate parses back.
	 */
	public void addAttribute(String attributename, NECalendarDate ts) {
    	if (attributename !=null && !attributename.equals("") && ts !=null){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, ts.toUTCString()));
    		}
	}

	/**
	 * Deep enum writes compare the inherited string with enumer.getValue() and write only when
	 * they differ; a difference goes through the String overload, the non-deep path through the
	 * enum overload.
	 */
	public void addAttribute(String attributename, NEEnumType enumer, boolean deep) {
		if (enumer != null && attributename != null){
        if (deep && parentNode != null){
            String attrValue = parentNode.getAttributeValue(attributename, deep);
            if ((attrValue == null) || !attrValue.equals(enumer.getValue())) {
              	addAttribute(attributename, enumer.getValue());
            }
            }
        else{
        	this.addAttribute(attributename, enumer);           	
        }
        }
		
	}

	public void addAttribute(String attributename, NEEnumType enumer) {
    	// The extra getValue() check means an enum carrying no value writes nothing.
    	if (attributename !=null && !attributename.equals("") && enumer !=null && enumer.getValue() != null){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, enumer.getValue()));
    		}
		
	}

	public void addAttribute(String attributename, int attributevalue) {
    	// A primitive int is always present, so only the name is checked.
    	if (attributename !=null && !attributename.equals("")){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, Integer.valueOf(attributevalue).toString()));
    		}
		
	}

	public void addAttribute(String attributename, long attributevalue) {
    	// A primitive long is always present, so only the name is checked.
    	if (attributename !=null && !attributename.equals("")){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, Long.valueOf(attributevalue).toString()));
    		}
		
	}

	/**
	 * Deep string write, skipped when the value is empty as well as null, while the two-argument
	 * form still accepts an empty value. Example: parent has mode="fast"; child adds mode="fast"
	 * deep, nothing written; child adds mode="slow" deep, a local attribute is written.
	 */
	public void addAttribute(String attributename, String attributevalue,
			boolean deep) {
    	if (attributevalue !=null && !attributevalue.equals("") && attributename !=null && !attributename.equals("")){
	        if (deep && parentNode != null){
	            String attrValue = parentNode.getAttributeValue(attributename, deep);
	            if ((attrValue == null) || !attrValue.equals(attributevalue)) {
	              	addAttribute(attributename, attributevalue);
	            }
	            }
	        else{
	        	this.addAttribute(attributename, attributevalue);           	
	        }
        }
		
	}

	/**
	 * A null value writes nothing, but an empty value produces an attribute with empty text.
	 */
	public void addAttribute(String attributename, String attributevalue) {
    	if (attributename !=null && !attributename.equals("") && attributevalue !=null){
    		 this.addAttribute(factory.createOMAttribute(attributename,ns, attributevalue));
    		}
		
	}
	
	/**
	 * Adds a prepared attribute as it is and returns whatever the Axiom element returns for it.
	 */
	public OMAttribute addAttribute (OMAttribute attribute){
		return element.addAttribute(attribute);
	}

	/**
	 * Writes the value in base 2 through Integer.toBinaryString, so 6 becomes "110";
	 * getAttributeAsBinary reads it back.
	 */
	public void addBinaryAttribute(String attributename, int attributevalue) {
    	if (attributename !=null && !attributename.equals("")){
   		 this.addAttribute(factory.createOMAttribute(attributename,ns, Integer.toBinaryString(attributevalue)));
   		}
		
	}

	/**
	 * The Long is handed to the NECalendarDate constructor and stored as that date's UTC string; a
	 * null ts writes nothing.
	 */
	public void addDateAttribute(String attributename, Long ts) {
    	if (attributename !=null && !attributename.equals("") && ts != null){
   		 this.addAttribute(factory.createOMAttribute(attributename,ns, new NECalendarDate(ts).toUTCString()));
   		}

		
	}

	/**
	 * Central child builder used by every public addElement: returns null and creates nothing when
	 * localName is null or empty, otherwise the new child wrapper with optional text.
	 */
	private NEXMLOMElementWrapper addElement(String localName, OMNamespace namespace, String text){
		NEXMLOMElementWrapper node = null;
		if (localName !=null && !localName.equals("")){
			// An explicit namespace wins; otherwise the child takes this wrapper's ns, which may
			// be null.
			OMNamespace newNS = namespace != null ? namespace : ns;
			
			// The element is attached to this element on creation. The new wrapper shares this
			// wrapper's factory, but has no ns of its own.
			node = new NEXMLOMElementWrapper(factory.createOMElement(localName,newNS ,element));
			// Without this copy the child could not create attributes, text or children of its
			// own.
			node.factory = factory;
			// Replaces the fresh parent wrapper the constructor built for the same parent element
			// with this wrapper, so deep lookups from the child see this wrapper's state.
			node.setParentNode(this);
			// Text is added only when non-empty, so empty text leaves the child with no text node.
			if (text !=null && !text.equals("")){
				node.addChild(factory.createOMText(text));
			}
		}
		return node;		
	}

	 /**
	  * Typed element adders create nothing when the value is null; otherwise the NEXMLNamespace is
	  * turned into a new OMNamespace via the factory, and a null one falls back to ns. Example:
	  * addElement(null, "count", 3.5) produces a count child with text "3.5".
	  */
	 public void addElement(NEXMLNamespace gxns, String name, Double doubleValue) {
			if (doubleValue != null)
				this.addElement(name, gxns != null ? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null, doubleValue != null ? doubleValue.toString() : null);

	}

	 /**
	  * A null Integer creates nothing; 7 becomes a child with text "7".
	  */
	 public void addElement(NEXMLNamespace gxns, String name, Integer intValue) {
			if (intValue != null)
				this.addElement(name, gxns != null ? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null, intValue != null ? intValue.toString() : null);
		
	}
	
	 /**
	  * A null Long creates nothing; the value is written in plain decimal text.
	  */
	 public void addElement(NEXMLNamespace gxns, String name, Long longValue) {
			if (longValue != null)
				this.addElement(name, gxns != null ? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null, longValue != null ? longValue.toString() : null);
		
	 }
	 /**
	  * A null Boolean creates nothing; otherwise the text is "true" or "false".
	  */
	 public void addElement(NEXMLNamespace gxns, String name, Boolean boolValue) {
			if (boolValue != null)
				this.addElement(name, gxns != null ? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null, boolValue != null ? boolValue.toString() : null);

	 }


	 public void addElement(String name, Double doubleValue) {
		 // Passing a null namespace makes the child use this wrapper's ns.
		 this.addElement((NEXMLNamespace)null, name, doubleValue);
	 }
	 public void addElement(String name, Integer intValue) {
		 this.addElement((NEXMLNamespace)null, name, intValue);
		
	 }
	 public void addElement(String name, Long longValue) {
			 this.addElement((NEXMLNamespace)null, name, longValue);
		
	 }
	 
	 public void addElement(String name, Boolean boolValue) {
		 this.addElement((NEXMLNamespace)null, name, boolValue);
	 }

	 /**
	  * Date content is written as toUTCString(), which getDateValue parses back.
	  */
	 public void addElement(NEXMLNamespace gxns, String name, NECalendarDate tscontent) {
			if (tscontent != null)
				this.addElement(name, gxns != null ? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null, tscontent != null ? tscontent.toUTCString() : null);
	 }

	 public void addElement(String name, NECalendarDate tscontent) {
		 this.addElement((NEXMLNamespace)null, name, tscontent);
	 }

	 public void addElement(NEXMLNamespace gxns, String name,
			String textcontent) {
		// Null or empty text creates no child at all, unlike the text-less overload below, which
		// always creates an empty element.
		if (textcontent != null && !textcontent.equals(""))
			this.addElement(name, gxns != null ? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null, textcontent);
	}

	 public void addElement(String name,
			String textcontent) {
		 this.addElement((NEXMLNamespace)null, name, textcontent);
	}
	
	 public void addElement(NEXMLNamespace gxns, String name
			) {
		// Always creates the child, as an empty element, provided the name is non-empty.
		this.addElement(name, gxns != null ? factory.createOMNamespace(gxns.getUri(),gxns.getPrefix()) : null, null);
	}

	 public void addElement( String name) {
		// Empty child in this wrapper's ns.
		this.addElement((NEXMLNamespace)null, name);
	}

	 public void addObject(NEXMLInterface object, NEXMLContext context, boolean depth) {
		// The object writes itself directly under this node; which elements it creates is decided
		// by its writeTo.
		if (object != null)
			object.writeTo(this, context, depth);
	}

	public void addObjectInNode(String nodename, NEXMLInterface object, NEXMLContext context, boolean depth) {
		if (object != null){
			// The object's output lands inside a new child named nodename rather than directly
			// under this node.
			NEXMLOMElementWrapper newNode = this.addElement(nodename, null, null);
			object.writeTo(newNode, context, depth);

		}
	}
	
	/**
	 * Each non-null entry is written directly under this node in Vector order and null entries are
	 * skipped; every entry must implement NEXMLInterface or the cast throws ClassCastException.
	 */
	public void addObjects(Vector objects, NEXMLContext context, boolean depth) {
		if (objects != null && objects.size() > 0){
			NEXMLInterface object = null;
			Enumeration e = objects.elements();
			while (e.hasMoreElements()) {
				object = (NEXMLInterface) e.nextElement();
				if (object != null){
					object.writeTo(this, context, depth);
				}
			}
		}
	}


	public void addObjectsInNode(String nodename, Vector objects, NEXMLContext context, boolean depth) {
		// The container is created only when the list is non-empty and the name is given, so an
		// empty list leaves no empty wrapper element behind.
		if (objects != null && objects.size() > 0 && nodename != null && !nodename.equals("")){
		NEXMLOMElementWrapper newNode = this.addElement(nodename, null, null);
		NEXMLInterface object = null;
		Enumeration e = objects.elements();
		while (e.hasMoreElements()) {
			object = (NEXMLInterface) e.nextElement();
			if (object != null){
				object.writeTo(newNode, context, depth);
			}
		}
		}
	}


	/**
	 * Writes each object into a new container child and renames the node each writeTo returns to
	 * tag, so the objects' own element names are replaced. The local parentNode here shadows the
	 * field.
	 */
	public void addObjectsInNodeWithTag(String nodename, String tag, Vector objects, NEXMLContext context,
			boolean depth) {
		if (objects != null && objects.size() > 0 && tag != null && !tag.equals("")){
			NEXMLOMElementWrapper parentNode = this.addElement(nodename, null, null);
			NEXMLInterface object = null;
			NEXMLOMElementWrapper newNode = null;
			Enumeration e = objects.elements();
			while (e.hasMoreElements()) {
				object = (NEXMLInterface) e.nextElement();
				if (object != null){
					newNode = (NEXMLOMElementWrapper) object.writeTo(parentNode, context, depth);
					// The rename relies on writeTo returning the node it created, cast to this
					// wrapper type.
					newNode.setName(tag);
				}
			}
		}	
	}

	/**
	 * Same renaming as above but without a container; a null Vector is skipped and an empty one
	 * simply loops zero times.
	 */
	public void addObjectsWithTag(String tag, Vector objects, NEXMLContext context, boolean depth) {
		if (objects!= null && tag != null && !tag.equals("")){
			NEXMLInterface object = null;
			NEXMLOMElementWrapper newNode = null;
			Enumeration e = objects.elements();
			while (e.hasMoreElements()) {
				object = (NEXMLInterface) e.nextElement();
				if (object != null){
					newNode = (NEXMLOMElementWrapper) object.writeTo(this, context, depth);
					newNode.setName(tag);
				}
			}
		}
		
	}

	public void addObjectWithTag(String tag, NEXMLInterface object,
			NEXMLContext context, boolean depth) {
		if (object != null && tag != null && !tag.equals("")){
					// The node returned by writeTo is renamed, so the tag overrides the object's
					// own element name.
					NEXMLNode newNode = object.writeTo(this, context, depth);
					newNode.setName(tag);
		}	
		
	}

	public void addSubNode(NEXMLNode node) {
	// Only wrappers of this class are attached; any other NEXMLNode implementation is ignored
	// without error.
	if (node != null && node instanceof NEXMLOMElementWrapper){
			this.addSubNode((NEXMLOMElementWrapper) node);
		}
	}

	 public void addSubNode(NEXMLOMElementWrapper node) {
			if (node == null)
				return;
			// Attaches the other wrapper's element as the last child and then links its parentNode
			// to this wrapper, so deep lookups from it climb through here.
			element.addChild(node.getOMElement());
			node.setParentNode(this);

	}
	 

	
	 
	 
	public void addValue(String content) {
		// Appends a further text node instead of replacing existing text, unlike setValue.
		element.addChild(factory.createOMText(content));
	}

	 /**
	  * This reads base 2, so it is the counterpart of addBinaryAttribute: "101" gives 5. A
	  * negative value is written as 32 binary digits, for example -1 becomes 32 ones, and is read
	  * back as unsigned.
	  */
	 public Integer getAttributeAsBinary(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return null;
	        }
	        // Surrounding whitespace is trimmed; any character other than 0 or 1 makes
	        // parseUnsignedInt throw NumberFormatException.
	        return Integer.parseUnsignedInt(attrValue.trim(),2);
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a NECalendarDate and if the value is undefined, search recursively up the parent nodes for the attribute.
	     * @return A NECalendarDate Object or null if the value is not defined up to the root.
	     */
    public NECalendarDate getAttributeAsDate(String attributename, boolean deep){
        // With deep set, the value may come from an ancestor element.
        String attrValue = this.getAttributeValue(attributename, deep);
        if (attrValue == null) {
            return null;
        }
        // Parsing is left to the NECalendarDate string constructor, the counterpart of
        // toUTCString.
        return new NECalendarDate(attrValue);
    }

	    /**
	     * returns the value of the attribute with name "attributename" as a NECalendarDate and is the value is undefined its returned as null
	     * @return A NECalendarDate Object or null if the value is not defined.
	     */
    public NECalendarDate getAttributeAsDate(String attributename){
        String attrValue = this.getAttributeValue(attributename);
        if (attrValue == null) {
            return null;
        }

        return new NECalendarDate(attrValue);
    }

	    /**
	     * returns the value of the attribute with name "attributename" as a Double and is the value is undefined its returned as null
	     * @return An Double Object or null if the value is not defined.
	     */
	    public Double getAttributeAsDouble(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return null;
	        }
	        // Trimmed before parsing; text that is not a number throws NumberFormatException.
	        return new Double(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as an Integer and is the value is undefined its returned as null
	     * @return An Integer Object or null if the value is not defined.
	     */
	    public Integer getAttributeAsInteger(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return null;
	        }
	        // Trimmed before parsing; "12" gives 12, while "1.5" throws NumberFormatException.
	        return new Integer(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a boolean and is the value is undefined its returned as null
	     * @return An boolean Object or null if the value is not defined.
	     */
	    public Boolean getAttributeAsBoolean(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return null;
	        }
	        // Yields true only for "true" in any letter case; any other text gives false and never
	        // throws.
	        return new Boolean(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a Long and is the value is undefined its returned as null
	     * @return An Long Object or null if the value is not defined.
	     */
	    public Long getAttributeAsLong(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return null;
	        }
	        // Trimmed before parsing; non-integer text throws NumberFormatException.
	        return new Long(attrValue.trim());
}

	    /**
	     * returns the value of the attribute with name "attributename" as a BOOLEAN and if the value is undefined, search recursively up the parent nodes for the attribute.
	     * @return false if not found up to the root, otherwise the value.
	     */
	    public boolean getAttributeBooleanValue(String attributename, boolean deep){
	        // A missing attribute gives false; " TRUE " gives true after trimming.
	        String attrValue = this.getAttributeValue(attributename, deep);
	        if (attrValue == null) {
	            return false;
	        }
	        return Boolean.valueOf(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a BOOLEAN and if the value is undefined, returns false
	     * @return false or the value if defined.
	     */
	    public boolean getAttributeBooleanValue(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return false;
	        }
	        return Boolean.valueOf(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a double and if the value is undefined, search recursively up the parent nodes for the attribute.
	     * @return 0.0 if not found up to the root, otherwise the value.
	     */
	    public double getAttributeDoubleValue(String attributename, boolean deep){
	        String attrValue = this.getAttributeValue(attributename, deep);
	        if (attrValue == null) {
	            return 0.0d;
	        }
	        // A decimal comma becomes a dot first, so "3,5" gives 3.5; a value with thousands
	        // separators such as "1,234.5" cannot be parsed and throws.
	        return Double.parseDouble(attrValue.replace(',','.').trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a double and if the value is undefined, return 0.0
	     * @return 0.0 or the value if defined.
	     */
	    public double getAttributeDoubleValue(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return 0.0d;
	        }
	        // Same comma handling as the deep variant, without climbing to ancestors.
	        return Double.parseDouble(attrValue.replace(',','.').trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a integer and if the value is undefined, search recursively up the parent nodes for the attribute.
	     * @return 0 if not found up to the root, otherwise the value.
	     */
	    public int getAttributeIntValue(String attributename, boolean deep){
	        String attrValue = this.getAttributeValue(attributename, deep);
	        if (attrValue == null) {
	            return 0;
	        }
	        // Missing anywhere up the chain gives 0; "1.0" throws NumberFormatException because
	        // parseInt accepts only whole numbers.
	        return Integer.parseInt(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a integer and if the value is undefined, return 0
	     * @return 0 or the value if defined.
	     */
	    public int getAttributeIntValue(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return 0;
	        }
	        // Missing gives 0; the trimmed text must be a whole number.
	        return Integer.parseInt(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a long and if the value is undefined, return 0
	     * @return 0 or the value if defined.
	     */
	    public long getAttributeLongValue(String attributename){
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null) {
	            return 0L;
	        }
	        // Missing gives 0L; the trimmed text must be a whole number.
	        return Long.parseLong(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a Long  and if the value is undefined, search recursively up the parent nodes for the attribute.
	     * @return 0 if not found up to the root, otherwise the value.
	     */
	    public long getAttributeLongValue(String attributename, boolean deep){
	        String attrValue = this.getAttributeValue(attributename, deep);
	        if (attrValue == null) {
	            return 0L;
	        }
	        // Same as the non-deep form, but the value may come from an ancestor.
	        return Long.parseLong(attrValue.trim());
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a String and if the value is undefined, search recursively up the parent nodes for the attribute.
	     * @return Null if not found up to the root, otherwise the value.
	     */
	    public String getAttributeValue(String attributename, boolean deep){
	        // The local value is checked first and the climb happens only when it is missing, so a
	        // local attribute shadows all ancestors. Example: root has lang="en", child has none,
	        // grandchild asks deep and gets "en" after two steps.
	        String attrValue = this.getAttributeValue(attributename);
	        if (attrValue == null && deep && this.parentNode != null){
	            return this.parentNode.getAttributeValue(attributename, deep);
	        }
	        return attrValue;
	    }

	    /**
	     * returns the value of the attribute with name "attributename" as a string and if the value is undefined, return null
	     * @return null or the value if defined.
	     */
	    public String getAttributeValue(String attributename){
	         // The lookup QName carries only the local name, with no namespace URI or prefix.
	         return this.element.getAttributeValue(new QName(attributename));
	    }

	    public NECalendarDate getDateValue(){
	        // Reads the element's text content; the typed readers below parse it.
	        String value = element.getText();
	        if (value != null) {
	            return new NECalendarDate(value);
	        }
	        return null;
	    }

	    public double getDoubleValue(){
	        String value = element.getText();
	    	if (value != null) {
	            // A decimal comma becomes a dot here too, so "2,5" gives 2.5; absent text gives
	            // 0.0.
	            return Double.parseDouble(value.replace(',','.'));
	        }
	        return 0.0d;
	    }

	    public Double getValueAsDouble(){
	        String value = element.getText();
	        if (value != null) {
	            // Same parsing as getDoubleValue, but absent text gives null instead of 0.0.
	            return Double.parseDouble(value.replace(',','.'));
	        }
	        return null;
	    }

	    public boolean getBooleanValue(){
	        String value = element.getText();
	        if (value != null) {
	            // Trimmed, and true only for "true" in any letter case.
	            return Boolean.parseBoolean(value.trim());
	        }
	        return false;
	    }
	    public Boolean getValueAsBoolean(){
	        String value = element.getText();
	        if (value != null) {
	            // Same test as getBooleanValue, but absent text gives null instead of false.
	            return Boolean.parseBoolean(value.trim());
	        }
	        return null;
	    }

	    public Integer getValueAsInteger(){
	        String value = element.getText();
	        if (value != null) {
	            // The text is not trimmed, so surrounding whitespace or line breaks make parseInt
	            // throw NumberFormatException.
	            return Integer.parseInt(value);
	        }
	        return null;
	    }


	    public int getIntValue(){
	        String value = element.getText();
	        if (value != null) {
	            // Same untrimmed parsing; absent text gives 0.
	            return Integer.parseInt(value);
	        }
	        return 0;
	    }
	    
	    public Long getValueAsLong(){
	        String value = element.getText();
	        if (value != null) {
	            // Untrimmed parse, so the text must be a bare whole number.
	            return Long.parseLong(value);
	        }
	        return null;
	    }

	    public long getLongValue(){
	        String value = element.getText();
	        if (value != null) {
	            // Untrimmed parse; absent text gives 0L.
	            return Long.parseLong(value);
	        }
	        return 0L;
	    }


	public String getName() {
		// Local name only, without prefix or namespace.
		return element.getLocalName();
	}


	public NEXMLNode getParentNode() {
		return parentNode;
	}

	public int getPosition(){
		// Always 0 for this implementation.
		return 0;
	}
	/**
	 * Returns the text of the first direct child with the given local name, or null when there is
	 * none.
	 */
	public String getSubElementValue(String elementname) {
		// The wrapper itself always exists; what decides the result is whether it holds an
		// element.
		NEXMLOMElementWrapper node = new NEXMLOMElementWrapper(element.getFirstChildWithName(new QName(elementname)));
		if (node!= null && node.getOMElement() != null){
			return node.getValue();
		}
		return null;
	}
	public NEXMLNode getSubNodeByName(String nodename) {
		// the returned wrapper holds no element when no child has that name
		return new NEXMLOMElementWrapper(element.getFirstChildWithName(new QName(nodename)));
	}

	 /**
	  * Takes a snapshot of the current child elements, each wrapped fresh with a parent chain
	  * built by the single-argument constructor; later changes to the element do not alter the
	  * returned iterator.
	  */
	 public Iterator<NEXMLNode> getChildNodes(){
		Vector<NEXMLNode> subNodes = new Vector<NEXMLNode>();
		Iterator iter = element.getChildElements();
		while(iter.hasNext()){
			subNodes.add(new NEXMLOMElementWrapper((OMElement)iter.next()));
		}
		return subNodes.iterator();
	}
	 public Vector<NEXMLNode> getSubNodes(){
			// Same snapshot as getChildNodes, returned as a Vector the caller may modify without
			// touching the tree.
			Vector<NEXMLNode> subNodes = new Vector<NEXMLNode>();
			Iterator iter = element.getChildElements();
			while(iter.hasNext()){
				subNodes.add(new NEXMLOMElementWrapper((OMElement)iter.next()));
			}
			return subNodes;
		}

	/**
	 * For a wrapped OMElement, Axiom reports an element node, so this returns ELEMENT.
	 */
	public int getNodeType() {
		// maps the Axiom node type to the NEXMLNode node type
		switch (element.getType()){
			case OMNode.ELEMENT_NODE :
				return NEXMLNode.ELEMENT;
			// Processing instructions and comments map one to one; any other Axiom type falls
			// through to the default branch.
			case OMNode.PI_NODE :
				return NEXMLNode.PI;
			case OMNode.COMMENT_NODE :
				return NEXMLNode.COMMENT;
			default :
				if (parentNode instanceof OMDocument)
					return NEXMLNode.DOCUMENT;	
				else
					return NEXMLNode.ELEMENT;
		}
	}


	public String getValue() {
		// Text content of the element, as Axiom reports it.
		return element.getText();
	}

	 /**
	  * True only when the resolved value equals attributevalue exactly; a null expected value
	  * never matches. Example: parent has type="a", and a child asking ("type","a",true) gets
	  * true.
	  */
	 public boolean hasAttribute(String attributename, String attributevalue, boolean deep){
		 String attrValue = getAttributeValue(attributename, deep);
		 if (attrValue != null && attrValue.equals(attributevalue))
			 return true;
		 else
			 return false;
   }

	 public boolean hasAttribute(String attributename){
		 // Presence test on this element only; an empty value still counts as present.
		 String attrValue = getAttributeValue(attributename);
		 if (attrValue != null)
			 return true;
		 else
			 return false;
  	}

	 public boolean hasAttribute(String attributename, boolean deep){
		 // Presence test that also counts a value inherited from any ancestor.
		 String attrValue = getAttributeValue(attributename, deep);
		 if (attrValue == null)
			 return false;
		 else
			 return true;
	 	
	 }


	public boolean hasElement(String elem_name) {
		// Looks only at direct children by local name, stopping at the first match.
		if(element.getFirstChildWithName(new QName(elem_name)) != null)
			return true;
		else	
			return false;
	}


	public boolean hasParentNode() {
		if (parentNode != null){
			return true;
		}
		return false;
	}
	/**
	 * Object-returning counterpart of getAttributeValue(name, deep), used by the deep setter to
	 * compare against the inherited attribute.
	 */
	private OMAttribute getOMAttribute(String name, boolean deep){
		OMAttribute attr = element.getAttribute(new QName(name));
		if (attr == null && deep && parentNode != null){
			return parentNode.getOMAttribute(name, deep);
		}
		return attr;
	}
	 /**
	  * Missing attribute is added (nothing happens when value is null too); present with a value
	  * is overwritten; present with a null value is removed.
	  */
	 public void setAttribute(String name, NECalendarDate value){
	       if (name != null && !name.equals("")){

			 OMAttribute attr  = element.getAttribute(new QName(name));
			 if (attr == null){
				this.addAttribute(name, value);
			}
			else{
				if (attr != null && value != null){
					attr.setAttributeValue(value.getAsUTCString());
				}
				else{
					element.removeAttribute(attr);
				}
			}
		}

	 }

	/**
	 * Deep setter that keeps a local attribute only where it differs from the inherited one.
	 * Example: parent has color="red". Setting "red" on the child writes nothing; setting "blue"
	 * adds a local attribute; setting "red" again removes the local one so the child inherits.
	 */
	public void setAttribute(String name, String value, boolean deep) {
	       if (name != null && !name.equals("")){
		       // a local attribute is only kept where it differs from the inherited value
	    	   OMAttribute attr = (deep && parentNode != null) ? parentNode.getOMAttribute(name, deep) : null;
	    	   OMAttribute localAttr = element.getAttribute(new QName(name));
	    	   // Nothing inherited and nothing local: add it, which writes nothing for a null
	    	   // value.
	    	   if (attr == null && localAttr == null){
	    		   this.addAttribute(name, value);
	    	   }
	    	   else if (attr == null && localAttr != null){
	    		   if (value != null){
	    			   localAttr.setAttributeValue(value);
	    		   }
	    		   else{
	    				element.removeAttribute(localAttr);
	               }
	    	   }
	    	   else if (localAttr == null && attr != null && (attr.getAttributeValue() == null || !attr.getAttributeValue().equals(value)))
	    			   this.addAttribute(name, value);
	    	   else if(localAttr != null && attr.getAttributeValue() != null && attr.getAttributeValue().equals(value))
					element.removeAttribute(localAttr);
	    	   else if (localAttr != null)
	    		   this.setAttribute(name, value);

		   }		
		
	}

	/**
	 * Missing attribute is added; present with a value is overwritten; present with a null value
	 * is removed.
	 */
	public void setAttribute(String name, String value) {
	       if (name != null && !name.equals("")){

			 OMAttribute attr  = element.getAttribute(new QName(name));
			 if (attr == null){
				this.addAttribute(name, value);
			}
			else{
				if (attr != null && value != null){
					attr.setAttributeValue(value);
				}
				else{
					element.removeAttribute(attr);
				}
			}
		}
		
	}

	public void setAttribute(String name, Boolean value, boolean deep) {
		// Converts to "true"/"false" and uses the deep string setter; null is passed on as a null
		// string.
		if (value != null){
		 this.setAttribute(name, value.toString(), deep);
		} else
			this.setAttribute(name, (String) null, deep);
		
	}

	/**
	 * Same add, overwrite or remove rules as the String setter, with "true"/"false" text.
	 */
	public void setAttribute(String name, Boolean value) {
	       if (name != null && !name.equals("")){

			 OMAttribute attr  = element.getAttribute(new QName(name));
			 if (attr == null){
				this.addAttribute(name, value);
			}
			else{
				if (attr != null && value != null){
					attr.setAttributeValue(value.toString());
				}
				else{
					element.removeAttribute(attr);
				}
			}
		}

		
	}

	/**
	 * Converts via Double.toString and defers to the deep string setter; null is passed on
	 * unchanged.
	 */
	public void setAttribute(String name, Double value, boolean deep) {
		if (value != null){
			 this.setAttribute(name, value.toString(), deep);
			} else
				this.setAttribute(name, (String) null, deep);
		
	}

	/**
	 * Same add, overwrite or remove rules as the String setter, with Double.toString text.
	 */
	public void setAttribute(String name, Double value) {
	       if (name != null && !name.equals("")){

			 OMAttribute attr  = element.getAttribute(new QName(name));
			 if (attr == null){
				this.addAttribute(name, value);
			}
			else{
				if (attr != null && value != null){
					attr.setAttributeValue(value.toString());
				}
				else{
					element.removeAttribute(attr);
				}
			}
		}
		
	}

	public void setAttribute(String name, NECalendarDate ts, boolean deep) {
		// Dates are compared and stored as their UTC strings in the deep string setter.
		if (ts != null){
			 this.setAttribute(name, ts.toUTCString(), deep);
			} else
				this.setAttribute(name, (String) null, deep);
		
	}

	public void setAttribute(String name, Integer value, boolean deep) {
		// Converts to decimal text and defers to the deep string setter.
		if (value != null){
			 this.setAttribute(name, value.toString(), deep);
			} else
				this.setAttribute(name, (String) null, deep);
		
	}

	/**
	 * Same add, overwrite or remove rules as the String setter, with decimal text.
	 */
	public void setAttribute(String name, Integer value) {
	       if (name != null && !name.equals("")){

			 OMAttribute attr  = element.getAttribute(new QName(name));
			 if (attr == null){
				this.addAttribute(name, value);
			}
			else{
				if (attr != null && value != null){
					attr.setAttributeValue(value.toString());
				}
				else{
					element.removeAttribute(attr);
				}
			}
		}

		
	}

	public void setFragmentRoot() {
		// Cuts only the wrapper's parent link, so deep lookups stop here; the Axiom element stays
		// where it is in the tree.
		parentNode = null;
	}


	 public void setName(String name) {
		// Changes the local name only; the element keeps its namespace.
		element.setLocalName(name);
	}


	 public void setParentNode(NEXMLNode parent){
		// A parent that is not a wrapper of this class is ignored and the old link kept.
		if (parent instanceof NEXMLOMElementWrapper)
			parentNode = (NEXMLOMElementWrapper) parent;
	 }

	 public void setNodeType(int type) {
		// Does nothing; the type reported by getNodeType comes from the wrapped element.
		return;
	}


	public void setValue(NECalendarDate ts) {
		// A null date sets empty text rather than null; the same holds for the other typed
		// setValue overloads.
		if (ts != null){
		 element.setText(ts.toUTCString());	
		}
		else{
			element.setText("");
		}
	}

	public void setValue(String value) {
		// Unlike the typed overloads, the value is passed to Axiom as it is, null included.
		element.setText(value);

	}


	public void setValue(Boolean val) {
		if (val != null){
			
			 // Stored as "true" or "false", which getBooleanValue reads back.
			 element.setText(val.toString());	
			}
			else{
				element.setText("");
			}

	}

	 public void setValue(Double val){
			if (val != null){
				
				 // Stored in Double.toString form, for example "2.5".
				 element.setText(val.toString());	
				}
				else{
					element.setText("");
				}

	 }

	 public void setValue(Integer val){
			if (val != null){
				
				 // Stored as decimal text, readable by getIntValue.
				 element.setText(val.toString());	
				}
				else{
					element.setText("");
				}

	 }

	 public void setValue(Long val) {
			if (val != null){
				
				 // Stored as decimal text, readable by getLongValue.
				 element.setText(val.toString());	
				}
				else{
					element.setText("");
				}

}

	public void setNamespace(NEXMLNamespace ns) {
		// A null namespace leaves the element unchanged; otherwise a new OMNamespace is built from
		// URI and prefix through the factory.
		if (ns != null){
			element.setNamespace(factory.createOMNamespace(ns.getUri(), ns.getPrefix()));
		}
	}


	 public String toXMLString() {
		// Serializes into a fresh buffer; on failure the error is printed and whatever was written
		// so far, possibly nothing, is returned.
		return this.toXMLStringBuffer(null).toString();
	}


	public NEXMLNamespace getNamespace(NEXMLContext context) {
	
		// The NEXMLNamespace is built with prefix first and URI second; null when the element has
		// no namespace.
		OMNamespace ns = element.getNamespace();
		if (ns != null){
			return new NEXMLNamespace(ns.getPrefix(), ns.getNamespaceURI());
		}	
		return null;
	}


	/**
	 * Appends to the given buffer, so existing content is kept, and a new one is created when none
	 * is passed.
	 */
	public StringBuffer toXMLStringBuffer(StringBuffer buffer) {
		if (buffer == null)
    		buffer = new StringBuffer();
	    OutputStream out = new StringBufferOutputStream(buffer);
	    try{
	    	writeToStream(out);
	    }
	    catch (Exception exc){

	    	// Serialization errors are reported on standard error and not rethrown, so callers
	    	// cannot tell a failure from empty output.
	    	System.err.println(exc.toString());
	    }
	    return buffer;	
	}
	/**
	 * Every exception from the stream writer is passed on to the caller as an IOException.
	 */
	public void writeToStream(OutputStream stream) throws IOException {
		
		// A new factory is looked up through the standard StAX mechanism on each call.
		XMLOutputFactory outFactory = XMLOutputFactory.newInstance();
		
		try {
			XMLStreamWriter writer = outFactory.createXMLStreamWriter(stream);
			// Writes this element and its whole subtree through the StAX writer.
			element.serialize(writer);
		} catch (Exception exc) {
			throw new IOException(exc);
		}
	}


	 
	 public String toString(){
			// Debug text of the form name="x" value="text", where value is the element's text
			// content.
			return new StringBuilder().append("name=\"").append(element.getLocalName()).append("\" value=\"").append(element.getText()).append("\"").toString();
		}


	public OMElement getOMElement(QName parentName, OMFactory factory) {
		// Always returns null in this class.
		return null;
	}

	public NEXMLInterface parse(XMLStreamReader reader) throws Exception {
		// Always returns null in this class.
		return null;
	}

	public OMAttribute addAttribute(String localName, String value,
			OMNamespace namespace) {
		// Adds an attribute in an explicit namespace, bypassing the stored factory and ns.
		return element.addAttribute(localName, value, namespace);
	}

	public void build() {
		// From here down to getOMElement, each method forwards to the same-named method of the
		// wrapped element, letting the wrapper stand in for it.
		element.build();		
	}

	public void buildNext() {
		element.buildNext();
		
	}

	public void buildWithAttachments() {
		element.buildWithAttachments();
		
	}

	public OMElement cloneOMElement() {
		// Returns a plain Axiom copy, not a new wrapper.
		return element.cloneOMElement();
	}

	public OMNamespace declareDefaultNamespace(String uri) {
		return element.declareDefaultNamespace(uri);
	}

	public OMNamespace declareNamespace(OMNamespace namespace) {
		return element.declareNamespace(namespace);
	}

	public OMNamespace declareNamespace(String uri, String prefix) {
		return element.declareNamespace(uri, prefix);
	}

	public OMNode detach() throws OMException {
		// Removes the element from the Axiom tree, but this wrapper's parentNode link is left as
		// it was; setFragmentRoot clears it.
		return element.detach();
	}

	public void discard() throws OMException {
		element.discard();
	}

	public OMNamespace findNamespace(String uri, String prefix) {
		return element.findNamespace(uri, prefix);
	}

	public OMNamespace findNamespaceURI(String prefix) {
		return element.findNamespaceURI(prefix);
	}

	public Iterator getAllAttributes() {
		return element.getAllAttributes();
	}

	public Iterator getAllDeclaredNamespaces() throws OMException {
		return element.getAllDeclaredNamespaces();
	}

	public OMAttribute getAttribute(QName qName) {
		return element.getAttribute(qName);
	}

	public String getAttributeValue(QName qName) {
		return element.getAttributeValue(qName);
	}

	public OMXMLParserWrapper getBuilder() {
		return element.getBuilder();
	}

	public Iterator getChildElements() {
		return element.getChildElements();
	}

	public Iterator getChildren() {
		return element.getChildren();
	}

	public Iterator getChildrenWithName(QName name) {
		return element.getChildrenWithName(name);
	}

	public OMNamespace getDefaultNamespace() {
		return element.getDefaultNamespace();
	}

	public OMElement getFirstChildWithName(QName name) throws OMException {
		return element.getFirstChildWithName(name);
	}

	public OMElement getFirstElement() {
		return element.getFirstElement();
	}

	public OMNode getFirstOMChild() {
		return element.getFirstOMChild();
	}

	public int getLineNumber() {
		return element.getLineNumber();
	}

	public String getLocalName() {
		return element.getLocalName();
	}

	public OMNamespace getNamespace() throws OMException {
		return element.getNamespace();
	}

	public OMNode getNextOMSibling() throws OMException {
		return element.getNextOMSibling();
	}

	public OMFactory getOMFactory() {
		return element.getOMFactory();
	}

	public OMContainer getParent() {
		return element.getParent();
	}

	public OMNode getPreviousOMSibling() {
		return element.getPreviousOMSibling();
	}

	public QName getQName() {
		return element.getQName();
	}

	public String getText() {
		return element.getText();
	}

	public QName getTextAsQName() {
		return element.getTextAsQName();
	}

	public int getType() {
		return element.getType();
	}

	public XMLStreamReader getXMLStreamReader() {
		return element.getXMLStreamReader();
	}

	public XMLStreamReader getXMLStreamReaderWithoutCaching() {
		return element.getXMLStreamReaderWithoutCaching();
	}

	public void insertSiblingAfter(OMNode sibling) throws OMException {
		element.insertSiblingAfter(sibling);
	}

	public void insertSiblingBefore(OMNode sibling) throws OMException {
		element.insertSiblingBefore(sibling);
	}

	public boolean isComplete() {
		return element.isComplete();
	}

	public void removeAttribute(OMAttribute attribute) {
		element.removeAttribute(attribute);
	}

	public QName resolveQName(String qName) {
		return element.resolveQName(qName);
	}

	public void serialize(OutputStream stream, OMOutputFormat format) throws XMLStreamException {
		element.serialize(stream, format);
	}

	public void serialize(OutputStream stream) throws XMLStreamException {
		element.serialize(stream);
	}

	public void serialize(Writer writer, OMOutputFormat format) throws XMLStreamException {
		element.serialize(writer, format);
	}

	public void serialize(Writer writer) throws XMLStreamException {
		element.serialize(writer);
	}

	public void serialize(XMLStreamWriter writer) throws XMLStreamException {
		element.serialize(writer);
	}

	public void serializeAndConsume(OutputStream stream, OMOutputFormat format) throws XMLStreamException {
		element.serializeAndConsume(stream, format);
	}

	public void serializeAndConsume(OutputStream stream) throws XMLStreamException {
		element.serializeAndConsume(stream);
		
	}

	public void serializeAndConsume(Writer writer, OMOutputFormat format) throws XMLStreamException {
		element.serializeAndConsume(writer, format);
		
	}

	public void serializeAndConsume(Writer writer) throws XMLStreamException {
		element.serializeAndConsume(writer);
		
	}

	public void serializeAndConsume(XMLStreamWriter writer) throws XMLStreamException {
		element.serializeAndConsume(writer);
		
	}

	public void setBuilder(OMXMLParserWrapper builder) {
		// Replaces the builder the element uses to load further content.
		element.setBuilder(builder);
		
	}

	public void setFirstChild(OMNode node) {
		element.setFirstChild(node);
		
	}

	public void setLineNumber(int lineNumber) {
		element.setLineNumber(lineNumber);
		
	}

	public void setLocalName(String localName) {
		element.setLocalName(localName);
		
	}

	public void setNamespace(OMNamespace namespace) {
		element.setNamespace(namespace);
		
	}

	public void setNamespaceWithNoFindInCurrentScope(OMNamespace namespace) {
		element.setNamespaceWithNoFindInCurrentScope(namespace);
		
	}

	public void setText(QName text) {
		element.setText(text);
		
	}

	public void setText(String text) {
		element.setText(text);
		
	}

	public String toStringWithConsume() throws XMLStreamException {
		return element.toStringWithConsume();
	}

	public OMElement getOMElement() {
		// Raw element accessor; addSubNode uses it to attach one wrapper's element under another.
		return element;
	}

}
