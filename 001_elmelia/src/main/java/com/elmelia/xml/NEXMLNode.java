package com.elmelia.xml;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.object.type.NEEnumType;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * NEXML node interface, any implementation for the Document Object Model neorganizes the interface to the DOM.
 */
public interface NEXMLNode {
    /**
     * Node type codes for getNodeType and setNodeType. They differ from the org.w3c.dom.Node
     * constants, where ELEMENT_NODE is 1, so the two must not be mixed.
     */
    public static final int PI = 0;
    public static final int DOCUMENT = 1;
    public static final int ELEMENT = 2;
    public static final int ATTRIBUTE = 3;
    public static final int COMMENT = 4;

    /**
     * NEXMLDataMarshaller compares this name with String.equals against its registered tags, so
     * case and any prefix must match exactly.
     */
    public String getName();

    public void setName(String name);

    public String getValue();

    public NECalendarDate getDateValue();

    public int getIntValue();

    public Integer getValueAsInteger();

    /**
     * Gets value as long ...
     * 
     * @return
     */
    public long getLongValue();

    public Long getValueAsLong();

    /**
     * Gets value as boolean ...
     * 
     * @return
     */
    public boolean getBooleanValue();

    public Boolean getValueAsBoolean();

    /**
     * Gets value as double ...
     * 
     * @return
     */
    public double getDoubleValue();

    public Double getValueAsDouble();

    /**
     * Adds data to value ...
     * 
     * @param value
     */
    public void addValue(String value);

    /**
     * Sets value from data ...
     * 
     * @param value
     */
    public void setValue(String value);

    public void setValue(NECalendarDate value);
    
    public void setValue(Double value);
    
    public void setValue(Integer value);

    public void setValue(Long value);

    public void setValue(Boolean value);

    /**
     * Gets node-type of a node ...
     * 
     * @return
     */
    public int getNodeType();

    /**
     * Sets node-type of a node ...
     * 
     * @param nodeType
     */
    public void setNodeType(int nodeType);

    /**
     * Marks the node to be the starting of a document, therefore has the version / encoding
     */
    public void setFragmentRoot();

    /**
     * Gets the parental node ...
     * 
     * @return
     */
    public NEXMLNode getParentNode();

    public void setParentNode(NEXMLNode parent);

    /**
     * Returns whether a parent node exists
     * 
     * @return
     */
    public boolean hasParentNode();

    /**
     * Gets all sub-nodes of a node ...
     * 
     * @return
     */
    public Vector<NEXMLNode> getSubNodes();

    /**
     * Yields children of any node type; callers that need only elements check getNodeType against
     * ELEMENT.
     */
    public Iterator<NEXMLNode> getChildNodes();

    /**
     * Checks whether node has an element ...
     * 
     * @param name
     * @return
     */
    public boolean hasElement(String name);

    /**
     * Gets a particular sub-node of a node by name ...
     * 
     * @param name
     * @return
     */
    public NEXMLNode getSubNodeByName(String name);

    /**
     * Gets the attribute value
     * 
     * @param name
     * @return
     */
    public String getAttributeValue(String name);

    /**
     * Gets the value of a subnode ...
     * 
     * @param name
     * @return
     */
    public String getSubElementValue(String name);

    /**
     * Gets an attribute value as date ...
     * 
     * @param attribute
     * @param optional 
     * @return
     */
    public NECalendarDate getAttributeAsDate(String attribute, boolean optional);

    public NECalendarDate getAttributeAsDate(String attribute);

    /**
     * Gets attribute value as integer ...
     * 
     * @param attribute
     * @return
     */
    public int getAttributeIntValue(String attribute, boolean optional);

    public int getAttributeIntValue(String attribute);

    /**
     * Gets attribute value as long ...
     * 
     * @return
     */
    public long getAttributeLongValue(String name, boolean optional);

    public long getAttributeLongValue(String name);

    /**
     * Gets attribute value as boolean ...
     * 
     * @param attribute
     * @return
     */
    public boolean getAttributeBooleanValue(String attribute, boolean optional);

    public boolean getAttributeBooleanValue(String attribute);

    public Integer getAttributeAsBinary(String name);

    public Integer getAttributeAsInteger(String name);

    public Boolean getAttributeAsBoolean(String name);

    public Long getAttributeAsLong(String name);

    public Double getAttributeAsDouble(String name);

    /**
     * Gets attribute value as double ...
     * 
     * @param attribute
     * @return
     */
    public double getAttributeDoubleValue(String attribute, boolean optional);

    public double getAttributeDoubleValue(String attribute);

    /**
     * gets Attribute value
     * 
     * @param attribute
     * @return
     */
    public String getAttributeValue(String attribute, boolean optional);

    /**
     * checks whether the attribute exists with the given value
     * 
     * @param attribute
     * @return
     */
    public boolean hasAttribute(String attribute, String value, boolean exactValue);

    /**
     * checks whether the attribute exists
     * 
     * @param attribute
     * @return
     */
    public boolean hasAttribute(String attribute);

    public boolean hasAttribute(String attributeName, boolean atContext);

    public void addObject(NEXMLInterface bo, NEXMLContext context, boolean withVerbose);

    public void addObjectInNode(String node, NEXMLInterface bo, NEXMLContext context, boolean withVerbose);

    public void addObjectWithTag(String tag, NEXMLInterface bo, NEXMLContext context, boolean withVerbose);

    public void addObjects(Vector bo, NEXMLContext context, boolean withVerbose);

    public void addObjectsInNode(String node, Vector bo, NEXMLContext context, boolean withVerbose);

    public void addObjectsInNodeWithTag(String nodeTag, String tag, Vector bo, NEXMLContext context, boolean withVerbose);

    /**
     * Adds one or more objects ..
     * 
     * @param tag
     * @param bo
     * @param context
     * @param withVerbose
     */
    public void addObjectsWithTag(String tag, Vector bo, NEXMLContext context, boolean withVerbose);

    public void addElement(NEXMLNamespace ns, String name, String value);

    public void addElement(String name, String value);

    public void addElement(NEXMLNamespace ns, String name, NECalendarDate value);

    public void addElement(String name, NECalendarDate value);

    public void addElement(NEXMLNamespace ns, String name, Double value);

    public void addElement(String name, Double value);

    public void addElement(NEXMLNamespace ns, String name, Integer key);

    public void addElement(String name, Integer key);

    public void addElement(NEXMLNamespace ns, String name, Long value);

    public void addElement(String name, Long value);

    public void addElement(NEXMLNamespace ns, String name, Boolean bool);

    public void addElement(String name, Boolean bool);

    public void addElement(NEXMLNamespace ns, String name); // for XML element without certain value

    public void addElement(String name); // for XML element without certain value

    public void addAttribute(String name, String attribute);

    public void addAttribute(String name, Double doubleAttribute);

    public void addAttribute(String name, Integer integerAttribute);

    public void addAttribute(String name, Long longAttribute);

    public void addAttribute(String name, Boolean boolAttribute);

    public void addAttribute(String name, double doubleAttribute);

    public void addAttribute(String name, long longAttribute);

    public void addAttribute(String name, int integerAttribute);

    public void addBinaryAttribute(String name, int integerAttribute);

    public void addAttribute(String name, boolean booleanAttribute);

    public void addAttribute(String name, NECalendarDate dateAttribute); // iso-date flavor

    public void addDateAttribute(String name, Long timestampAttribute);

    public void addAttribute(String key, NEEnumType value);

    // add optional attribute
    public void addAttribute(String name, String attribute, boolean optional);

    public void addAttribute(String name, NECalendarDate dateAttribute, boolean optional);

    public void addAttribute(String key, NEEnumType value, boolean optional);

    /**
     * Overrides
     * 
     * @param key
     * @param date
     */
    public void setAttribute(String key, NECalendarDate date);

    public void setAttribute(String key, NECalendarDate date, boolean optional);

    public void setAttribute(String key, Double value);

    public void setAttribute(String key, Double value, boolean optional);

    public void setAttribute(String key, Integer value);

    public void setAttribute(String key, Integer value, boolean optional);

    public void setAttribute(String key, Boolean value);

    public void setAttribute(String key, Boolean value, boolean optional);

    public void setAttribute(String key, String value);

    public void setAttribute(String key, String value, boolean optional);

    /**
     * Adds a subnode to the current node ...
     * 
     * @param subNode
     */
    public void addSubNode(NEXMLNode subNode);

    /**
     * Gets the namespace ...
     * 
     * @param context
     * @return
     */
    public NEXMLNamespace getNamespace(NEXMLContext context);

    /**
     * Sets the namespace ...
     * 
     * @param namespace
     */
    public void setNamespace(NEXMLNamespace namespace);

    /**
     * Returns the value(s) as string
     * 
     * @return
     */
    public String toXMLString();

    public StringBuffer toXMLStringBuffer(StringBuffer xml);
    
    /**
     * NEXMLException.printStackTrace calls this on a Message node and ignores any IOException it
     * throws.
     */
    public void writeToStream(OutputStream out) throws IOException;
}
