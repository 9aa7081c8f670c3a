/*
 * Represents an XML document root that keeps its metadata in an NEXMLContext and its content in a
 * list of NEXMLInterface objects. Each metadata getter and setter delegates to the context:
 * getters return null and setters do nothing when the context is null, which setContext can cause.
 * The object list starts empty and init only clears it. setObjects replaces the list outright and
 * may set it to null, in which case getObjectCount returns 0.
 */
package com.elmelia.xml.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.EnumLanguage;

import java.util.Vector;

@XMLEntity(tag = "ne-xml", type = "document")
public class Document extends NEEnterpriseObject implements NEXMLInterface
{
   /************************************************************************************************
    * Attribute Definitions
    * 
    */
   @XMLAttribute(name = "description")
   protected String                  description  = null;
   
   /************************************************************************************************
    * Object Definitions
    * 
    */
   @XMLObject(tag = "context")
   protected NEXMLContext            context;
   @XMLObjectList
   protected Vector<NEXMLInterface>  objects      = new Vector<NEXMLInterface>();

   /************************************************************************************************
    * Constructors
    * 
    */
   public Document()
   {
      super();
      // The no-argument constructor and the null-argument case install a fresh NEXMLContext, so
      // the delegating accessors work at once.
      context = new NEXMLContext();
   }
   
   /**
    * A null context is replaced by a new one rather than stored.
    */
   public Document(NEXMLContext context)
   {
      super();
      
      if (context != null)
         this.context = context;
      else
         this.context = new NEXMLContext();
   }

   public Document(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext ctx)
   {
      super();
      // context is left to initWith here; the field has no initializer, so it stays null unless
      // initWith sets it.
      initWith(dm, node, ctx);
   }

   @Override
   public void init()
   {
      // Only the object list is cleared; the context and description are kept.
      objects.clear();
   }
   
   @Override
   public String toString()
   {
      // The context's own toString output follows the tag text directly.
      return new StringBuilder("<ne-xml:document>").append(context).toString();
   }
   
   public String getDocument_id()
   {
      return context != null ? context.getDocument_id() : null;
   }
   
   public void setDocument_id(String doc_id)
   {
      if (context != null)
         context.setDocument_id(doc_id);
   }
   
   public String getAbout()
   {
      return context != null ? context.getAbout() : null;
   }
   
   public void setAbout(String about)
   {
      if (context != null)
         context.setAbout(about);
   }

   public NECalendarDate getDate()
   {
      return context != null ? context.getDate() : null;
   }
   
   public void setDate(NECalendarDate date)
   {
      if (context != null)
         context.setDate(date);
   }
   
   public String getDesc()
   {
      return context != null ? context.getDesc() : null;
   }
   
   public void setDesc(String desc)
   {
      if (context != null)
         context.setDesc(desc);
   }

   public NECalendarDate getExpire()
   {
      return context != null ? context.getExpire() : null;
   }
   
   public void setExpire(NECalendarDate expire)
   {
      if (context != null)
         context.setExpire(expire);
   }
   
   public String getFrom()
   {
      return context != null ? context.getFrom() : null;
   }
   
   public void setFrom(String from)
   {
      if (context != null)
         context.setFrom(from);
   }
   
   public String getLang()
   {
      return context != null ? context.getLang() : null;
   }
   
   /**
    * Takes an EnumLanguage, while getLang returns the context's String form.
    */
   public void setLang(EnumLanguage lang)
   {
      if (context != null)
         context.setLang(lang);
   }
   
   public String getSource()
   {
      return context != null ? context.getSource() : null;
   }
   
   public void setSource(String source)
   {
      if (context != null)
         context.setSource(source);
   }
   
   public String getTo()
   {
      return context != null ? context.getTo() : null;
   }
   
   public void setTo(String to)
   {
      if (context != null)
         context.setTo(to);
   }
   
   public String getType()
   {
      return context != null ? context.getType() : null;
   }
   
   public void setType(String type)
   {
      if (context != null)
         context.setType(type);
   }
   
   public String getVersion()
   {
      return context != null ? context.getVersion() : null;
   }
   
   public void setVersion(String version)
   {
      if (context != null)
         context.setVersion(version);
   }

   /**
    * Returns the live list, so changes made through it alter the document.
    */
   public Vector<NEXMLInterface> getObjects()
   {
      return objects;
   }
   
   public void addToObjects(NEXMLInterface obj)
   {
      objects.add(obj);
   }
   
   /**
    * A null list is ignored; otherwise its entries are appended after any existing ones.
    */
   public void addObjects(Vector<NEXMLInterface> list)
   {
      if (list != null)
         objects.addAll(list);
   }

   public NEXMLContext getContext()
   {
      return context;
   }

   public void setContext(NEXMLContext context)
   {
      // Passing null makes every delegating getter return null and every delegating setter do
      // nothing.
      this.context = context;
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   public void setObjects(Vector<NEXMLInterface> objects)
   {
      // Stores the given list itself, so later changes to that list show in the document.
      this.objects = objects;
   }
   
   public int getObjectCount()
   {
      // A null list and an empty list both count as 0.
      if (objects == null || objects.size() <= 0)
         return 0;
      
      return objects.size();
   }

   
   @Override
   public String getXPath(boolean full)
   {
      // Joins the tag with the context's XPath minus its first character; without a context only
      // the tag is returned.
      if (context != null)
         return new StringBuilder(String.valueOf(getTag())).append(context.getXPath(full).substring(1)).toString();
      else
         return getTag();
   }
}
