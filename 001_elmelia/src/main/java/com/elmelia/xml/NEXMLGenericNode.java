/*
 * Builds, queries and serializes an XML tree in which every node, whether document, element,
 * attribute or processing instruction, is an instance of this class, and the type field tells the
 * kinds apart. Children of all kinds share the subNodes vector in insertion order. Attributes are
 * children of type ATTRIBUTE whose name and value form the pair, and each writer filters that
 * vector by type. The addElement, addAttribute and setAttribute families attach new nodes through
 * addSubNode, which sets the parent link, drops attributes with a null value and counts element
 * children in subElementPos. That counter, kept in step by addSubNode and removeSubNode, later
 * decides whether an element is written as an empty tag. Output goes either as text to a
 * StringBuffer, with prolog, tags and escaped values, or as bytes to an OutputStream in a charset
 * chosen once at the top node.
 */
package com.elmelia.xml;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.object.type.NEEnumType;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * One class serves as document, element, attribute and instruction node, with the kind held in
 * type. An attribute is a child node of type ATTRIBUTE whose name and value form the pair.
 */
public class NEXMLGenericNode implements NEXMLNode 
{
  
	/**
	 * Holds attributes, child elements and, under a document, processing instructions in one list
	 * in the order they were added. The vector is handed out live by getSubNodes, so changes made
	 * through it skip the checks and the element count kept by addSubNode.
	 */
	protected Vector<NEXMLNode> subNodes = new Vector<NEXMLNode>();
	/**
	 * Compared against DOCUMENT, ELEMENT, ATTRIBUTE and PI; many guards test type <= ELEMENT or
	 * type > ELEMENT, so they depend on how those constants are ordered.
	 */
	protected int	    		type;
	protected String   			name;
	/**
	 * Text content for an element, or the value for an attribute; an attribute child with a null
	 * value is never written.
	 */
	protected String   			value   	= null;
	protected NEXMLNode     	parent  	= null;
	protected NEXMLNamespace   	namespace    = null;
	/**
	 * Number of ELEMENT children, raised by addSubNode and lowered by removeSubNode; it holds a
	 * count, not an index. When it is zero or less and the value is empty, the writers emit a
	 * self-closing tag.
	 */
	private   int 				subElementPos     = 0;
    

	/**
	 * Nothing is set here: name stays null and type keeps the int default until setName and
	 * setNodeType are called.
	 */
	public NEXMLGenericNode() {
		super();
	}
	
	/**
	 * Builds an element first and then switches the kind to DOCUMENT, so the document node keeps
	 * the name and namespace it uses as the root tag when written.
	 */
	public NEXMLGenericNode(NEXMLNamespace ns, String name, boolean document) {
		this(ns, name);
		if (document) type = DOCUMENT;
	}
	
	public NEXMLGenericNode(String name, boolean document) {
		this(name);

		if (document) type = DOCUMENT;
	}
	
	public NEXMLGenericNode(NEXMLNamespace ns, String name) {
		super();
    	type = ELEMENT;
    	this.name = name;
    	this.namespace = ns;
	}
	
	public NEXMLGenericNode(String name) {
		super();
    	type = ELEMENT;
    	this.name = name;
	}

	/**
	 * Attaches itself through the parent's addSubNode; for a parent of this class that sets the
	 * parent link and counts the new element, but a parent of type ATTRIBUTE refuses it and this
	 * node stays detached with a null parent.
	 */
	public NEXMLGenericNode(NEXMLNode parent, NEXMLNamespace ns, String name) {
    	this(ns, name);
    	if (parent != null) parent.addSubNode(this);
	}

	public NEXMLGenericNode(NEXMLNode parent, String name) {
    	this(name);
    	if (parent != null) parent.addSubNode(this);
	}
	
	/**
	 * Turns each SAX attribute into an ATTRIBUTE child keyed by its local name, so any prefix in
	 * the qualified name is not kept.
	 */
	public NEXMLGenericNode(String name, Attributes atts) {
		super();
		type = ELEMENT;
		this.name = name;

		if (atts == null) {
			return;
		}
		
		int len = atts.getLength();
		
		for (int i = 0; i < len; i++) {
			
			NEXMLGenericNode obj = new NEXMLGenericNode(atts.getLocalName(i), atts.getValue(i));
			obj.setParentNode(this);
			// Added straight to the vector rather than through addSubNode, so no null-value check
			// runs here; attributes do not touch the element count either way.
			subNodes.add(obj);
		}
  	}

	/**
	 * Although it takes a parent, this builds an ATTRIBUTE node, because the two-string
	 * constructor it delegates to sets that type; for a parent of this class a null value makes
	 * addSubNode drop it.
	 */
	public NEXMLGenericNode(NEXMLNode parent, String name, String value) {
    	this(name, value);
    	if (parent != null) parent.addSubNode(this);
	}
	
	/**
	 * Also an ATTRIBUTE node, holding the date's UTC string.
	 */
	public NEXMLGenericNode(NEXMLNode parent, String name, NECalendarDate ts) {
		this(name, ts);
		if (parent != null) parent.addSubNode(this);
	}
	
	/**
	 * Two strings always make an attribute; a text element needs the element constructor plus
	 * setValue, or addElement.
	 */
	public NEXMLGenericNode(String name, String value) {
		super();
		type = ATTRIBUTE;
		this.name = name;
		this.value = value;
	}
	
	/**
	 * tscontent must not be null, since its UTC string is read at once.
	 */
	public NEXMLGenericNode(String name, NECalendarDate tscontent) {
		super();
    	type = ATTRIBUTE;
    	this.name = name;
    	value = tscontent.toUTCString();
	}

	public String getName() {
		return name;
	}
	
	public void setName(String newName) {
		name = newName;
	}
	
	public String getValue() {				
		return value;
	}
	
	/**
	 * Parses the stored text back through NECalendarDate's string constructor; a null value gives
	 * null.
	 */
	public NECalendarDate getDateValue()
    {
		if (value != null)
			return new NECalendarDate(value);
		else
			return null;
    }

	/**
	 * Returns 0 both for a missing value and for "0", so the two cannot be told apart. The text is
	 * not trimmed, so " 5" throws NumberFormatException while getValueAsInteger accepts it.
	 */
	public int getIntValue()
    {
		if (value != null)
			return Integer.parseInt(value);
		else
			return 0;
    }
	
	public long getLongValue()
    {
		if (value != null)
			return Long.parseLong(value);
		else
			return 0;
    }

	/**
	 * Accepts a decimal comma: "3,5" becomes "3.5" and parses to 3.5. Text with a thousands comma
	 * and a decimal point, such as "1,234.5", turns into "1.234.5" and throws.
	 */
	public double getDoubleValue()
    {
		if (value != null)
			return Double.parseDouble(value.replace(',', '.'));
		else
			return 0;
    }

	/**
	 * Never throws: only "true" in any letter case gives true after trimming; every other text,
	 * and a null value, gives false.
	 */
	public boolean getBooleanValue()
    {
		if (value != null)
			return Boolean.parseBoolean(value.trim());
		else
			return false;
    }
	
	/**
	 * The boxed getters return null for a missing value instead of 0 or false, and they trim
	 * before parsing.
	 */
	public Boolean getValueAsBoolean(){
		if (value != null)
			return Boolean.parseBoolean(value.trim());
		else
			return null;
    }
	
	public Double getValueAsDouble(){
		if (value != null)
			return Double.parseDouble(value.replace(',', '.').trim());
		else
			return null;
	}
	
    public Integer getValueAsInteger(){
    	if (value != null)
			return Integer.parseInt(value.trim());
		else
			return null;
    }
    
    public Long getValueAsLong(){
    	if (value != null)
			return Long.parseLong(value.trim());
		else
			return null;
    }
    
	/**
	 * Elements accumulate text: with value "ab", addValue("cd") leaves "abcd". For any other kind,
	 * or when no value exists yet, the new content replaces the old.
	 */
	public void addValue(String content) {				
		if (value != null && type==ELEMENT) value += content;
		else value = content;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Stores the UTC string form, which getDateValue parses back; null clears the value.
	 */
	public void setValue(NECalendarDate ts)
	{
		if (ts != null)
			this.value = ts.toUTCString();
		else
			this.value = null;
		
	}
	
	/**
	 * Uses Double.toString, so 1e10 is stored as "1.0E10" and 0.5 as "0.5".
	 */
	public void setValue(Double val) {
		if(val != null)
			this.value = val.toString();
		else
			this.value = null;
	}
	
	public void setValue(Integer val) {
		if(val != null)
			this.value = val.toString();
		else
			this.value = null;
	}
	
	public void setValue(Long val) {
		if(val != null)
			this.value = val.toString();
		else
			this.value = null;
	}
	public void setValue(Boolean val) {
		if(val != null) 
			this.value = val.toString();
		else
			this.value = null;
	}
	
	/**
	 * Line breaks become spaces before trimming, so "a\nb\n" ends as "a b"; carriage returns and
	 * tabs inside the text are kept.
	 */
	public void trimValue() {
		if(this.value == null)
			return;
		
		this.value = this.value.replaceAll("\n", " ");
		this.value = this.value.trim();
	}

	public int getNodeType() {
		return type;
	}

	/**
	 * Changes the kind without touching children or the parent's element count, so retyping an
	 * attached child leaves the parent's subElementPos as it was.
	 */
	public void setNodeType(int type) {
		this.type = type;
	}

	/**
	 * Only this node's parent link is cleared; the former parent still lists it in subNodes. The
	 * writers then treat this node as a root, for example by declaring the namespace in the
	 * prefixed writer.
	 */
	public void setFragmentRoot() {
		parent = null;
	}

	public NEXMLNode getParentNode() {
		return parent;
	}
	
	public void setParentNode(NEXMLNode parent) {
		this.parent = parent;
	}

	public boolean hasParentNode() {
		if (parent != null) return true;
		return false;	
	}
	
	public Vector<NEXMLNode> getSubNodes() {
		return subNodes;
	}

	public Iterator<NEXMLNode> getChildNodes() {
		if (subNodes != null) {
			return subNodes.iterator();
		}
		else
			return null;
	}

	
	/**
	 * Matches a child of any kind by name, so an attribute with that name also counts.
	 */
	public boolean hasElement(String elem_name) {

		NEXMLGenericNode obj = getSubNodeByName(elem_name);
		
		if (obj != null) return true;

		return false;
	}
	
	/**
	 * Returns the first child whose name equals nodename, element or attribute alike, in insertion
	 * order. Every child must have a non-null name and be a NEXMLGenericNode, or the call or the
	 * cast throws.
	 */
	public NEXMLGenericNode getSubNodeByName(String nodename) {

		Enumeration e = subNodes.elements();

		while (e.hasMoreElements()) {

			NEXMLGenericNode obj = (NEXMLGenericNode) e.nextElement();

			if (obj.getName().equals(nodename)) return obj;
		}
    	
		return null;
	}
	
	/**
	 * Looks only at direct children of type ATTRIBUTE and skips children with a null name.
	 * The first match wins.
	 */
	public String getAttributeValue(String attributename) {
    	Enumeration e = subNodes.elements();

    	while (e.hasMoreElements()) {
    		
    		NEXMLGenericNode obj = (NEXMLGenericNode) e.nextElement();
    		
    		if (obj.getName() == null) continue;

    		if (obj.getName().equals(attributename) && obj.getNodeType() == ATTRIBUTE)
    			return obj.getValue();
		}
    	
    	return null;
	}
	
	/**
	 * Returns the text of the first ELEMENT child with that name; null means either no such child
	 * or one without text, and the value comes back untrimmed.
	 */
	public String getSubElementValue(String elementname) {
		Enumeration e = subNodes.elements();

    	while (e.hasMoreElements()) {
    		NEXMLGenericNode obj = (NEXMLGenericNode) e.nextElement();
    		
    		if (obj.getName() == null) continue;
    		
    		if (obj.getNodeType() == ELEMENT && (obj.getName().equals(elementname)))
    			return obj.getValue();
		}
    	
    	return null;
	}

	/**
	 * The deep form looks on this node first and then on each ancestor in turn; the first value
	 * found is parsed.
	 */
	public NECalendarDate getAttributeAsDate(String attributename, boolean deep) {

		String attrValue = getAttributeValue(attributename, deep);
		
		if (attrValue == null) return null;

		return new NECalendarDate(attrValue);
	}

	public NECalendarDate getAttributeAsDate(String attributename) {

		String attrValue = getAttributeValue(attributename);
		
		if (attrValue == null) return null;

		return new NECalendarDate(attrValue);
	}

	/**
	 * A missing attribute gives 0; the text is trimmed, so " 42 " gives 42, and non-numeric text
	 * throws NumberFormatException.
	 */
	public int getAttributeIntValue(String attributename, boolean deep) {
		
		String attrValue = getAttributeValue(attributename, deep);
		
		if (attrValue == null) return 0;

		return Integer.parseInt(attrValue.trim());
	}

	public int getAttributeIntValue(String attributename) {
		
		String attrValue = getAttributeValue(attributename);
		
		if (attrValue == null) return 0;

		return Integer.parseInt(attrValue.trim());
	}
	
	public long getAttributeLongValue(String attributename, boolean deep) {
		
		String attrValue = getAttributeValue(attributename, deep);
		
		if (attrValue == null) return 0;

		return Long.parseLong(attrValue.trim());
	}

	public long getAttributeLongValue(String attributename) {
		
		String attrValue = getAttributeValue(attributename);
		
		if (attrValue == null) return 0;

		return Long.parseLong(attrValue.trim());
	}
	
	/**
	 * Boolean.valueOf of the trimmed text: "TRUE" gives true, "yes" gives false, and a missing
	 * attribute gives false too.
	 */
	public boolean getAttributeBooleanValue(String attributename, boolean deep) {
		
		String attrValue = getAttributeValue(attributename, deep);
		
		if (attrValue == null) return false;

		return Boolean.valueOf(attrValue.trim());
	}

	public boolean getAttributeBooleanValue(String attributename) {
		
		String attrValue = getAttributeValue(attributename);
		
		if (attrValue == null) return false;

		return Boolean.valueOf(attrValue.trim());
	}
	
	/**
	 * Reads the base-2 digits written by addBinaryAttribute: "101" gives 5, and the 32 ones
	 * written for -1 parse back to -1 because parseUnsignedInt accepts the full 32-bit range. The
	 * text is not trimmed.
	 */
	public Integer getAttributeAsBinary(String attributename) {
		
		String attrValue = getAttributeValue(attributename);
		
		if (attrValue == null) return null;

		return Integer.parseUnsignedInt(attrValue, 2);
	}
   
   /**
    * Null when absent, otherwise true only for "true" in any case after trimming.
    */
   public Boolean getAttributeAsBoolean(String attributename) {
	   
	   String attrValue = getAttributeValue(attributename);
	   
	   if (attrValue == null) return null;
	   
	   return new Boolean(attrValue.trim());
   }
   
   /**
    * Built from the trimmed text; non-numeric text throws NumberFormatException, and a missing
    * attribute gives null.
    */
   public Integer getAttributeAsInteger(String attributename) {
	   
	   String attrValue = getAttributeValue(attributename);
	   
	   if (attrValue == null) return null;
	   
	   return new Integer(attrValue.trim());
   }

   public Long getAttributeAsLong(String attributename) {
	   
	   String attrValue = getAttributeValue(attributename);
	   
	   if (attrValue == null) return null;
	   
	   return new Long(attrValue.trim());
   }
   /**
    * No comma replacement here, unlike getAttributeDoubleValue: "1,5" throws
    * NumberFormatException, while that method returns 1.5.
    */
   public Double getAttributeAsDouble(String attributename) {
	   
	   String attrValue = getAttributeValue(attributename);
	   
	   if (attrValue == null) return null;
	   
	   return new Double(attrValue.trim());
   }

   
   /**
    * A missing attribute gives 0.0; a decimal comma is turned into a point before parsing.
    */
   public double getAttributeDoubleValue(String attributename, boolean deep) {
	   
	   String attrValue = getAttributeValue(attributename, deep);
		
	   if (attrValue == null) return 0.0;
	   
	   return Double.parseDouble(attrValue.replace(',', '.').trim());
   }
   
   public double getAttributeDoubleValue(String attributename) {
	   
	   String attrValue = getAttributeValue(attributename);
		
	   if (attrValue == null) return 0.0;
	   
	   return Double.parseDouble(attrValue.replace(',', '.').trim());
   }


	/**
	 * A miss on this node asks the parent with deep still set, so the search climbs until some
	 * node has the attribute or the root is passed. If only the grandparent has lang="de", a
	 * grandchild asked with deep true returns "de".
	 */
	public String getAttributeValue(String attributename, boolean deep) {
    	
		String attrValue = getAttributeValue(attributename);
		
		// A value found on this node wins, even when an ancestor holds a different one.
		if ((attrValue == null) && deep && (parent != null)) {
			attrValue = parent.getAttributeValue(attributename, deep);
		}
		
    	return attrValue;
	}
	
	/**
	 * The comparison is exact and case-sensitive; a null attributevalue never matches.
	 */
	public boolean hasAttribute(String attributename, String attributevalue, boolean deep) {

		String attrValue = getAttributeValue(attributename, deep);
		
		if ((attrValue != null) && attrValue.equals(attributevalue)) return true;
		
		return false;
	}

	/**
	 * Checks this node only, without climbing to ancestors.
	 */
	public boolean hasAttribute(String attributename) {

		String attrValue = getAttributeValue(attributename);
		
		if (attrValue != null) return true;
		
		return false;
	}

	public boolean hasAttribute(String attributename, boolean deep) {

		String attrValue = getAttributeValue(attributename, deep);
		
		if (attrValue == null) return false;
		
		return true;
	}

	public void addElement(NEXMLNamespace gxns, String name, Double doubleValue) {
		
    	// Elements are added only when this node's type constant is not greater than ELEMENT.
    	// A null or empty name or a null value adds nothing. The child attaches itself through the
    	// parent constructor.
    	if ((name == null) || (doubleValue == null) || (type > ELEMENT) || name.equals("")) return;
    		    	
    	// The child keeps gxns as its own namespace, which the writers print as its prefix and
    	// declaration. It is attached and counted inside the constructor before its value is set;
    	// addSubNode does not look at element values.
    	NEXMLGenericNode obj = new NEXMLGenericNode(this, gxns, name);
    	obj.setValue(doubleValue.toString());
	}

	public void addElement(NEXMLNamespace gxns, String name, Integer intValue) {
		
    	if ((name == null) || (intValue == null) || (type > ELEMENT) || name.equals("")) return;
    		    	
    	NEXMLGenericNode obj = new NEXMLGenericNode(this, gxns, name);
    	obj.setValue(intValue.toString());
	}
	
	public void addElement(NEXMLNamespace gxns, String name, Long longValue) {
		
    	if ((name == null) || (longValue == null) || (type > ELEMENT) || name.equals("")) return;
    		    	
    	NEXMLGenericNode obj = new NEXMLGenericNode(this, gxns, name);
    	obj.setValue(longValue.toString());
	}

	public void addElement(NEXMLNamespace gxns, String name, Boolean boolValue) {
		
    	if ((name == null) || (boolValue == null) || (type > ELEMENT) || name.equals("")) return;
    		    	
    	NEXMLGenericNode obj = new NEXMLGenericNode(this, gxns, name);
    	obj.setValue(boolValue.toString());
	}

	
	public void addElement(NEXMLNamespace gxns, String name, NECalendarDate tscontent) {
		
    	if ((name == null) || (tscontent == null) || (type > ELEMENT) || name.equals("")) return;
    		    	
    	NEXMLGenericNode obj = new NEXMLGenericNode(this, gxns, name);
    	obj.setValue(tscontent.toUTCString());
	}

	public void addElement(NEXMLNamespace gxns, String name, String textcontent) {
    	if ((name == null) || (textcontent == null) || (type > ELEMENT) || name.equals("")) return;
    		    	
    	NEXMLGenericNode obj = new NEXMLGenericNode(this, gxns, name);
    	obj.setValue(textcontent);
	}

	/**
	 * Adds an empty child element, which the writers emit as a self-closing tag until it gets text
	 * or children.
	 */
	public void addElement(NEXMLNamespace gxns, String name) {
    	if ((name == null) || (type > ELEMENT) || name.equals("")) return;
    		    	
    	new NEXMLGenericNode(this, gxns, name);    	
	}
	
	/**
	 * The cast selects the namespace overload; a bare null would match both
	 * addElement(NEXMLNamespace, String) and addElement(String, String) and not compile.
	 */
	public void addElement(String name) {
		addElement((NEXMLNamespace)null, name);
	}

	public void addElement(String name, String textcontent) {
		addElement((NEXMLNamespace) null, name, textcontent);
	}
		
	public void addElement(String name, NECalendarDate tscontent) {
		addElement(null, name, tscontent);
	}
	
	public void addElement(String name, Double doubleValue) {
		addElement(null, name, doubleValue);
	}

	public void addElement(String name, Integer intValue) {
		addElement(null, name, intValue);
	}
	
	public void addElement(String name, Long longValue) {
		addElement(null, name, longValue);
	}

	public void addElement(String name, Boolean boolValue) {
		addElement(null, name, boolValue);
	}
	
	
	/**
	 * Hands this node to the object's writeTo, which decides what to add beneath it.
	 */
	public void addObject(NEXMLInterface object, NEXMLContext context, boolean ignoreNull) {		
    	if ((object == null) || (type > ELEMENT) || (name == null) || name.equals("")) return;
		object.writeTo(this, context, ignoreNull);
	}
	
	/**
	 * The wrapper named nodename is attached before writeTo runs, so it remains, empty, even when
	 * the object adds nothing.
	 */
	public void addObjectInNode(String nodename, NEXMLInterface object, NEXMLContext context, boolean ignoreNull) {		
    	if ((object == null) || (type > ELEMENT) || (name == null) || name.equals("")) return;
    	NEXMLGenericNode newNode = new NEXMLGenericNode(this, nodename);
		object.writeTo(newNode, context, ignoreNull);
	}

	/**
	 * Relies on writeTo returning the node it created, which is then renamed to tag; a null return
	 * would throw NullPointerException at setName.
	 */
	public void addObjectWithTag(String tag, NEXMLInterface object, NEXMLContext context, boolean ignoreNull) {	
		if ((object == null) || (tag == null) || tag.equals("") || (type > ELEMENT) || (name == null) || name.equals("")) return;
    	NEXMLNode newNode = object.writeTo(this, context, ignoreNull);
    	newNode.setName(tag);
	}

	/**
	 * Writes each object straight into this node in vector order and skips null entries; each
	 * non-null entry must implement NEXMLInterface or the cast throws.
	 */
	public void addObjects(Vector objects, NEXMLContext context, boolean ignoreNull) {
		
    	if ((objects == null) || (type > ELEMENT) || (name == null) || name.equals("")) return;
    	
		Enumeration e = objects.elements();

		while (e.hasMoreElements()) {
			
			NEXMLInterface object = (NEXMLInterface) e.nextElement();
			
			if (object == null) continue;  

			object.writeTo(this, context, ignoreNull);
		}
	}
	
	/**
	 * An empty or null vector creates no wrapper, so no empty nodename element appears.
	 */
	public void addObjectsInNode(String nodename, Vector objects, NEXMLContext context, boolean ignoreNull) {
		
    	if ((objects == null) || (objects.size() <= 0) || 
    		(nodename == null) || (nodename.equals("")) || 
    		(type > ELEMENT) || (name == null) || name.equals("")) return;
    	
		NEXMLGenericNode newNode = new NEXMLGenericNode(this, nodename);
		Enumeration e = objects.elements();

		while (e.hasMoreElements()) {
			
			NEXMLInterface object = (NEXMLInterface) e.nextElement();
			
			if (object == null) continue;  

			object.writeTo(newNode, context, ignoreNull);
		}
	}

	/**
	 * Each node returned by writeTo inside the new wrapper named nodename is renamed to tag,
	 * replacing the element name the object chose.
	 */
	public void addObjectsInNodeWithTag(String nodename, String tag, Vector objects, NEXMLContext context, boolean ignoreNull) {
		
    	if ((objects == null) || (objects.size() <= 0) || 
    		(tag == null) || (tag.equals("")) || 
    		(type > ELEMENT) || (name == null) || name.equals("")) return;
    	
		NEXMLGenericNode parentNode = new NEXMLGenericNode(this, nodename);
		Enumeration e = objects.elements();

		while (e.hasMoreElements()) {
			
			NEXMLInterface object = (NEXMLInterface) e.nextElement();
		
			if (object == null) continue;  
			
			NEXMLNode newNode = object.writeTo(parentNode, context, ignoreNull);
			newNode.setName(tag);
			
		}
	}
	
	/**
	 * Same renaming as addObjectsInNodeWithTag, but the returned nodes sit directly under this
	 * node.
	 */
	public void addObjectsWithTag(String tag, Vector objects, NEXMLContext context, boolean ignoreNull) {
	
    	if ((objects == null) || (tag == null) || tag.equals("") || (type > ELEMENT) || (name == null) || name.equals("")) return;
    	
		Enumeration e = objects.elements();
	
		while (e.hasMoreElements()) {
			
			NEXMLInterface object = (NEXMLInterface) e.nextElement();
		
			if (object == null) continue;  
			
			NEXMLNode newNode = object.writeTo(this, context, ignoreNull);
			newNode.setName(tag);
			
		}
	}
	
	/**
	 * Attaches a new ATTRIBUTE child through the parent constructor. Adding the same name twice
	 * keeps both children: getAttributeValue returns the first, while the writers print both;
	 * setAttribute overwrites instead.
	 */
	public void addAttribute(String attributename, String attributevalue) {
		if ((type <= ELEMENT)  && (attributevalue != null) && 
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, attributevalue);
		}
	}

	/**
	 * Double.toString gives text such as "2.5" or "1.0E-4", which getAttributeDoubleValue reads
	 * back.
	 */
	public void addAttribute(String attributename, Double attributevalue) {
		if ((type <= ELEMENT)  && (attributevalue != null) && 
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, Double.toString(attributevalue));
		}
	}

	public void addAttribute(String attributename, Integer attributevalue) {
		if ((type <= ELEMENT)  && (attributevalue != null) && 
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, Integer.toString(attributevalue));
		}
	}

	public void addAttribute(String attributename, Long attributevalue) {
		if ((type <= ELEMENT)  && (attributevalue != null) && 
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, Long.toString(attributevalue));
		}
	}

	public void addAttribute(String attributename, Boolean attributevalue) {
		if ((type <= ELEMENT)  && (attributevalue != null) && 
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, Boolean.toString(attributevalue));
		}
	}

	/**
	 * Primitive overloads need no null check because a value is always present.
	 */
	public void addAttribute(String attributename, double attributevalue) {
		if ((type <= ELEMENT)  &&
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, Double.toString(attributevalue));
		}
	}

	public void addAttribute(String attributename, long attributevalue) {
		if ((type <= ELEMENT)  &&
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, ""+attributevalue);
		}
	}
	
	public void addAttribute(String attributename, int attributevalue) {
		if ((type <= ELEMENT)  &&
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, ""+attributevalue);
		}
	}
	
	/**
	 * Stores base-2 digits without leading zeros, so 5 becomes "101" and -1 becomes 32 ones;
	 * getAttributeAsBinary reads them back.
	 */
	public void addBinaryAttribute(String attributename, int attributevalue) {
		if ((type <= ELEMENT)  &&
			(attributename != null) && !attributename.equals("")) {
			new NEXMLGenericNode(this, attributename, Integer.toBinaryString(attributevalue));
		}
	}
	
	/**
	 * Unlike its siblings, this overload checks nothing itself; only addSubNode's rules apply, so
	 * it is refused on an ATTRIBUTE node but accepted even with a null or empty name.
	 */
	public void addAttribute(String attributename, boolean flag) {
		new NEXMLGenericNode(this, attributename, Boolean.valueOf(flag).toString());
	}
	
	/**
	 * Stored as the date's UTC string, the form getAttributeAsDate parses back.
	 */
	public void addAttribute(String attributename, NECalendarDate ts) {
		if ((type <= ELEMENT) && (ts != null) && 
			(attributename != null) && !attributename.equals("")) {
			NEXMLGenericNode obj = new NEXMLGenericNode(attributename, ts);
		    obj.setParentNode(this);
		    addSubNode(obj);
    	}
	}
	
	/**
	 * The value is replaced by the date string before addSubNode runs, so the attached attribute
	 * never carries the empty placeholder.
	 */
	public void addDateAttribute(String attributename, Long ts){
		if ((type <= ELEMENT) && 
			(attributename != null) && !attributename.equals("")){
			NEXMLGenericNode obj = new NEXMLGenericNode(attributename, "");
		    obj.setParentNode(this);
		    obj.setValue(new NECalendarDate(ts));
		    addSubNode(obj);
		}
	}
	
	/**
	 * Stores the enum's getValue text; if that is null, addSubNode drops the attribute.
	 */
	public void addAttribute(String attributename, NEEnumType enumer) {
		if ((type <= ELEMENT) && (enumer != null) && 
			(attributename != null) && !attributename.equals("")) {
			NEXMLGenericNode obj = new NEXMLGenericNode(attributename, enumer.getValue());
		    obj.setParentNode(this);
		    addSubNode(obj);
		}
	}

	/**
	 * With deep set, the attribute is written only when the inherited value differs: if the parent
	 * has unit="m", adding unit="m" here does nothing while unit="cm" is added. Only ancestors are
	 * asked, not this node, so an attribute of the same name already here gets a second one.
	 */
	public void addAttribute(String attributename, String attributevalue, boolean deep) {
		if (!deep || (parent == null)) {
			addAttribute(attributename, attributevalue);
			return;
		}
			
   		if (type <= ELEMENT) {
   			
   			String attrValue = parent.getAttributeValue(attributename, deep);
   			
   			if ((attrValue == null) || !attrValue.equals(attributevalue)) {
   				addAttribute(attributename, attributevalue);
			}
		}
	}
	
	/**
	 * Same rule as the String variant, but only for nodes of exactly ELEMENT, and the
	 * comparison uses NECalendarDate.equals.
	 */
	public void addAttribute(String attributename, NECalendarDate ts, boolean deep) {
		
		if ((ts == null) || (attributename == null)) return;

		if (!deep || (parent == null)) {
			addAttribute(attributename, ts);
			return;
		}
						
   		if (type == ELEMENT) {
   			
   			NECalendarDate attrValue = parent.getAttributeAsDate(attributename, deep);
   			
   			if ((attrValue == null) || !attrValue.equals(ts)) {
   				addAttribute(attributename, ts);
			}
		}
	}

	/**
	 * Compares the enum's text with the value inherited from the ancestors and adds it only when
	 * they differ, and only on nodes of exactly ELEMENT.
	 */
	public void addAttribute(String attributename, NEEnumType enumer, boolean deep) {

		if ((enumer == null) || (attributename == null)) return;

		if (!deep || (parent == null)) {
			addAttribute(attributename, enumer);
			return;
		}
			
   		if (type == ELEMENT) {
   			
   			String attrValue = parent.getAttributeValue(attributename, deep);
   			
   			if ((attrValue == null) || !attrValue.equals(enumer.getValue())) {
   				addAttribute(attributename, enumer.getValue());
			}
		}
	}


	/**
	 * Unlike the deep addAttribute variants, the lookup starts at this node, so an equal value set
	 * here or inherited leaves everything unchanged. Values compare as text: Boolean.TRUE matches
	 * "true" but not "True".
	 */
	public void setAttribute(String name, Boolean value, boolean deep) {
		if (!deep || (parent == null)) {
			setAttribute(name, value);
			return;
		}
			
   		if (type == ELEMENT) {   			
   			String attrValue = getAttributeValue(name, deep);   			
   			// A null value never equals a found text, so it always reaches setAttribute, which
   			// then clears an attribute here or adds nothing.
   			if ((attrValue == null) || !attrValue.equals(Objects.toString(value, null))) {
   				setAttribute(name, value);
			}
		}
	}
	
	/**
	 * Overwrites the first attribute of that name, or creates one when none exists, and only on
	 * nodes of exactly ELEMENT. A null value creates nothing new. An existing attribute is
	 * set to null instead, and the writers then skip its name and value.
	 */
	public void setAttribute(String name, Boolean value) {

		if ((type == ELEMENT) && (name != null) && !name.equals("")) {
	     	Enumeration e = subNodes.elements();
	    	while (e.hasMoreElements()) {
	    		NEXMLGenericNode obj = (NEXMLGenericNode) e.nextElement();
	    		// Each child must have a non-null name at this point, because getName is called
	    		// before the type test.
	    		if (obj.getName().equals(name) && obj.getNodeType() == ATTRIBUTE) {
	    			obj.setValue(value);
	    			return;
	    		}
			}
	    	// If not found, create new one
	    	addAttribute(name, value);
		}
	}
        
	public void setAttribute(String name, Double value, boolean deep) {
		if (!deep || (parent == null)) {
			setAttribute(name, value);
			return;
		}
			
   		if (type == ELEMENT) {   			
   			String attrValue = getAttributeValue(name, deep);   			
   			if ((attrValue == null) || !attrValue.equals(Objects.toString(value, null))) {
   				setAttribute(name, value);
			}
		}
	}
	
	/**
	 * Overwrites the first matching attribute with Double.toString text or creates one; a null
	 * value clears an existing attribute and otherwise adds nothing.
	 */
	public void setAttribute(String name, Double value) {
		
		if ((type == ELEMENT) && (name != null) && !name.equals("")) {
	     	Enumeration e = subNodes.elements();
	    	while (e.hasMoreElements()) {
	    		NEXMLGenericNode obj = (NEXMLGenericNode) e.nextElement();
	    		if (obj.getName().equals(name) && obj.getNodeType() == ATTRIBUTE) {
	    			obj.setValue(value);
	    			return;
	    		}
			}
	    	// If not found, create new one
	    	addAttribute(name, value);
		}
	}
	
	/**
	 * ts must not be null once this node or an ancestor holds a value, because its UTC string is
	 * taken for the comparison.
	 */
	public void setAttribute(String name, NECalendarDate ts, boolean deep) {
		if (!deep || (parent == null)) {
			setAttribute(name, ts);
			return;
		}
			
   		if (type == ELEMENT) {   			
   			String attrValue = getAttributeValue(name, deep);
   			if ((attrValue == null) || !attrValue.equals(ts.toUTCString())) {
   				setAttribute(name, ts);
			}
		}
	}
	
	public void setAttribute(String name, Integer value, boolean deep) {
		if (!deep || (parent == null)) {
			setAttribute(name, value);
			return;
		}
			
   		if (type == ELEMENT) {   			
   			String attrValue = getAttributeValue(name, deep);   			
   			if ((attrValue == null) || !attrValue.equals(Objects.toString(value, null))) {
   				setAttribute(name, value);
			}
		}
	}
    
	/**
	 * Same overwrite-or-create rule as the Double form, with Integer.toString text.
	 */
	public void setAttribute(String name, Integer value) {

		if ((type == ELEMENT) && (name != null) && !name.equals("")) {
	     	Enumeration e = subNodes.elements();
	    	while (e.hasMoreElements()) {
	    		NEXMLGenericNode obj = (NEXMLGenericNode) e.nextElement();
	    		if (obj.getName().equals(name) && obj.getNodeType() == ATTRIBUTE) {
	    			obj.setValue(value);
	    			return;
	    		}
			}
	    	// If not found, create new one
	    	addAttribute(name, value);
		}
	}

	/**
	 * A matching attribute is overwritten in place and keeps its position among the children; a
	 * new one goes to the end.
	 */
	public void setAttribute(String name, String value) {

	    if ((type == ELEMENT) && (name != null) && !name.equals("")) {
	    	Enumeration e = subNodes.elements();
	    	while (e.hasMoreElements()) {
	    		NEXMLGenericNode obj = (NEXMLGenericNode) e.nextElement();
	    		if (obj.getName().equals(name) && obj.getNodeType() == ATTRIBUTE) {
	    			obj.setValue(value);	    			
	    			return;
	    		}
			}
	    	// If not found, create new one
	    	if (value != null) {
				NEXMLGenericNode obj = new NEXMLGenericNode(name, value);
			    obj.setParentNode(this);
			    addSubNode(obj);
	    	}
		}
	}
    
	/**
	 * Unlike the other setAttribute overloads, this one also works on node types below
	 * ELEMENT.
	 */
	public void setAttribute(String name, NECalendarDate ts) {

	    if ((type <= ELEMENT) && (name != null) && !name.equals("")) {
	    	Enumeration e = subNodes.elements();
	    	while (e.hasMoreElements()) {
	    		NEXMLGenericNode obj = (NEXMLGenericNode) e.nextElement();
	    		if (obj.getName().equals(name) && obj.getNodeType() == ATTRIBUTE) {
	    			obj.setValue(ts);	    			
	    			return;
	    		}
			}
	    	// If not found, create new one
	    	if (ts != null) {
				NEXMLGenericNode obj = new NEXMLGenericNode(name, ts);
			    obj.setParentNode(this);
			    addSubNode(obj);
	    	}
		}		
	}

	/**
	 * Writes the value unless this node already has it or inherits it: with lang="de" on an
	 * ancestor, setAttribute("lang", "de", true) adds nothing, while "en" adds lang="en" here.
	 */
	public void setAttribute(String name, String value, boolean deep) {
		if (!deep || (parent == null)) {
			setAttribute(name, value);
			return;
		}
			
   		if (type == ELEMENT) {   			
   			String attrValue = getAttributeValue(name, deep);
   			if ((attrValue == null) || !attrValue.equals(value)) {
   				setAttribute(name, value);
			}
		}
	}
	
	/**
	 * An ATTRIBUTE node takes no children, a PI node takes only attributes, an attribute child
	 * needs a value and a PI child needs a DOCUMENT parent. The node is not removed from any
	 * earlier parent, and adding the same node twice lists and counts it twice.
	 */
	public void addSubNode(NEXMLNode node) {
		
    	if ((node == null) || (type == ATTRIBUTE) ||
    		((type == PI) && (node.getNodeType() != ATTRIBUTE))) return;
    	
      	if (node.getNodeType() == ELEMENT) {
    		// Counted so the writers can choose between a self-closing and a full tag without
    		// scanning the children.
    		subElementPos++;
    	}
      	else if (node.getNodeType() == ATTRIBUTE) {
      		if (node.getValue() == null) return;
      	}
      	else if (node.getNodeType() == PI) {
      		if (type != DOCUMENT) return;
      	}
      	
      	// The parent link is set only after every check has passed, so a refused node keeps its
      	// old parent.
      	node.setParentNode(this);
    	subNodes.add(node);
    }
	
	/**
	 * Removes the first occurrence and lowers the element count to match; a node that is not a
	 * child is ignored.
	 */
	public void removeSubNode(NEXMLNode node) {
		
    	if ((node == null) || !subNodes.contains(node)) return;
    	
		subNodes.removeElement(node);
	    if (node.getNodeType() == ELEMENT) subElementPos--;	
	    node.setParentNode(null);
	}
	
	/**
	 * Writes this node and everything below it, with the XML prolog only when this node is a
	 * DOCUMENT.
	 */
	public String toXMLString()	{
		return toXMLStringBuffer(null).toString();
	}

	/**
	 * Returns only this node's own namespace, never one from an ancestor.
	 */
	public NEXMLNamespace getNamespace(NEXMLContext context) {
		// Context not yet implemented
		return namespace;
	}
	
	public void setNamespace(NEXMLNamespace ns) {
		namespace = ns;
	}
	
	/**
	 * Appends to the given buffer, or to a new one when it is null, and returns it; children are
	 * written by recursive calls sharing that buffer.
	 */
	public StringBuffer toXMLStringBuffer(StringBuffer buffer) {
			
		if (buffer == null) {
			buffer = new StringBuffer();
		}
    	
    	switch (type) {
	    	// DOCUMENT has no break: after the prolog and processing instructions it falls into
	    	// ELEMENT, so the document node itself becomes the root tag under its own name.
	    	case DOCUMENT:
	    		buffer.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
	    		// write the instruction
	    		Enumeration e = subNodes.elements();
	    		while (e.hasMoreElements()) {
	    			NEXMLGenericNode node = (NEXMLGenericNode) e.nextElement();
	    			// Only PI children are written here; the ELEMENT branch below skips them.
	    			if (node.getNodeType() == PI) node.toXMLStringBuffer(buffer);
	    		}
	    	case ELEMENT:
	    		// Each element starts on a new line, so output begins with a line break even
	    		// without a prolog.
	    		buffer.append("\n<");
		    	// If a namespace has been set we use this one when printing out the attriutes and elements	
		    	if (namespace != null) {
					if (namespace.hasPrefix()) {
						buffer.append(namespace.getPrefix());
						buffer.append(":");
					}		    	
					buffer.append(name);
					buffer.append(" ");
				 	// The declaration is written on every element that has its own namespace,
				 	// whether or not an ancestor already declared it.
				 	buffer.append(namespace.getAttributeName());
					buffer.append("=\"");							    		
					buffer.append(namespace.getUri());
					buffer.append("\"");
		    	}
		        // If no local namespace has been set we use the parent one if it exist
		    	else if ((parent != null) && (parent.getNamespace(null) != null) && parent.getNamespace(null).hasPrefix()) {
					// Only the direct parent's namespace is consulted; a prefix set on a
					// grandparent is not inherited.
					buffer.append(parent.getNamespace(null).getPrefix());
					buffer.append(":");
					buffer.append(name);
		    	}
		    	else {
		    		buffer.append(name);
		    	}
			    	    		
	    		// Attributes go inside the start tag in insertion order, each after a space; their
	    		// names are written as is and only values are escaped.
	    		Enumeration e1 = subNodes.elements();
	    		while (e1.hasMoreElements()) {
	    			NEXMLGenericNode node = (NEXMLGenericNode) e1.nextElement();
	    			if (node.getNodeType() == ATTRIBUTE) {
	    				buffer.append(" ");
	    				node.toXMLStringBuffer(buffer);
	    			}
	    		}
	    			    		
				// An element "a" with no children and no text gives "\n<a/>"; one with attribute
				// x="1" and text "t" gives "\n<a x="1">t</a>".
				if ((subElementPos <= 0) && ((value == null) || value.equals(""))) {
					buffer.append("/>");
				}
				else {
					buffer.append(">");
					if (value != null && !value.equals("")) {
						// Text comes before child elements, so mixed content is written as the
						// value first and the children after it.
						valueToXMLStringBuffer(buffer);
					}
					boolean hasSubelements = false;
					Enumeration e2 = subNodes.elements();
					while (e2.hasMoreElements()) {
						
						NEXMLGenericNode node = (NEXMLGenericNode) e2.nextElement();
						
						if (node.getNodeType() == ELEMENT) {
							hasSubelements = true;
							node.toXMLStringBuffer(buffer);
						}
					}
					// A closing tag after child elements goes on its own line; text-only elements
					// close on the same line.
					if (hasSubelements) {
						buffer.append("\n</");
					} else {
						buffer.append("</");							
					}
					// The closing prefix comes from the own namespace when it reports isComplete,
					// or, with no own namespace, from the parent's prefix as in the start tag.
					if (namespace != null && namespace.isComplete()) {
						buffer.append(namespace.getPrefix());
						buffer.append(":");
					}
					else if (namespace == null && (parent != null) && (parent.getNamespace(null) != null) && parent.getNamespace(null).hasPrefix()) {
						buffer.append(parent.getNamespace(null).getPrefix());
						buffer.append(":");
					}
					buffer.append(name);
					buffer.append(">" );				
				}
			break;

	    	// An attribute with a null value writes nothing at all, not even its name.
	    	case ATTRIBUTE:
	    		if (value != null) {
	    			buffer.append(name);
	    			buffer.append("=\"");
	    			valueToXMLStringBuffer(buffer);
	    			buffer.append("\"");
	    		}
	    		break;
	    		
	    	// Writes a processing instruction such as "<?name a="1"?>" from its attribute
	    	// children.
	    	case PI:
	    		buffer.append("\n<?");
	    		buffer.append(name);
	    		Enumeration e3 = subNodes.elements();
	    		while (e3.hasMoreElements()) {
	    			NEXMLGenericNode node = (NEXMLGenericNode) e3.nextElement();
	    			if (node.getNodeType() == ATTRIBUTE) {
	    				buffer.append(" ");
	    				node.toXMLStringBuffer(buffer);
	    			}
	    		}
	    		buffer.append("?>");
    	}
    	return buffer;
    }
	
	/**
	 * Both prefix and uri must be given for the prefixed form; if either is null the nodes' own
	 * namespaces are used.
	 */
	public String toXMLString(String prefix, String uri) {
		if ((prefix != null) && (uri != null)) {
			return toXMLStringBuffer(null, prefix, uri).toString();
		}
		else {
			return toXMLStringBuffer(null).toString();
		}
	}

	/**
	 * Forces one prefix on every element, ignoring the nodes' own namespaces, and declares it only
	 * on a node without a parent. With prefix "p" and uri "u", a root named r starts as "<p:r
	 * xmlns:p="u"" and a child as "<p:child".
	 */
	public StringBuffer toXMLStringBuffer(StringBuffer buffer, String prefix, String uri) {
		
		if (buffer == null) {
			buffer = new StringBuffer();
		}
    	
    	switch (type) {
	    	case DOCUMENT:
	    		buffer.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
	    		// write the instruction
	    		Enumeration e = subNodes.elements();
	    		while (e.hasMoreElements()) {
	    			NEXMLGenericNode node = (NEXMLGenericNode) e.nextElement();
	    			if (node.getNodeType() == PI) node.toXMLStringBuffer(buffer, prefix, uri);
	    		}
	    	case ELEMENT:
	    		buffer.append("\n<" + prefix + ":");
		    	buffer.append(name);
		    	// The namespace is only printed if a parent element is missing.
    			if (!hasParentNode()) {
					buffer.append(" xmlns:" + prefix + "=\"" + uri + "\"");
    			}

	    		Enumeration e1 = subNodes.elements();
	    		while (e1.hasMoreElements()) {
	    			NEXMLGenericNode node = (NEXMLGenericNode) e1.nextElement();
	    			if (node.getNodeType() == ATTRIBUTE) {
	    				buffer.append(" ");
	    				// Attributes go through the plain writer, so they never get the prefix.
	    				node.toXMLStringBuffer(buffer);
	    			}
	    		}
	    			    		
				if ((subElementPos <= 0) && ((value == null) || value.equals(""))) {
					buffer.append("/>");
				}
				
				else {
					buffer.append(">");
					if (value != null && !value.equals("")) {
						valueToXMLStringBuffer(buffer);
					}
					boolean hasSubelements = false;
					Enumeration e2 = subNodes.elements();
					while (e2.hasMoreElements()) {
						NEXMLGenericNode node = (NEXMLGenericNode) e2.nextElement();
						if (node.getNodeType() == ELEMENT) {
							hasSubelements = true;
							node.toXMLStringBuffer(buffer, prefix, uri);
						}
					}
					if (hasSubelements) {
						buffer.append("\n</");
					} else {
						buffer.append("</");							
					}
					buffer.append(prefix + ":");
					buffer.append(name);
					buffer.append(">" );				
				}
			break;

	    	case ATTRIBUTE:
	    		if (value != null) {
	    			buffer.append(name);
	    			buffer.append("=\"");
	    			valueToXMLStringBuffer(buffer);
	    			buffer.append("\"");
	    		}
	    		break;
	    		
	    	case PI:
	    		buffer.append("\n<?");
	    		buffer.append(name);
	    		Enumeration e3 = subNodes.elements();
	    		while (e3.hasMoreElements()) {
	    			NEXMLGenericNode node = (NEXMLGenericNode) e3.nextElement();
	    			if (node.getNodeType() == ATTRIBUTE) {
	    				buffer.append(" ");
	    				node.toXMLStringBuffer(buffer);
	    			}
	    		}
	    		buffer.append("?>");
    	}
    	return buffer;

    }

	/**
	 * The charset is chosen once here and passed down, so children never choose their own.
	 */
	public void writeToStream(OutputStream stream) throws IOException {
		writeToStream(stream, type == DOCUMENT ? StandardCharsets.ISO_8859_1 : Charset.defaultCharset());
	}

	/**
	 * A document is written in ISO-8859-1, the encoding its prolog names, and its children with
	 * it; a tree without a prolog keeps the platform's charset.
	 */
	private void writeToStream(OutputStream stream, Charset charset) throws IOException {
		
		// A null stream writes nothing and throws nothing.
		if (stream == null) return;
		
		switch (type) {
		
			case DOCUMENT:
				// Characters above 255 in values are already escaped by this point, but names are
				// not.
				stream.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>".getBytes(charset));
				
			// As in the buffer writer, DOCUMENT falls through to ELEMENT after the prolog; unlike
			// it, no processing-instruction children are written here.
			case ELEMENT:
				stream.write("\n<".getBytes(charset));
		    	// If a namespace has been set we use this one when printing out the attributes and elements	
		    	if (namespace != null) {
					if (namespace.hasPrefix()) {
						stream.write((namespace.getPrefix() + ":").getBytes(charset));
					}		    	
					stream.write(name.getBytes(charset));
					// The namespace attribute is only printed if a parent element is missing or if the parent element is an extension.
					if (!hasParentNode() || this.getParentNode().getName().equals("extension")) {
						stream.write((" " + namespace.getAttributeName() + "=\"" +  namespace.getUri() + "\"").getBytes(charset));
					}
		    	}
		        // If no local namespace has been set we use the parent one if it exist
		    	else if (hasParentNode() && (parent.getNamespace(null) != null) && parent.getNamespace(null).hasPrefix()) {
					// Here too only the direct parent's namespace supplies the prefix.
					stream.write((parent.getNamespace(null).getPrefix() + ":").getBytes(charset));
					stream.write(name.getBytes(charset));
		    	}
		    	else {
		    		stream.write(name.getBytes(charset));
		    	}
			    	    		
			    // Attributes
	    		Enumeration e1 = subNodes.elements();
	    		// Each attribute writes itself through the recursive call, which also flushes the
	    		// stream once per node.
	    		while (e1.hasMoreElements()) {
	    			NEXMLNode node = (NEXMLNode) e1.nextElement();
	    			if (node.getNodeType() == ATTRIBUTE) {
	    				stream.write(" ".getBytes(charset));
	    				((NEXMLGenericNode) node).writeToStream(stream, charset);
	    			}
	    		}
	    			    		
	    		// Value and sub elements
				if ((subElementPos <= 0) && ((value == null) || value.equals(""))) {
					stream.write("/>".getBytes(charset));
				}
				
				else {
					stream.write(">".getBytes(charset));
					if (value != null && !value.equals("")) {
						// Write the value
						stream.write(getValueAsXMLString().getBytes(charset));
					}
					boolean hasSubelements = false;
					Enumeration e2 = subNodes.elements();
					while (e2.hasMoreElements()) {
						
						NEXMLNode node = (NEXMLNode) e2.nextElement();
						
						if (node.getNodeType() == ELEMENT) {
							hasSubelements = true;
							((NEXMLGenericNode) node).writeToStream(stream, charset);
						}
					}
					if (hasSubelements) {
						stream.write("\n</".getBytes(charset));
					} else {
						stream.write("</".getBytes(charset));							
					}
					if (namespace != null && namespace.isComplete()) {
						stream.write((namespace.getPrefix()  + ":").getBytes(charset));
					}
					else if (namespace == null && hasParentNode() && (parent.getNamespace(null) != null) && parent.getNamespace(null).hasPrefix()) {
						stream.write((parent.getNamespace(null).getPrefix() + ":").getBytes(charset));
					}
					stream.write(name.getBytes(charset));
					stream.write(">".getBytes(charset));				
				}
		    	
				break;

	    	// A null value writes nothing; the escaped value keeps characters above 255 as numeric
	    	// references whatever the charset.
	    	case ATTRIBUTE:
	    		if (value != null) {
	    			stream.write(name.getBytes(charset));
	    			stream.write("=\"".getBytes(charset));
	    			stream.write(getValueAsXMLString().getBytes(charset));
	    			stream.write("\"".getBytes(charset));
	    		}
	    		break;
		}
		// Runs after every node, so a large tree flushes many times; a PI node reaches here
		// without writing anything.
		stream.flush();
    }
	
	/**
	 * value must not be null; both callers check it first.
	 */
	private String getValueAsXMLString() {
		return valueToXMLStringBuffer(null).toString();
	}
	
	/**
	 * Escapes the value so it can serve as element text or sit inside a double-quoted attribute.
	 * Runs of plain characters are copied in one piece. For "x&y", "x" is copied, "&amp;" is
	 * appended, and the trailing "y" is copied after the loop. Callers must make sure value is not
	 * null.
	 */
	private StringBuffer valueToXMLStringBuffer(StringBuffer buff) {
		if (buff == null) {
			buff = new StringBuffer();
		}

		char[] block = value.toCharArray();
		int last = 0;
		int i = 0;
		String stEntity = null;
		// last marks the first character not yet copied; a run of plain characters is copied only
		// when an entity interrupts it or the loop ends.
		while (i < block.length) {
			switch (block[i])
			{
			// Apostrophes are not escaped; values go only into element text or double-quoted
			// attributes, where a literal apostrophe is allowed.
			case '&':
				stEntity = "&amp;";
				break;
			case '<':
				stEntity = "&lt;";
				break;
			case '>':
				stEntity = "&gt;";
				break;
			case '"':
				stEntity = "&quot;";
				break;
			// Characters above 255 become decimal references, which keeps the output within the
			// ISO-8859-1 range declared in the prolog. For example U+20AC is written as "&#8364;",
			// while 233 stays a literal character; a surrogate pair gives one reference.
			default:
				// codePointAt joins a high and a low surrogate into one value, so U+1F600 yields
				// 128512 rather than two separate numbers.
				int cvalue = Character.codePointAt(block, i);
				if(cvalue > 255) {
					stEntity = new StringBuilder("&#").append(cvalue).append(";").toString();
				}
			}
			if(stEntity != null) {
				buff.append(block, last, i - last);
				buff.append(stEntity);
				stEntity = null;
				// For a surrogate pair charCount is 2, so i moves onto the low surrogate and the
				// i++ below steps past it: with the pair at 0 and 1, i becomes 1, last becomes 2
				// and scanning resumes at 2.
				i += Character.charCount(Character.codePointAt(block, i)) - 1;
				last = i+1;
			}
			i++;
		}
		// Copies the tail after the last entity; i equals block.length here, so i - last is the
		// tail length.
		if(last < block.length) {
			buff.append(block, last, i - last);
		}
		return buff;
	}
    
    /**
     * Debug text with no escaping; a missing value shows as value="null".
     */
    public String toString() {
    	return "name=\"" + name + "\" value=\"" + value +"\"";
    }
}
