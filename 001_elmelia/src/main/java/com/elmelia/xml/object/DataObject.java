/*
 * Holds a named parameter string and an optional list of nested NEXMLInterface objects on top of
 * the inherited Properties behaviour; annotations map them to an XML attribute and an object list.
 * The list starts as null and addObject creates it on first use. getObjectIterator, getObjectAt
 * and removeObject treat a null list as empty, while getObjects can return null. The
 * setPropertyValue overloads pick a default when the given value is null and then pass the result
 * to the inherited single-value setters.
 */
package com.elmelia.xml.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;

import java.util.Iterator;
import java.util.Vector;

@XMLEntity(tag = "dataobject")
public class DataObject extends Properties
{
   /************************************************************************************************
    * Attribute Definitions
    * 
    */
   @XMLAttribute(name = "param")
   protected String                  param   = null;

   /************************************************************************************************
    * Object Definitions
    * 
    */
   @XMLObjectList
   protected Vector<NEXMLInterface>  objects;

   /************************************************************************************************
    * Constructors
    * 
    */
   public DataObject()
   {
      super();
   }

   public DataObject(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
   {
      // There is no explicit super() call here, so the implicit no-argument superclass constructor
      // runs before initWith fills the fields from the node.
      initWith(dm, node, context);
   }

   public DataObject(String name, String param)
   {
      this();
      this.name = name;
      this.param = param;
   }

   @Override
   public void init()
   {
      super.init();
      // Sets the object list back to null rather than emptying it, so callers of getObjects must
      // expect null after init.
      objects = null;
      param = null;
   }

   /************************************************************************************************
    * Getters and Setters
    * 
    */
   public String getParam()
   {
      return this.param;
   }

   public void setParam(String param)
   {
      this.param = param;
   }

   public Iterator<NEXMLInterface> getObjectIterator()
   {
      return objects == null ? null : objects.iterator();
   }

   public Vector<NEXMLInterface> getObjects()
   {
      return objects;
   }

   public void setObjects(Vector<NEXMLInterface> objects)
   {
      this.objects = objects;
   }

   /************************************************************************************************
    * Modifiers
    * 
    */

   public void setPropertyValue(String parametername, String value, String defaultVal)
   {
      // The default is used only when a name is given and the value is null; a null name passes
      // the value through unchanged.
      if (parametername != null && value == null)
         setPropertyValue(parametername, defaultVal);
      else
         setPropertyValue(parametername, value);
   }

   public void setPropertyValue(String parametername, Boolean value, Boolean defaultVal)
   {
      if (parametername != null && value == null)
         setPropertyValue(parametername, defaultVal);
      else
         setPropertyValue(parametername, value);
   }

   /**
    * Unlike the String, Boolean and date forms, the numeric forms unbox before delegating, so the
    * inherited setter's primitive overloads are the ones chosen.
    */
   public void setPropertyValue(String parametername, Integer value, Integer defaultVal)
   {
      if (parametername != null && value == null)
         setPropertyValue(parametername, defaultVal.intValue());
      else
         setPropertyValue(parametername, value.intValue());
   }

   public void setPropertyValue(String parametername, Double value, Double defaultVal)
   {
      if (parametername != null && value == null)
         setPropertyValue(parametername, defaultVal.doubleValue());
      else
         setPropertyValue(parametername, value.doubleValue());
   }

   public void setPropertyValue(String parametername, NECalendarDate value, NECalendarDate defaultVal)
   {
      if (parametername != null && value == null)
         setPropertyValue(parametername, defaultVal);
      else
         setPropertyValue(parametername, value);
   }

   public void removeObject(NEXMLInterface object)
   {
      if (objects == null)
         return;

      objects.remove(object);
   }

   public void addObject(NEXMLInterface object)
   {
      // Creates the list on the first add; setObjects can also replace it, but nothing else here
      // allocates one.
      if (objects == null)
         objects = new Vector<NEXMLInterface>();

      objects.add(object);
   }

   public NEXMLInterface getObjectAt(int idx)
   {
      // Returns null when no list exists; an index outside an existing list still throws from
      // Vector.elementAt.
      if (objects == null)
         return null;
      else
         return objects.elementAt(idx);
   }

   @Override
   public String toString()
   {
      return new StringBuilder("<gas-xml:dataobject name=\"").append(this.name).append("\"/>").toString();
   }

   @Override
   public String getXPath(boolean full)
   {
      return new StringBuilder("*/").append(getTag()).append("[@name='").append(name).append("']").toString();
   }
}
