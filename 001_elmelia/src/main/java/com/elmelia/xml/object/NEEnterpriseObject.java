/*
 * Binds annotated Java fields to XML nodes in both directions and keeps the object's load status
 * as bit flags. unmarshal takes the fields from getBoundFields and fills attribute and
 * content-value fields straight from the node. It indexes element, object, object-list and node
 * fields by tag or container name, then walks the node's element children against that index.
 * marshal walks the same fields to build a node through createNode or createDocumentNode. The tag
 * field carries a node name that differs from the declared entity tag from one read to the next
 * write.
 */
package com.elmelia.xml.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLContentValue;
import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLNode;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.foundation.NEObject;
import com.elmelia.foundation.text.NEDateFormat;
import com.elmelia.foundation.text.NENumberFormat;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.NEEnumType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * An abstract class to bind NE XML documents to Java class and vice versa.
 */
public abstract class NEEnterpriseObject extends NEObject {
	
	/** The tag **/
	private String tag = null;
	
	/** Status fields of instance variable **/
	public static final int INITIALIZED = 1;
	/**
	 * The flags are distinct bits (1, 2, 4, 8), so addStatus can combine them and isStatus can
	 * test any subset with a bitwise AND.
	 */
	public static final int UPTODATE = 2;
	public static final int CHANGED = 4;
	public static final int DELETED = 8;
	
	/** Pointer to the EnterpriseObjectRight for the Enterprise Object **/ 
	protected NEEnterpriseObjectRight right = null;
		
	/** NameSpace in instance variable **/
	protected NEXMLNamespace namespace;
	
	/** Status of the instance variable **/
	private int instancestatus = 0;

	/**
	 * Initialize all the instance variables.
	 */
	public void init() {
		// namespace is not reset here; for an element or document node, unmarshal assigns it from
		// the node. Resetting tag matters because unmarshal only assigns tag when the node name
		// differs from the entity tag.
		right = null;
		instancestatus = 0;
		tag = null;
	}
	
	/**
	 * Return the current status of the object.
	 * 
	 * @return Status of the instance variable.
	 */
	public int getInstancestatus() {
		return instancestatus;
	}

	/**
	 * Set the instance status field to the specified value.
	 * 
	 * @param newInstancestatus Status of the instance variable.
	 */
	public void setInstancestatus(int newInstancestatus) {
		// Replaces every flag at once; addStatus is the way to keep flags already set.
		instancestatus = newInstancestatus;
	}
	
	/**
	 * Add new status to the instance variable.
	 * 
	 * @param newInstancestatus The additional status for the instance.
	 */
	public void addStatus(int newInstancestatus) {
		// Bitwise OR keeps existing flags: status 1 (INITIALIZED) plus CHANGED (4) gives 5, and
		// adding 4 again still gives 5.
		instancestatus = instancestatus | newInstancestatus;
	}
	
	/**
	 * Set the attribute initialized for the Enterprise Object.
	 */
	public void setInitialized() {
		// Replaces the whole status, so any CHANGED, DELETED or UPTODATE bit is dropped; status 7
		// becomes 1.
		instancestatus = INITIALIZED;
	}
	
	/**
	 * Set attribute UPTODATE for the object
	 */
	public void setUptodate() {
		// Replaces the whole status: status 6 becomes 2, so isIncorrect turns false and
		// isStatus(CHANGED) turns false as well.
		instancestatus = UPTODATE;
	}
	
	/**
	 * Return whetger the object is incorrect or not.
	 * 
	 * @return TRUE if the object is incorrect.
	 */
	public boolean isIncorrect() {
		// An object counts as incorrect whenever the UPTODATE bit (2) is clear, whatever other
		// bits are set. A new object with status 0 is incorrect; status 6 is not, because 6 & 2 =
		// 2.
		if((instancestatus & UPTODATE)==0) 
			return true;
		else
			return false;
	}
	
	/**
	 * Set the attribute for incorrect.
	 */
	public void setIncorrect(){
		// The mask 29 is binary 11101: it clears only the UPTODATE bit and keeps bits 1, 4, 8 and
		// 16. Status 7 (INITIALIZED, UPTODATE, CHANGED) becomes 7 & 29 = 5, so isIncorrect then
		// returns true while the other flags stay.
		instancestatus = instancestatus & 29;
	}
	
	/**
	 * Return whether object has the specified status or not.
	 * 
	 * @param state Status
	 * @return TRUE if the object has the specified status.
	 */
	public boolean isStatus(int state) {
		// True when the status shares at least one bit with state, so a combined mask matches any
		// one of its flags. Status 4 with state 5 gives 4 & 5 = 4, true; state 0 always gives
		// false.
		if (((instancestatus & state) > 0)==true)
			return true;
		else
			return false;
	}
	
	/**
	 * Set attribute CHANGED to the Enterprise Object.
	 */
	public void setChanged() {
		// Replaces the status, so UPTODATE is cleared and isIncorrect becomes true; status 3
		// becomes 4.
		this.instancestatus = CHANGED;
	}
	
	/**
	 * Set attribute DELETED to the Enterprise Object.
	 */
	public void setDeleted() {
		// Replaces the status with DELETED alone; isStatus(CHANGED) is false afterwards even if
		// the object had been changed before.
		this.instancestatus = DELETED;
	}

	/**
	 * Return the rights for the Enterprise Object.
	 * 
	 * @return Access rights pointer.
	 */
	public NEEnterpriseObjectRight getRight() {
		return right;
	}

	/**
	 * Set the rights for the Enterprise Object to the specified value.
	 * 
	 * @param right Access right to be set.
	 */
	public void setRight(NEEnterpriseObjectRight right) {
		this.right = right;
	}

	/**
	 * Set the rights for the Enterprise Object as you retrive
	 * it from its XML representation in the passed node.
	 * 
	 * @param context The XML context
	 * @param node The node to read XML information from
	 * @param inherit Whether atributes are inherited or not.
	 */
	public void setRight(NEXMLContext context, NEXMLNode node,  boolean inherit) {
		// Reads the "rights" attribute of node, passing inherit to getAttributeValue. It always
		// replaces the current right with a new NEEnterpriseObjectRight built from whatever value
		// that returns.
		this.right = new NEEnterpriseObjectRight(node.getAttributeValue("rights", inherit));
	}

	/**
	 * Return the name space for the instance variable.
	 * 
	 * @return Name space of the instance variable.
	 */
	public NEXMLNamespace getNamespace() {
		return namespace;
	}

	/**
	 * Set the name space as specified.
	 * 
	 * @param namespace The new name space of the instance variable.
	 */
	public void setNamespace(NEXMLNamespace namespace) {
		this.namespace = namespace;
	}
	
	/**
	 * Set the name space as specified.
	 * 
	 * @param prefix Prefix of the name space.
	 * @param uri The URI of the name space.
	 */
	public void setNamespace(String prefix, String uri) {
		// Both prefix and uri must be non-null and non-empty; otherwise the call changes nothing
		// and the current namespace stays.
		if(uri != null && !uri.equals("") && prefix != null && !prefix.equals("")) {
			// An existing namespace instance is kept and its init is called, so any other holder
			// of the same instance is affected too. A new instance is created only when none is
			// set.
			if(namespace != null)
				namespace.init(prefix, uri);
			else
				namespace = new NEXMLNamespace(prefix, uri);
		}
	}
	
	/**
	 *  Initialize an instance of a class implementing NEEnterpriseObject from an XMLNode description.  
	 * 
	 * @param dm The data marshaller that's calling this method.
	 * @param n The node to be added.
	 * @param context The context of the node.
	 */
	public void initWith(NEXMLDataMarshaller dm, com.elmelia.xml.NEXMLNode n, com.elmelia.xml.NEXMLContext context) {
		// init runs first so that a tag, right or status from an earlier read does not survive.
		// Without the reset, a tag remembered from a previous node would be written back by
		// marshal even after reading a node whose name matches the entity tag.
		this.init();
        // The runtime class is passed, so getBoundFields covers the concrete subclass and its
        // annotated superclasses, not just this base class.
        this.unmarshal(this.getClass(), dm, n, context);
	}

	/**
	 * Unmarshal the instance variables declared by the given class.
	 * 
	 * @param clazz The class to be unmarshalled.
	 * @param dm The data marshaller used to unmarshal.
	 * @param node The node from where to unmarshal.
	 * @param context The context used.
	 */
	public void unmarshal(Class<? extends NEEnterpriseObject> clazz, NEXMLDataMarshaller dm, NEXMLNode node, com.elmelia.xml.NEXMLContext context) {
		
	  	// A class without XMLEntity is not bound at all, and the method returns without touching
	  	// any field.
	  	XMLEntity entity = clazz.getAnnotation(XMLEntity.class);
	   	if(entity!=null) {
	   		
	    	// A null node leaves every field unchanged.
	    	if(node == null) return;

			// Only document and element nodes are read. Any other node type leaves every field untouched.
			if(node.getNodeType()==NEXMLNode.ELEMENT || node.getNodeType()==NEXMLNode.DOCUMENT) {
				
				String name = node.getName();
				// Example: entity tag "order" and a node named "purchase" store "purchase" in tag,
				// which getTag and marshal then use instead of "order". When the names match, tag
				// keeps its current value.
				if(!name.equals(entity.tag())) {
					this.tag = name;	// remember our tag when differs from object's tag 
				}
				
				// Only a document node read into an entity of type "document" gets the context.
				// The field is found with getField, so it must be public; a missing field or an
				// access failure is ignored without any output.
				if(node.getNodeType()==NEXMLNode.DOCUMENT && entity.type().equals("document")==true) {
					try {
						Field field = clazz.getField("context");
						field.setAccessible(true);
						field.set(this, context);
					} catch(NoSuchFieldException exc) { 
					} catch(IllegalAccessException acc_exc) {
					}
				}
				
				namespace = node.getNamespace(context);
				
				// Maps a child tag, a container name or the catch-all key "<#all#>" to the field
				// that receives it. A later put for the same key replaces the earlier field.
				// Because getBoundFields returns superclass fields first, a subclass field wins
				// over a superclass field with the same key.
				Hashtable<String,Field> elementFieldList = new Hashtable<String,Field>();
				
		        // The fields of clazz and of its bound superclasses are read. Reflection does not
		        // guarantee the order of fields, which matters when two fields map to the same key
		        // below.
		        for(Field field:getBoundFields(clazz)) {

		           // Lets private and protected fields be read and written through reflection.
		           field.setAccessible(true);

		           XMLAttribute attr = field.getAnnotation(XMLAttribute.class);
		           // Attribute and content-value fields are filled here, during the field walk.
		           // Element, object, list and node fields are only indexed now and filled later
		           // from the children.
		           if(attr!=null) {
		        	   
		        	   try {
     	
		        		   String attributeName = attr.name();
		        		   
		        		   boolean inheritable = attr.inheritable();
		        		   
		           		   // Dispatch is by the getTypeName string, so primitive and boxed types
		           		   // take separate branches: "double" and "java.lang.Double" are different
		           		   // cases.
		           		   String typeValue = getTypeName(field.getType());
		           		   
		           	
		           		   if(typeValue.equals("java.lang.String")) {
		           			   field.set(this, node.getAttributeValue(attributeName, inheritable)); // overwrite instance value with xml string value 	
		           		   } else if(typeValue.equals("com.elmelia.foundation.NECalendarDate")) {
		           			  // A non-empty format selects NEDateFormat parsing of the raw
		           			  // attribute text; otherwise the node's own date conversion is used.
		           			  if(attr.format().isEmpty() == false) {
		           				  NEDateFormat formatter = new NEDateFormat(attr.format());
		           				  field.set(this, formatter.parseString(node.getAttributeValue(attributeName, inheritable)));
		           			  }
		           			  else 
		           				  field.set(this, node.getAttributeAsDate(attributeName, inheritable)); // overwrite instance value with xml string value
		           		   } else if( field.getType().isEnum()) {
		           					// Enum fields are set through a public static getValue(String)
		           					// method on the enum type, invoked with a null receiver. An
		           					// enum without that method throws NoSuchMethodException, which
		           					// the catch below prints, and the field keeps its value.
		           					Class enumClazz = field.getType();
		           					Class[] para = new Class[1];
		           					para[0] = String.class;
		           					Method method;
		          			         
		           					Object[] realPara = new Object[1];
		           					realPara[0] = node.getAttributeValue(attr.name());
		           					method = enumClazz.getMethod("getValue", para);
		           					field.set(this, method.invoke(null, realPara)); // overwrite instance value with xml string value
		           		   } else if(typeValue.equals("java.lang.Double")) {
		           			   // With a format, the field keeps its current value when
		           			   // getAttributeValue returns null, instead of parsing null text.
		           			   if(attr.format().isEmpty() == false) {
		           			   	  String sValue = node.getAttributeValue(attributeName);
		           			   	  if(sValue != null) {
		           			   		  NENumberFormat formatter = new NENumberFormat(attr.format());
		          					  field.set(this, formatter.parseAsDouble(sValue));
		           			   	  }
		           			   }
		           			   else field.set(this, node.getAttributeAsDouble(attributeName)); // overwrite instance value with xml string value 
		           		   } else if(typeValue.equals("double")) {
		           			   // The primitive double branch differs from the boxed one in two
		           			   // ways: it passes inheritable when no format is given, and it
		           			   // honours defaultValue.
		           			   if(attr.format().isEmpty() == false) {
		           			   	  String sValue = node.getAttributeValue(attributeName);
		           			   	  if(sValue != null) {
		           			   		  NENumberFormat formatter = new NENumberFormat(attr.format());
		          					  field.setDouble(this, formatter.parseDoubleValue(sValue));
		           			   	  }
		           			   }
		           			   else {
		           				   // handle special case when a primitive that is initialized to a default (not zero) is not present in xml representation.
		           				   if(attr.defaultValue().isEmpty() == false && node.hasAttribute(attributeName) == false)
		           					   field.setDouble(this, Double.parseDouble(attr.defaultValue())); 
		           				   else
		           					   field.setDouble(this, node.getAttributeDoubleValue(attributeName, inheritable)); // overwrite instance value with xml string value 
		           			   }
		           		   } else if(typeValue.equals("java.lang.Integer")) {
		           			   // parseAsInteger yields a boxed value set with field.set; the
		           			   // primitive branches below use the parse...Value methods with
		           			   // setInt and setLong.
		           			   if(attr.format().isEmpty() == false) {
		           			   	  String sValue = node.getAttributeValue(attributeName);
		           			   	  if(sValue != null) {
		           			   		 NENumberFormat formatter = new NENumberFormat(attr.format());
		          					 field.set(this, formatter.parseAsInteger(sValue));
		           			   	  }
		           			   }
		           			   else field.set(this, node.getAttributeAsInteger(attributeName)); // overwrite instance value with xml string value 
		           		   } else if(typeValue.equals("java.lang.Long")) {
		           			   if(attr.format().isEmpty() == false) {
		           			   	  String sValue = node.getAttributeValue(attributeName);
		           			   	  if(sValue != null) {
		           			   		NENumberFormat formatter = new NENumberFormat(attr.format());
		          					field.set(this, formatter.parseAsLong(sValue));
		           			   	  }
		           			   }
		           			   else field.set(this, node.getAttributeAsLong(attributeName)); // overwrite instance value with xml string value 
		           		   } else if(typeValue.equals("int")) {
		           			   // Without a format, a missing int attribute gets whatever
		           			   // getAttributeIntValue returns, since this branch has no
		           			   // defaultValue fallback.
		           			   if(attr.format().isEmpty() == false) {
		           			   	  String sValue = node.getAttributeValue(attributeName);
		           			   	  if(sValue != null) {
		           			   		 NENumberFormat formatter = new NENumberFormat(attr.format());
		          					 field.setInt(this, formatter.parseIntValue(sValue));
		           			   	  }
		           			   }
		           			   else {
		           				   field.setInt(this, node.getAttributeIntValue(attributeName, inheritable)); // overwrite instance value with xml string value 
		           			   }
		           		   } else if(typeValue.equals("long")) {
		           			   if(attr.format().isEmpty() == false) {
		           			   	  String sValue = node.getAttributeValue(attributeName);
		           			   	  if(sValue != null) {
		           			   		NENumberFormat formatter = new NENumberFormat(attr.format());
		          					field.setLong(this, formatter.parseLongValue(sValue));
		           			   	  }
		           			   }
		           			   else
		           				   field.setLong(this, node.getAttributeLongValue(attributeName, inheritable)); // overwrite instance value with xml string value 
		           		   } else if(typeValue.equals("java.lang.Boolean")) {
	           				   field.set(this, node.getAttributeAsBoolean(attributeName)); // overwrite instance value with xml string value 
		           		   } else if(typeValue.equals("boolean")) {
		           			   // The primitive boolean branch passes inheritable through; the
		           			   // boxed Boolean branch above reads the attribute by name alone.
		           			   field.setBoolean(this, node.getAttributeBooleanValue(attributeName, inheritable)); // overwrite instance value with xml string value 
		           		   } else if(typeValue.equals("java.lang.Byte")) {
		           			   // Byte.valueOf throws NumberFormatException on null or non-numeric
		           			   // text, and on values outside -128..127 such as "200". The catch
		           			   // below prints it and the field keeps its value.
		           			   field.set(this, Byte.valueOf(node.getAttributeValue(attributeName, inheritable))); // overwrite instance value with xml string value
		           		   } else if(typeValue.equals("byte")) {
			           			   field.set(this, Byte.parseByte(node.getAttributeValue(attributeName, inheritable))); // overwrite instance value with xml string value 
			           	   } else { 
		           			   // Any other type is set straight from the attribute string. A field
		           			   // that cannot hold a String makes field.set throw
		           			   // IllegalArgumentException, which is printed.
		           			   field.set(this, node.getAttributeValue(attributeName, inheritable));				
		           		   }
		        	   } catch(Exception e) {
		        		   // Each field has its own try, so one bad value is printed to System.err
		        		   // and the remaining fields are still read.
		        		   System.err.println(e.toString());
		        	   }
		           } else {
		        	   XMLContentValue contentValue = field.getAnnotation(XMLContentValue.class);
		        	   // Content-value fields take the text of the node itself instead of an
		        	   // attribute. They use the same per-type dispatch, with no default values
		        	   // and no inheritance.
		        	   if(contentValue != null) {
			        	   try {
				        		   String typeValue = getTypeName(field.getType());
				        		   
				           		   if(typeValue.equals("java.lang.String")) {
				           			   field.set(this, node.getValue()); // overwrite instance value with xml string value 	
				           		   } else if(typeValue.equals("com.elmelia.foundation.NECalendarDate")) {
				           			  if(contentValue.format().isEmpty() == false) {
				           				  NEDateFormat formatter = new NEDateFormat(contentValue.format());
				           				  field.set(this, formatter.parseString(node.getValue()));
				           			  }
				           			  else 
				           				  field.set(this, node.getDateValue()); // overwrite instance value with xml string value
				           		   } else if(typeValue.equals("java.lang.Double")) {
				           			  // With a format, null text leaves the field unchanged;
				           			  // without one, the node's own numeric conversion decides.
				           			  if(contentValue.format().isEmpty() == false) { 
			           			   		String sValue;
				           			   	if((sValue=node.getValue()) != null) {
			           			   			NENumberFormat formatter = new NENumberFormat(contentValue.format());
		          							field.set(this, formatter.parseAsDouble(sValue));
				           			   	}
				           			  }
				           			  else field.set(this, node.getDoubleValue()); // overwrite instance value with xml string value 
				           		   } else if(typeValue.equals("java.lang.Integer")) {
				           			  if(contentValue.format().isEmpty() == false) { 
			           			   		String sValue;
				           			   	if((sValue=node.getValue()) != null) {
				           			   		NENumberFormat formatter = new NENumberFormat(contentValue.format());
		          							field.set(this, formatter.parseAsInteger(sValue));
				           			   	}
				           			  }
				           			  else field.set(this, node.getIntValue()); // overwrite instance value with xml string value 
				           		   } else if(typeValue.equals("java.lang.Long")) {
				           			  if(contentValue.format().isEmpty() == false) { 
			           			   		String sValue;
				           			   	if((sValue=node.getValue()) != null) {
				           			   		NENumberFormat formatter = new NENumberFormat(contentValue.format());
		          							field.set(this, formatter.parseAsLong(sValue));
				           			   	}
				           			  }
				           			  else field.set(this, node.getLongValue()); // overwrite instance value with xml string value 
				           		   } else if(typeValue.equals("double")) {
				           			  if(contentValue.format().isEmpty() == false) { 
			           			   		String sValue;
				           			   	if((sValue=node.getValue()) != null) {
				           			   		NENumberFormat formatter = new NENumberFormat(contentValue.format());
		          							field.setDouble(this, formatter.parseDoubleValue(sValue));
				           			   	}
				           			  }
				           			  else field.setDouble(this, node.getDoubleValue()); // overwrite instance value with xml string value 
				           		   } else if(typeValue.equals("int")) {
				           			 if(contentValue.format().isEmpty() == false) { 
			           			   		String sValue;
				           			   	if((sValue=node.getValue()) != null) {
				           			   		NENumberFormat formatter = new NENumberFormat(contentValue.format());
		          							field.setInt(this, formatter.parseIntValue(sValue));
				           			   	}
				           			 }
				           			 else field.setInt(this, node.getIntValue()); // overwrite instance value with xml string value 
				           		   } else if(typeValue.equals("long")) {
				           			 if(contentValue.format().isEmpty() == false) { 
			           			   		String sValue;
				           			   	if((sValue=node.getValue()) != null) {
				           			   		NENumberFormat formatter = new NENumberFormat(contentValue.format());
		          							field.setLong(this, formatter.parseLongValue(sValue));
				           			   	}
				           			 }
				           			 else field.setLong(this, node.getLongValue()); // overwrite instance value with xml string value 
				           		   } else if(typeValue.equals("java.lang.Boolean")) {
		           				   	 // The boolean text is converted by the node, then boxed into
		           				   	 // the Boolean field.
		           				   	 field.set(this, new Boolean(node.getBooleanValue())); // overwrite instance value with xml string value 
				           		   } else if(typeValue.equals("boolean")) {
				           			 field.setBoolean(this, node.getBooleanValue()); // overwrite instance value with xml string value 
				           		   } else if(typeValue.equals("java.lang.Byte")) {
				           			 // Byte.valueOf on null, non-numeric or out-of-range text
				           			 // throws; the catch below prints it and the field keeps its
				           			 // value.
				           			 field.set(this, Byte.valueOf(node.getValue())); // overwrite instance value with xml string value
				           		   } else if(typeValue.equals("byte")) {
					           			field.setByte(this, Byte.parseByte(node.getValue())); // overwrite instance value with xml string value 
					           	   } else { 
				           			   field.set(this, node.getValue());				
				           		   }
					      			        	   } catch(Exception e) {
					      			        		   // A failure affects only this field; the walk
					      			        		   // continues with the next one.
					      			        		   System.err.println(e.toString());
			        	   }
		        	
		           			   
		           } else {
		        	   // Fields bound to child nodes are only indexed here. With a container, the
		        	   // key is the container name, so the child matched later is the container
		        	   // and the value is looked up inside it; otherwise the key is the tag.
		        	   XMLElement xmlelem = field.getAnnotation(XMLElement.class);
		        	   if(xmlelem != null) {
		        		   // An XMLElement is indexed under its container or its tag, never under
		        		   // the catch-all key.
		        		   if(xmlelem.container().isEmpty() == false)
		        			   elementFieldList.put(xmlelem.container(), field);
		        		   else
		        			   elementFieldList.put(xmlelem.tag(), field);
		        	   } else {
		        		   XMLObject xmlobj = field.getAnnotation(XMLObject.class);
		        		   if(xmlobj != null) {
		        			   // An XMLObject with neither container nor tag takes the "<#all#>"
		        			   // key and receives the children that no other key matches.
		        			   if(xmlobj.container().isEmpty() == false)
		        				   elementFieldList.put(xmlobj.container(), field);
		        			   else {
		        				   if(xmlobj.tag().isEmpty() == false)
		        					   elementFieldList.put(xmlobj.tag(), field);
		        				   else
		        					   elementFieldList.put("<#all#>", field);
		        			   }
		        		   } else {
		        			   XMLObjectList objList = field.getAnnotation(XMLObjectList.class);
		        			   if(objList != null) {
		        				   // Lists follow the same keying as XMLObject: the container
		        				   // first, then the tag, then the catch-all key.
		        				   if(objList.container().isEmpty() == false)
		        					   elementFieldList.put(objList.container(), field);
		        				   else {
		        					   if(objList.tag().isEmpty() == false)
		        						   elementFieldList.put(objList.tag(), field);
		        					   else
		        						   elementFieldList.put("<#all#>", field);
		        				   }
		        			   } else {
		        				   XMLNode extention = field.getAnnotation(XMLNode.class);
		        				   // Raw-node fields use the same container, tag and catch-all
		        				   // keying as objects and lists.
		        				   if(extention != null) {
		        					   if(extention.container().isEmpty() == false)
		        						   elementFieldList.put(extention.container(), field);
		        					   else {
		        						   if(extention.tag().isEmpty() == false)
		        							   elementFieldList.put(extention.tag(), field);
		        						   else
		        							   elementFieldList.put("<#all#>", field);
		        					   }
		        				   } 
		        			   }
		        		   }
		        	   }	   
		           }
		        }

		        
		        }
		        // Each element child of node is bound to the field indexed under its name, or to
		        // the catch-all field when no key matches. Indexing is finished by now, so the
		        // order of fields no longer decides which field a child reaches.
		        Iterator<NEXMLNode> iter = node.getChildNodes();
		        while(iter.hasNext()) {
		        	NEXMLNode subNode = iter.next();
		        	// Only element children are bound; other child types are skipped.
		        	if(subNode.getNodeType()==NEXMLNode.ELEMENT) {
		        		// This local tag shadows the tag field; the field is not changed in this
		        		// loop.
		        		String tag = subNode.getName();
		        		NEXMLNode currentNode = null;
		        		
		        		if(elementFieldList.containsKey(tag)) {
        					Field field = elementFieldList.get(tag);
        			        // The annotation kinds are tried in the same order as in indexing:
        			        // element, object, object list, node.
        			        XMLElement xmlelem = field.getAnnotation(XMLElement.class);
        			        if(xmlelem != null) {
        			        	  currentNode = subNode;
        			        		// With a container, the matched child is the container and the
        			        		// value sits in its sub node named by the tag. If the
        			        		// container lacks that sub node, the next read raises an
        			        		// exception that the catch below prints, and the field keeps
        			        		// its value.
        			        		if(xmlelem.container().isEmpty() == false)
        			        		  currentNode = currentNode.getSubNodeByName(xmlelem.tag());
        			        		  try {
        						           		   String typeValue = getTypeName(field.getType());
        			        			           		   
        			        			        // Null text leaves the field unchanged. Without a
        			        			        // format, the branches below parse sValue with the
        			        			        // standard Java parsers, so "12" becomes 12 and
        			        			        // "abc" throws NumberFormatException, which is
        			        			        // printed.
        			        			        String sValue = currentNode.getValue();
        			        			        if(sValue!=null) {
        			        			        	if(typeValue.equals("java.lang.String") == true) {
        			        				           			   field.set(this, sValue); // overwrite instance value with xml string value 	
        			        				        } else if(typeValue.equals("com.elmelia.foundation.NECalendarDate") == true) {
        			        				           			  if(sValue != null && xmlelem.format().isEmpty() == false) {
        			        				           				  NEDateFormat formatter = new NEDateFormat(xmlelem.format());
        			        				           				  field.set(this, formatter.parseString(currentNode.getValue()));
        			        				           			  }
        			        				           			  else {
        			        				           				  if(sValue != null) {
        			        				           				 	 // Without a format, the date is built directly from
        			        				           				 	 // the text by the NECalendarDate constructor.
        			        				           				 	 NECalendarDate calendarDate = new NECalendarDate(sValue);
        			        				           				 	 field.set(this, calendarDate);
        			        				           				  } 
        			        				           			  }
        			        				        } else if( field.getType().isEnum()) {
        			        							Class enumClazz = field.getType();
        			        							Class[] para = new Class[1];
        			        							para[0] = String.class;
        			        							Method method;
        			        					         
        			        							Object[] realPara = new Object[1];
        			        							realPara[0] = sValue;
        			        							method = enumClazz.getMethod("getValue", para);
        			        							// The enum value comes from the static
        			        							// getValue(String) of the field's enum type, as in
        			        							// the attribute branch.
        			        							field.set(this, method.invoke(null, realPara)); // overwrite instance value with xml string value
        			        				    } else if(typeValue.equals("java.lang.Double") == true) {
        			        				        	 if(xmlelem.format().isEmpty() == false) {
        			        				           		    if(sValue != null) {
        			        					           		   	NENumberFormat formatter = new NENumberFormat(xmlelem.format());
        			        			        				   	field.set(this, formatter.parseAsDouble(sValue));
        			        				           		    }
        			        				        		 }
        			        				           		 else field.set(this, Double.valueOf(sValue)); // overwrite instance value with xml string value 
        			        				        } else if(typeValue.equals("java.lang.Integer") == true) {
        			        				        	 if(xmlelem.format().isEmpty() == false) {
        			        				           		    if(sValue != null) {
        			        					           		NENumberFormat formatter = new NENumberFormat(xmlelem.format());
        			        			        				field.set(this, formatter.parseAsInteger(sValue));
        			        				           		    }
        			        				        		 }
        			        				           		 else field.set(this, new Integer(sValue)); // overwrite instance value with xml string value 
        			        				        } else if(typeValue.equals("java.lang.Long") == true) {
        			        				        	 if(xmlelem.format().isEmpty() == false) {
        			        				           		    if(sValue != null) {
        			        					           		NENumberFormat formatter = new NENumberFormat(xmlelem.format());
        			        			        				field.set(this, formatter.parseAsLong(sValue));
        			        				           		    }
        			        				        		 }
        			        				           		 else field.set(this, new Long(sValue)); // overwrite instance value with xml string value 
        			        				        } else if(typeValue.equals("double") == true) {
        			        				        	 if(xmlelem.format().isEmpty() == false) {
        			        				           		    if(sValue != null) {
        			        					           		NENumberFormat formatter = new NENumberFormat(xmlelem.format());
        			        			        				field.setDouble(this, formatter.parseDoubleValue(sValue));
        			        				           		    }
        			        				        		 }
        			        				           		 else field.setDouble(this, Double.parseDouble(sValue)); // overwrite instance value with xml string value 
        			        				        } else if(typeValue.equals("int") == true) {
        			        				        	 if(xmlelem.format().isEmpty() == false) {
        			        				           		    if(sValue != null) {
        			        					           		NENumberFormat formatter = new NENumberFormat(xmlelem.format());
        			        			        				field.setInt(this, formatter.parseIntValue(sValue));
        			        				           		    }
        			        				        		 }
        			        				           		 else field.setInt(this, Integer.parseInt(sValue)); // overwrite instance value with xml string value 
        			        				        } else if(typeValue.equals("long") == true) {
        			        				        	 if(xmlelem.format().isEmpty() == false) {
        			        				           		    if(sValue != null) {
        				        					           		NENumberFormat formatter = new NENumberFormat(xmlelem.format());
        				        			        				field.setLong(this, formatter.parseLongValue(sValue));
        			        				           		    }
        			        				        		 }
        			        				           		 else field.setLong(this, Long.parseLong(sValue)); // overwrite instance value with xml string value
        			        				        } else if(typeValue.equals("java.lang.Boolean") == true) {
        			        				        	 // new Boolean(text) is true only for "true" in any
        			        				        	 // case; any other text, such as "yes" or "1", gives
        			        				        	 // false.
        			        				        	 field.set(this, new Boolean(sValue)); // overwrite instance value with xml string value 
        			        				        } else if(typeValue.equals("boolean") == true) {
        			        				        	 field.setBoolean(this, Boolean.parseBoolean(sValue)); // overwrite instance value with xml string value 
        			        				        } else if(typeValue.equals("java.lang.Byte") == true) {
        			        				        	 // Byte.valueOf throws on text outside -128..127, for
        			        				        	 // example "200"; the catch below prints it.
        			        				        	 field.set(this, Byte.valueOf(sValue)); // overwrite instance value with xml string value
        			        				        } else if(typeValue.equals("byte") == true) {
        			        				        	 field.setByte(this, Byte.parseByte(sValue)); // overwrite instance value with xml string value
        			        				        } else
        			        				           		 field.set(this, sValue); // overwrite instance value with xml string value
        			        				    }
        			        		      			        	   } catch(Exception e) {
        			        		      			        		   // An exception while reading the element leaves only
        			        		      			        		   // this field unchanged; the loop continues with the
        			        		      			        		   // next child.
        			        		      			        		   System.err.println(e.toString());
        			        		    	   }
        			        	
        			        }
        			        else {
        						XMLObject xmlobj = field.getAnnotation(XMLObject.class);
        						// A matched child builds a nested object whose class is the
        						// field's declared type unless the dm lookup below replaces it.
        						if(xmlobj != null) {
        							String typeName;
        							try {
   										Class<?> objClass = field.getType();
   								
        								// Without a container, the matched child itself is the
        								// node of the nested object.
        								if(xmlobj.container().isEmpty() == true)
        									currentNode = subNode;
        								else
        								{
        									// A container without a tag uses its last element
        									// child: for <c><a/><b/></c> the object is built from
        									// b.
        									if(xmlobj.tag().isEmpty() == true) {
        										// use the last element subnode
        										Iterator<NEXMLNode> iter1 = subNode.getChildNodes();
        										while(iter1.hasNext()) {
        											NEXMLNode theNode = iter1.next();
        											if(theNode.getNodeType()==NEXMLNode.ELEMENT) {
        												currentNode = theNode;
        											}
        										}
        										
        										typeName = getTypeName(field.getType());
        										// When the declared type's name contains
        										// NEXMLInterface, the concrete class is looked up in
        										// dm by the chosen child's name. No child, no dm or
        										// no registered class makes continue skip to the
        										// next child of node, and the field stays unset.
        										if(typeName.contains("NEXMLInterface") == true) {
        											if(currentNode != null && dm != null) {
        													objClass = dm.getClass(currentNode.getName());
        													if(objClass == null)
        														continue;
        											} else
        												continue;
        										}
        									} else
        										currentNode = subNode.getSubNodeByName(xmlobj.tag());
        								}

        								// A container whose named sub node is missing leaves
        								// currentNode null, and the field is left unchanged.
        								if(currentNode != null) {
       										// Nested classes need a public constructor taking
       										// (NEXMLDataMarshaller, NEXMLNode, NEXMLContext).
       										// getConstructor finds only public constructors; a
       										// class without one throws NoSuchMethodException,
       										// which is printed.
       										Class[] para = new Class[3];
       										para[0] = NEXMLDataMarshaller.class;
       										para[1] = NEXMLNode.class;
       										para[2] = NEXMLContext.class;
       							            
       							            
       										Object[] realPara = new Object[3];
       										realPara[0] = dm;
       										realPara[1] = currentNode;
       										realPara[2] = context;
       											
       							            
       										Constructor cons = objClass.getConstructor(para);
       										Object myObj = cons.newInstance(realPara);
       											
       										// A later child with the same tag builds a new object
       										// and replaces this one, so the field ends with the
       										// last match.
       										field.set(this, myObj);
        								}
        							} catch(Exception e) {
        								System.err.println(e.toString());
        							} 
        		        		
        						} else {
        							XMLObjectList objList = field.getAnnotation(XMLObjectList.class);
        							// List fields receive one entry per matched child; the list
        							// object itself is kept across children and reads.
        							if(objList != null) {
        								String typeName;
        								try {
        									@SuppressWarnings("unchecked")
											List<NEXMLInterface> list = (List<NEXMLInterface>)field.get(this);
        									// An absent list is created from the field's declared
        									// type, which must be a class with a public
        									// no-argument constructor such as LinkedList. A field
        									// declared as the List interface has no constructor,
        									// and the error is printed.
        									if(list==null) {
        										Class fieldClass = field.getType();
        										Constructor cons = fieldClass.getConstructor();
        										list = (List<NEXMLInterface>)cons.newInstance();
        										field.set(this, list);
        									}
        									
       										
       										// The entry class is the first type argument of the
       										// field's generic type, for example Item for
       										// List<Item>. A raw List field fails the
       										// ParameterizedType cast and a wildcard argument fails
       										// the Class cast; both are printed.
       										ParameterizedType par = (ParameterizedType)field.getGenericType();
       										Class objClass = (Class)par.getActualTypeArguments()[0]; 
       										
       										Class[] para = new Class[3];
       										para[0] = NEXMLDataMarshaller.class;
       										para[1] = NEXMLNode.class;
       										para[2] = NEXMLContext.class;
       										
       										
       										// Slot 1 is filled per entry below, because the
       										// marshaller and context are the same for every entry.
       										Object[] realPara = new Object[3];
       										realPara[0] = dm;
       										realPara[2] = context;
       										
       										// Without a container, each matched child is one
       										// entry, so repeated children with the list's tag each
       										// add an entry. Entries are appended to the existing
       										// list, and nothing here clears it, so reading into
       										// the same object again adds the entries again.
       										if(objList.container().isEmpty() == true) {
       											currentNode = subNode;
       											typeName = getTypeName(objClass);
        										// For an interface-typed list, the child's name
        										// picks the class from dm; an unknown name or
        										// missing dm skips this child without adding
        										// anything.
        										if(typeName.contains("NEXMLInterface") == true) {
        											if(dm != null) {
        													objClass = dm.getClass(currentNode.getName());
        													if(objClass == null)
        														continue;
        											} else
        												continue;
        										}
       											

       											realPara[1] = currentNode;
       								            
       								            
       											Constructor cons = objClass.getConstructor(para);
       											Object myObj = cons.newInstance(realPara);
       												
       											list.add((NEXMLInterface)myObj);
       										} else {
       		        							// With a container, each element child of the
       		        							// container becomes an entry when the tag is empty
       		        							// or equals its name; children with other names are
       		        							// skipped.
       		        							Iterator<NEXMLNode> iter1 = subNode.getChildNodes();
       		        							while(iter1.hasNext()) {
       		        								currentNode = iter1.next();
       		        								if(currentNode.getNodeType()==NEXMLNode.ELEMENT) {
       		        									if(objList.tag().isEmpty() == true || currentNode.getName().equals(objList.tag())) {
       		        										// Each child is resolved by its own tag; the
       		        										// declared type stays for the next one.
       		        										Class entryClass = objClass;
       		        										// The check uses the declared type, so it gives the
       		        										// same answer for every child; continue here moves
       		        										// to the next child of the container, and one
       		        										// unresolvable entry does not stop the rest.
       		        										typeName = getTypeName(objClass);
       		        										if(typeName.contains("NEXMLInterface") == true) {
       		        											if(dm != null) {
       		        													entryClass = dm.getClass(currentNode.getName());
       		        													if(entryClass == null)
       		        														continue;
       		        											} else
       		        												continue;
       		        										}
       		        										

       				    									realPara[1] = currentNode;
       				    										
       				    									// Each entry gets its own node in slot 1; the other
       				    									// slots are shared.
       				    									Constructor cons = entryClass.getConstructor(para);
       				    									Object myObj = cons.newInstance(realPara);
       				    									list.add((NEXMLInterface)myObj);
       		        									} 
       		        								}
       		        							}
       										}
        								} catch(Exception e) {
        									// An exception ends the loop over this container's
        									// children, keeping the entries already added.
        									System.err.println(e.toString());
        								}
        							} else {
        								XMLNode extention = field.getAnnotation(XMLNode.class);
        								// XMLNode fields store the chosen NEXMLNode itself, not a
        								// value or object built from it, using the same container
        								// and tag rules as XMLObject.
        								if(extention != null) {
        									try {
	        									if(extention.container().isEmpty() == true)
	        										currentNode = subNode;
	        									else
	        									{
	        										if(extention.tag().isEmpty() == true) {
	        											// use the last element subnode
	        											Iterator<NEXMLNode> iter1 = subNode.getChildNodes();
	        											while(iter1.hasNext()) {
	        												NEXMLNode theNode = iter1.next();
	        												if(theNode.getNodeType()==NEXMLNode.ELEMENT) {
	        													currentNode = theNode;
	        												}
	        											}
	        										} else
	        											currentNode = subNode.getSubNodeByName(extention.tag());
	        									}
	
	        									// A container without the named sub node, or without
	        									// any element child, leaves the field unchanged.
	        									if(currentNode != null) {
	        										field.set(this, currentNode);
	        									}
	        								} catch(Exception e) {
	        									System.err.println(e.toString());
	        								}
        								}  
        							}
        						}
        		        	}
        		        }
        		        else {
        		        	// fall back to the field that accepts any tag
        		        	if(elementFieldList.containsKey("<#all#>")) {
        		        		// Only XMLObject, XMLObjectList and XMLNode fields can be indexed
        		        		// under this key; an XMLElement never reaches this branch.
        		        		Field field = elementFieldList.get("<#all#>");
        		        		XMLObject xmlobj = field.getAnnotation(XMLObject.class);
        						if(xmlobj != null) {
        							String typeName;
        							try {
        								// The unmatched child itself is the node, whatever its
        								// name.
        								currentNode = subNode;
   										Class<?> objClass = field.getType();

        								if(currentNode != null) {
        									// If dm cannot resolve the child's name, continue
        									// skips this child; other unmatched children are still
        									// tried.
        									typeName = getTypeName(field.getType());
    										if(typeName.contains("NEXMLInterface") == true) {
    											if(currentNode != null && dm != null) {
    													objClass = dm.getClass(currentNode.getName());
    													if(objClass == null)
    														continue;
    											} else
    												continue;
    										}

        									Class[] para = new Class[3];
        									para[0] = NEXMLDataMarshaller.class;
        									para[1] = NEXMLNode.class;
        									para[2] = NEXMLContext.class;
        						            
        						            
        									Object[] realPara = new Object[3];
       										realPara[0] = dm;
        									realPara[1] = currentNode;
        									realPara[2] = context;
        										
        						            
        									Constructor cons = objClass.getConstructor(para);
        									Object myObj = cons.newInstance(realPara);
        										
        									// Each unmatched child replaces the previous object,
        									// so the field ends with the last such child.
        									field.set(this, myObj);
        								}
        							} catch(Exception e) {
        								System.err.println(e.toString());
        							} 
        					
        						} else {
        							XMLObjectList objList = field.getAnnotation(XMLObjectList.class);
        							if(objList != null) {
        								String typeName;
        								try {
         									@SuppressWarnings("unchecked")
        									List<NEXMLInterface> list = (List<NEXMLInterface>)field.get(this);
         									if(list==null) {
         										Class fieldClass = field.getType();
         										Constructor cons = fieldClass.getConstructor();
         										list = (List<NEXMLInterface>)cons.newInstance();
         										field.set(this, list);
         									}
         									
        										
        									ParameterizedType par = (ParameterizedType)field.getGenericType();
        									// The entry class comes from the list's first type
        									// argument, with the same constraints as in the
        									// matched-tag branch.
        									Class objClass = (Class)par.getActualTypeArguments()[0]; 
        									
        									Class[] para = new Class[3];
        									para[0] = NEXMLDataMarshaller.class;
        									para[1] = NEXMLNode.class;
        									para[2] = NEXMLContext.class;
        									
        									
        									Object[] realPara = new Object[3];
        									realPara[0] = dm;
        									realPara[2] = context;
        									
        									// Each unmatched child adds one entry, in the order
        									// getChildNodes returns them.
        									currentNode = subNode;
        									typeName = getTypeName(objClass);
    										if(typeName.contains("NEXMLInterface") == true) {
    											if(dm != null) {
    													objClass = dm.getClass(currentNode.getName());
    													if(objClass == null)
    														continue;
    											} else
    												continue;
    										}
        								    									
        									realPara[1] = currentNode;
        										
        									Constructor cons = objClass.getConstructor(para);
        									Object myObj = cons.newInstance(realPara);
        									list.add((NEXMLInterface)myObj);
        								} catch(Exception e) {
        									System.err.println(e.toString());
        								}
        							} else {
        								XMLNode extention = field.getAnnotation(XMLNode.class);
        								if(extention != null) {
        									try {
        										// Each unmatched child replaces the one stored
        										// before, so the field keeps the last one.
        										currentNode = subNode;
        										field.set(this, currentNode);
	        								} catch(Exception e) {
	        									System.err.println(e.toString());
	        								}
        								}
        							}
        						}
        		        	}
        		        }
		        	}
		        }
			}
	   	}
	}
	
	/**
	 * Marshal the instance to the given parent using the specified NEXMLContext
	 * 
	 * @param parent Parent of this node
	 * @param context The context to which the node should be added.
	 * @param depth Whether all children are to be marshalled recursively.
	 * 
	 * @return The NEXMLNode for this instance
	 */
	public NEXMLNode writeTo(NEXMLNode parent, NEXMLContext context, boolean depth) {
		// Marshals this object as its runtime class; depth is passed on to nested objects and list
		// entries.
		return marshal(this, this.getClass(), parent, context, depth);
	}
	
	/**
	 * Marshal the instance to the given parent using the specified context.
	 * 
	 * @param obj Object to marshall.
	 * @param clazz Class of the object.
	 * @param parent Parent node to which the object is to be marshalled.
	 * @param context The context within which the object is to be marshalled.
	 * @param depth Whether all children should be included the marshalling.
	 * 
	 * @return Object marshalled.
	 */
	protected NEXMLNode marshal(Object obj, Class<?> clazz, NEXMLNode parent, NEXMLContext context, boolean depth) {
		
		// Stays null for a class without XMLEntity, and that null is what marshal returns.
		com.elmelia.xml.NEXMLNode element = null;
		

	  	XMLEntity entity = clazz.getAnnotation(XMLEntity.class);
	   	if(entity!=null) {
	   		 // A document entity gets a document node and parent is not used; any other entity
	   		 // gets a node created under parent.
	   		 if(entity.type().equals("document")) {
	    	  		// The context is written into this object's public context field; a missing
	    	  		// field or an access failure is printed and marshalling goes on.
	    	  		if(context!=null) {
	    	  			try {
	    	  			Field field = clazz.getField("context");
	    	  			field.setAccessible(true);

	    	  			field.set(this, context);
	    	  			} catch(NoSuchFieldException exc) {
	    	  				System.err.println("marshal document: " + "context: " + exc.toString());
	    	  			} catch(IllegalAccessException acc_exc) {
	    	  				System.err.println("marshal document: " + "context: " + acc_exc.toString());
	    	  			}
	    	  		}

	    	  		// The tag from the last read or setTag wins over the entity tag, so a node
	    	  		// read under another name is written under that name again.
	    	  		element = this.createDocumentNode(context, namespace, tag!=null ? tag : entity.tag());

	    	  	} else {
	    	  		element = this.createNode(context, parent, namespace,  tag!=null ? tag : entity.tag());
	    	  	}
	    	  	

	   
				// As in unmarshal, the fields of clazz and of its bound superclasses are written.
				for(Field field:getBoundFields(clazz)) {
				    // Lets private and protected fields be read through reflection, as in
				    // unmarshal.
				    field.setAccessible(true);

				    XMLAttribute attr = field.getAnnotation(XMLAttribute.class);
				    if(attr!=null) {
				    	try {
				    		// When the field named by unusedBy holds a non-null value, this
				    		// attribute is not written. The name is looked up with
				    		// getDeclaredField on clazz only; if it is not found, the
				    		// NoSuchFieldException is printed and this attribute is skipped.
				    		if(attr.unusedBy().isEmpty() == false) {
				    			Field altField = clazz.getDeclaredField(attr.unusedBy());
				    			altField.setAccessible(true);
		    					if(altField.get(obj) != null)
		    						continue;
				    		}
					    		Object attrO = field.get(obj);
					    		String typeValue;
				    		
					    		// An attribute whose value's toString equals defaultValue is left
					    		// out, and the text must match exactly. Default "0" leaves out an
					    		// Integer 0; a primitive double 0 prints as "0.0", so it needs
					    		// default "0.0". A null value is never left out by this test.
					    		if(!attr.defaultValue().isEmpty() && attrO != null && attr.defaultValue().equals(attrO.toString())) {
					    			// don't add attribute since equal to default value
					    		} else { // an attribute with no default value always gets marshalled
					    			String attrName = attr.name();
					            
					    			boolean inheritable = attr.inheritable();
            
					    			// Same type-name dispatch as unmarshal, so every branch here
					    			// has a reading counterpart there.
					    			typeValue = getTypeName(field.getType());
					    			if(typeValue.equals("java.lang.String")) {
					    				element.addAttribute(attrName, (String)attrO, inheritable);
					    			}
					    			else if(typeValue.equals("com.elmelia.foundation.NECalendarDate")) {
					    				NECalendarDate calValue =(NECalendarDate) field.get(obj);
					    				// A null date or an empty format goes to the node's own
					    				// date writer.
					    				if(calValue!=null && attr.format().isEmpty() == false) {
					    					NEDateFormat dFormatter = new NEDateFormat(attr.format());
					    					element.addAttribute(attrName, dFormatter.format(calValue), inheritable);
					    				}
					    				else
					    					element.addAttribute(attrName, calValue, inheritable);
					    			}  else if( field.getType().isEnum()) {
					    					NEEnumType  enumValue;
					    					// Enum fields are cast to NEEnumType, so an enum bound
					    					// as an attribute must implement it. A
					    					// ClassCastException is not among the caught
					    					// exceptions and ends marshal.
					    					enumValue = (NEEnumType)field.get(obj);
					    					element.addAttribute(attrName, enumValue,inheritable);
					    					
					    			} else if(typeValue.equals("java.lang.Double")) {
					    				if(attr.format().isEmpty() == false) {
					    					NENumberFormat nFormatter = new NENumberFormat(attr.format());
					    					// A format writes the value as the formatter's text;
					    					// without one, the node's own numeric writer is used.
					    					element.addAttribute(attrName, nFormatter.format((Double)attrO));
					    				}
					    				else					    			
					    					element.addAttribute(attrName, (Double)attrO);  
					    			} else if(typeValue.equals("double")) {
					    				if(attr.format().isEmpty() == false) {
					    					NENumberFormat nFormatter = new NENumberFormat(attr.format());
						    				element.addAttribute(attrName, nFormatter.format(field.getDouble(obj)));
					    				}
					    				else					    			
					    					element.addAttribute(attrName, field.getDouble(obj));
					    			} else if(typeValue.equals("java.lang.Integer")) {
					    				if(attr.format().isEmpty() == false) {
					    					NENumberFormat nFormatter = new NENumberFormat(attr.format());
						    				element.addAttribute(attrName, nFormatter.format((Integer) attrO));
					    				}
					    				else					    			
					    					element.addAttribute(attrName, (Integer)attrO);
					    			} else if(typeValue.equals("int")) {
					    				if(attr.format().isEmpty() == false) {
					    					NENumberFormat formatter = new NENumberFormat(attr.format());
						    				element.addAttribute(attrName, formatter.format(field.getInt(obj)));
					    				}
					    				else 
						    				element.addAttribute(attrName, field.getInt(obj));
					    			} else if(typeValue.equals("java.lang.Boolean")) {
						    			element.addAttribute(attrName, (Boolean)attrO);
					    			} else if(typeValue.equals("boolean")) {
					    				element.addAttribute(attrName, field.getBoolean(obj));
					    			} else if(typeValue.equals("java.lang.Long")) {
					    				if(attr.format().isEmpty() == false) {
					    					NENumberFormat formatter = new NENumberFormat(attr.format());
					    					element.addAttribute(attrName, formatter.format((Long)attrO));
					    				}
					    				else 
					    					element.addAttribute(attrName, (Long)attrO);
					    			} else if(typeValue.equals("long")) {
					    				if(attr.format().isEmpty() == false) {
					    					NENumberFormat formatter = new NENumberFormat(attr.format());
					    					element.addAttribute(attrName, formatter.format(field.getLong(obj)));
					    				}
					    				else 
					    					element.addAttribute(attrName, field.getLong(obj));
					    			} else if(typeValue.equals("byte[]")) {
					    				// byte[] is recognised because getTypeName renders arrays
					    				// as component name plus brackets. The bytes become text
					    				// with the platform default charset, and a null array
					    				// writes nothing.
					    				byte[] bytes = (byte[]) field.get(obj);
					    				if(bytes != null)
					    					element.addAttribute(attrName, new String(bytes));
					    			} else if(typeValue.equals("java.lang.Byte")) {
					    				Byte sValue = (Byte) field.get(obj);
					    				// A null Byte is passed on as a null text value.
					    				element.addAttribute(attrName, sValue!=null ? sValue.toString() : null);
					    			} else if(typeValue.equals("byte")) {
					    				element.addAttribute(attrName, Byte.toString(field.getByte(obj)));
					    			} else {
						    			// Other types are written through toString; a null value
						    			// writes nothing.
						    			Object attrV = field.get(obj);
					    				if(attrV != null)	
					    					element.addAttribute(attrName, attrV.toString());
					    			}
					    		}
					           
				    	} catch(IllegalAccessException exc) {
				    		System.err.println(exc.toString());
				    	} catch(NoSuchFieldException nexc) {
				    		System.err.println(nexc.toString());
				    	}
				    }
				    else {
				    	// Object lists are written entry by entry through addObject, each entry
				    	// marshalling itself under the chosen element.
				    	XMLObjectList ol = field.getAnnotation(XMLObjectList.class);
				    	if(ol != null) {
				    		NEXMLNode currentElement = element;
				    		if(ol.container().isEmpty() == false)  {
				    			// The container node is created before the list is read, so it is
				    			// written whether or not the list has entries.
				    			currentElement = this.createNode(context, element, namespace, ol.container());
				    		} 
				    		try {
				    			Object fieldValue = field.get(obj);
				    			Iterator<?> iter;
				    			// A null or non-List value skips the field, since instanceof is
				    			// false for null.
				    			if(fieldValue instanceof java.util.List){
				    			List<?> list =(List<?>) field.get(obj);
				    				iter = list.iterator();
				    			} else {
				    				continue;
				    			}
					    		while(iter.hasNext()==true) {
					    			// Entries are cast to NEXMLInterface; another element type
					    			// throws ClassCastException, which is not caught here.
					    			NEXMLInterface object = (NEXMLInterface) iter.next();
					    			currentElement.addObject(object, context, depth);
					    		}
				    		} catch(IllegalAccessException exc) {
				    			System.err.println(exc.toString());
				    		}
				    	}
				    	else {
							XMLObject xmlobj = field.getAnnotation(XMLObject.class);
							if(xmlobj != null) {
								try {
			    					field.setAccessible(true);
								
									NEXMLInterface object;
									// A null object writes nothing. With a container,
									// addObjectInNode receives the container name along with the
									// object.
									if((object=(NEXMLInterface) field.get(obj)) != null) {
										if(xmlobj.container().isEmpty() == false)
											element.addObjectInNode(xmlobj.container(), object, context, depth);
										else
											element.addObject(object, context, depth);
									}
								} catch(IllegalAccessException exc) {
									System.err.println(exc.toString());
								}
							} else {
								XMLElement xmlelem = field.getAnnotation(XMLElement.class);
								if(xmlelem != null) {
									try {
					    				NEXMLNode currentElement = element;
					    				if(xmlelem.container().isEmpty() == false && field.get(obj) != null) // create the container only when there is a value
					    					currentElement = this.createNode(context, element, namespace, xmlelem.container());
					    				String typeValue = getTypeName(field.getType());
					           			// In the String and boxed branches, a null value still
					           			// reaches addElement; what is written then depends on
					           			// addElement.
					           			if(typeValue.equals("java.lang.String")) {
					           				currentElement.addElement(xmlelem.tag(), (String)field.get(obj));
					           			}
					           			else if(typeValue.equals("com.elmelia.foundation.NECalendarDate")) {
					           				NECalendarDate val =(NECalendarDate) field.get(obj);
					           				if(val!=null && xmlelem.format().isEmpty() == false) {
					           					NEDateFormat formatter = new NEDateFormat(xmlelem.format());
					           					currentElement.addElement(xmlelem.tag(), formatter.format(val));
					           				}
					           				else 
					           					currentElement.addElement(xmlelem.tag(), val);
					           			} else if( field.getType().isEnum()) {						
					           					// Enum values are written as the text returned by
					           					// NEEnumType.getValue(); a null enum writes nothing.
					           					NEEnumType enumVal = (NEEnumType)field.get(obj);
					           					if(enumVal != null)
					           						currentElement.addElement(xmlelem.tag(), enumVal.getValue());
					           			} else if(typeValue.equals("java.lang.Double")) {
					           				if(xmlelem.format().isEmpty() == false) {
					           					NENumberFormat formatter = new NENumberFormat(xmlelem.format());
					           					currentElement.addElement(xmlelem.tag(), formatter.format((Double) field.get(obj)));
					           				}
					           				else 
					           					currentElement.addElement(xmlelem.tag(), (Double) field.get(obj));
					           			} else if(typeValue.equals("java.lang.Integer")) {
					           				
					           				if(xmlelem.format().isEmpty() == false) {
					           					NENumberFormat formatter = new NENumberFormat(xmlelem.format());
					           					currentElement.addElement(xmlelem.tag(), formatter.format((Integer) field.get(obj)));
					           				}
					           				else 
					           					currentElement.addElement(xmlelem.tag(), (Integer) field.get(obj));
					           			} else if(typeValue.equals("java.lang.Long")) {
					           				
					           				if(xmlelem.format().isEmpty() == false) {
					           					NENumberFormat formatter = new NENumberFormat(xmlelem.format());
					           					currentElement.addElement(xmlelem.tag(), formatter.format((Long) field.get(obj)));
					           				}
					           				else 
					           					currentElement.addElement(xmlelem.tag(), (Long) field.get(obj));
					           			} else if(typeValue.equals("int")) {
					           				
					           				if(xmlelem.format().isEmpty() == false) {
					           					NENumberFormat formatter = new NENumberFormat(xmlelem.format());
					           					currentElement.addElement(xmlelem.tag(), formatter.format(field.getInt(obj)));
					           				}
					           				else 
					           					currentElement.addElement(xmlelem.tag(), Integer.valueOf(field.getInt(obj)));
					           			} else if(typeValue.equals("double")) {
					           				
					           				if(xmlelem.format().isEmpty() == false) {
					           					NENumberFormat formatter = new NENumberFormat(xmlelem.format());
					           					currentElement.addElement(xmlelem.tag(), formatter.format(field.getDouble(obj)));
					           				}
					           				else 
					           					currentElement.addElement(xmlelem.tag(), Double.valueOf(field.getDouble(obj)));
					           			} else if(typeValue.equals("long")) {
					           				
					           				if(xmlelem.format().isEmpty() == false) {
					           					NENumberFormat formatter = new NENumberFormat(xmlelem.format());
					           					currentElement.addElement(xmlelem.tag(), formatter.format(field.getLong(obj)));
					           				}
					           				else 
					           					currentElement.addElement(xmlelem.tag(), Long.valueOf(field.getLong(obj)));
					           			} else if(typeValue.equals("java.lang.Boolean")) {
					           				currentElement.addElement(xmlelem.tag(), (Boolean) field.get(obj));
					           			} else if(typeValue.equals("boolean")) {
					           				currentElement.addElement(xmlelem.tag(), Boolean.valueOf(field.getBoolean(obj)));
					           			} else if(typeValue.equals("java.lang.Byte")) {
					           				Byte sValue = (Byte) field.get(obj);
					           				currentElement.addElement(xmlelem.tag(), sValue!=null ? sValue.toString() : null);
					           			} else if(typeValue.equals("byte")) {
					           				currentElement.addElement(xmlelem.tag(), Byte.toString(field.getByte(obj)));
					           			} else {
					           				Object fieldValue = field.get(obj);
					           				if(fieldValue != null) 
					           					currentElement.addElement(xmlelem.tag(), field.get(obj).toString());
					           			}
										
									} catch(IllegalAccessException exc) {
										System.err.println(exc.toString());
									}
		        		
								} else {
									XMLContentValue xmlval = field.getAnnotation(XMLContentValue.class);
									// A content-value field becomes the text of the object's own
									// element rather than a child or attribute.
									if(xmlval != null) {
										try {
						    				String typeValue = getTypeName(field.getType());
						           			if(typeValue.equals("java.lang.String")) {
						           				element.setValue((String)field.get(obj));
						           			}
						           			else if(typeValue.equals("com.elmelia.foundation.NECalendarDate")) {
						           				NECalendarDate val =(NECalendarDate) field.get(obj);
						           				if(val!=null && xmlval.format().isEmpty() == false) {
						           					NEDateFormat formatter = new NEDateFormat(xmlval.format());
						           					element.setValue(formatter.format(val));
						           				}
						           				else 
						           					element.setValue(val);
						           			} else if( field.getType().isEnum()) {						
						           					NEEnumType enumVal = (NEEnumType)field.get(obj);
						           					if(enumVal != null)
						           						element.setValue(enumVal.getValue());
						           			} else if(typeValue.equals("java.lang.Double")) {
						           				if(xmlval.format().isEmpty() == false) {
						           					NENumberFormat formatter = new NENumberFormat(xmlval.format());
						           					element.setValue(formatter.format((Double) field.get(obj)));
						           				}
						           				else 
						           					element.setValue((Double) field.get(obj));
						           			} else if(typeValue.equals("java.lang.Integer")) {
						           				
						           				if(xmlval.format().isEmpty() == false) {
						           					NENumberFormat formatter = new NENumberFormat(xmlval.format());
						           					element.setValue(formatter.format((Integer) field.get(obj)));
						           				}
						           				else 
						           					element.setValue((Integer) field.get(obj));
						           			} else if(typeValue.equals("java.lang.Long")) {
						           				
						           				if(xmlval.format().isEmpty() == false) {
						           					NENumberFormat formatter = new NENumberFormat(xmlval.format());
						           					element.setValue(formatter.format((Long) field.get(obj)));
						           				}
						           				else 
						           					element.setValue((Long) field.get(obj));
						           			} else if(typeValue.equals("int")) {
						           				
						           				if(xmlval.format().isEmpty() == false) {
						           					NENumberFormat formatter = new NENumberFormat(xmlval.format());
						           					element.setValue(formatter.format(field.getInt(obj)));
						           				}
						           				else 
						           					element.setValue(Integer.valueOf(field.getInt(obj)));
						           			} else if(typeValue.equals("long")) {
						           				
						           				if(xmlval.format().isEmpty() == false) {
						           					NENumberFormat formatter = new NENumberFormat(xmlval.format());
						           					element.setValue(formatter.format(field.getLong(obj)));
						           				}
						           				else 
						           					element.setValue(Long.valueOf(field.getLong(obj)));
						           			} else if(typeValue.equals("double")) {
						           				
						           				if(xmlval.format().isEmpty() == false) {
						           					NENumberFormat formatter = new NENumberFormat(xmlval.format());
						           					element.setValue(formatter.format(field.getDouble(obj)));
						           				}
						           				else 
						           					element.setValue(Double.valueOf(field.getDouble(obj)));
						           			} else if(typeValue.equals("java.lang.Boolean")) {
						           				element.setValue((Boolean) field.get(obj));
						           			} else if(typeValue.equals("boolean")) {
						           				element.setValue(Boolean.valueOf(field.getBoolean(obj)));
						           			} else if(typeValue.equals("java.lang.Byte")) {
						           				Byte sValue = (Byte) field.get(obj);
						           				element.setValue(sValue!=null ? sValue.toString() : null);
						           			} else if(typeValue.equals("byte")) {
						           				element.setValue(Byte.toString(field.getByte(obj)));
						           			} else {
						           				// Other types are written through toString; a null
						           				// value leaves the text unset.
						           				Object fieldValue = field.get(obj);
						           				if(fieldValue != null) 
						           					element.setValue(fieldValue.toString());
						           			}
											
										} catch(IllegalAccessException exc) {
											System.err.println(exc.toString());
										}
									} else {
										XMLNode extention = field.getAnnotation(XMLNode.class);
										// Raw-node fields write the stored node back as a sub
										// node, undoing what the XMLNode branch of unmarshal read.
										if(extention != null) {
											try {
				    			
												field.setAccessible(true);
										
												NEXMLNode object;
												// Only a stored element node is written, and only
												// when no tag is set or the node's name equals the
												// tag.
												if((object=(NEXMLNode) field.get(obj)) != null && object.getNodeType()==NEXMLNode.ELEMENT) {
													NEXMLNode currentElement = element;
													
													if(extention.container().isEmpty() == false)
													{ 
							    						// The container is created before the tag test, so
							    						// it is written even when the stored node's name
							    						// does not match the tag.
							    						currentElement = this.createNode(context, element, namespace, extention.container());
													} 
							    				

													if(extention.tag().isEmpty() == true ||(extention.tag().isEmpty() == false && extention.tag().equals(object.getName())))
														currentElement.addSubNode(object);
										
												}
											} catch(IllegalAccessException exc) {
												System.err.println(exc.toString());
											}
										}
									}
								}
							}
						}
					}
				}

			// The element is returned with every bound field written; for a document entity it is
			// the document node.
			return element;
		}
	   	return element;
	}
	/**
	 * Return the XML string representation of the object.
	 * 
	 * @param context Context of the object.
	 * @return The XML string
	 */
	public String toXMLString(NEXMLContext context) {
		// Writes with the given context, no parent and full depth, then renders the resulting node
		// as text.
		return writeTo(null, context, true).toXMLString();
	}

	/**
	 * Return the XML string representation of the object.
	 * 
	 * @return The XML String
	 */
	public String toXMLString() {
		return getAs().toXMLString();
	}

	/**
	 *  Return the node representation of the object using a generic implementation of NEXMLNode 
	 *  
	 *  @return NEXMLNode.
	 */
	public NEXMLNode getAs() {
		// A null context makes createNode and createDocumentNode build NEXMLGenericNode instances,
		// so the result does not depend on any context.
		return writeTo(null, null, true);
	}
	
	/**
	 * Return the tag of the object
	 * 
	 * @return Tag of the object.
	 */
	public final String getTag() {
		// A tag stored by setTag or by the last read wins; otherwise the XMLEntity tag of the
		// runtime class is used, or null when the class has none.
		if(tag!=null) return tag;
		
		XMLEntity entity = this.getClass().getAnnotation(XMLEntity.class);
    	if(entity!=null) {
    		return entity.tag();
    	}
    	else return null;
	}
	

	/**
	 * Return the XPath of the object.
	 * 
	 * @param full Whether a full qualified or relative path name is wanted. 
	 * @return The XPath.
	 */
	public String getXPath(boolean full) {
		return "*/" + this.getTag();
	}
    
	/**
	 * Return the Type name of the passed type.
	 * 
	 * @param type The type of the class.
	 * @return the name of the type.
	 */
    private String getTypeName(Class type) {
        // Example: byte[] gives "byte[]" and String[][] gives "java.lang.String[][]", where
        // getName would give "[B" and "[[Ljava.lang.String;". Non-array types use getName, so
        // primitives come back as "int", "double" and so on.
        if (type.isArray()) {
        	try {
        		Class cl = type;
        		int dimensions = 0;
        		// Each pass strips one array level and counts it, until the component type is
        		// reached.
        		while (cl.isArray()) {
        			dimensions++;
        			cl = cl.getComponentType();
        		}
        		StringBuffer sb = new StringBuffer();
        		sb.append(cl.getName());
        		for (int i = 0; i < dimensions; i++) {
        			sb.append("[]");
        		}
        		return sb.toString();
        	} catch (Throwable e) {
        	}
        }
        return type.getName();
    }

    
    /**
     * Return the fields declared by clazz and by its superclasses that carry XMLEntity, up to
     * NEEnterpriseObject, superclass fields first.
     * 
     * @param clazz The class of the object.
     * @return The fields to bind.
     */
    private List<Field> getBoundFields(Class<?> clazz) {
    	LinkedList<Field> fields = new LinkedList<Field>();
    	// The walk stops at NEEnterpriseObject, so its own fields (tag, right, namespace,
    	// instancestatus) are never bound.
    	for (Class<?> c = clazz; c != null && c != NEEnterpriseObject.class; c = c.getSuperclass()) {
    		// clazz itself is always included, even without XMLEntity; superclasses only when
    		// annotated. Adding at index 0 puts each superclass's fields before those already
    		// collected. Example: C extends B extends A, only B annotated: C's fields, then B's
    		// prepended, A skipped, giving B then C.
    		if (c == clazz || c.getAnnotation(XMLEntity.class) != null)
    			fields.addAll(0, Arrays.asList(c.getDeclaredFields()));
    	}
    	return fields;
    }

    /**
     * Create a Node within the specified parent node.
     * 
     * @param context Context of the node.
     * @param parent Parent of the node.
     * @param ns Namespace of the node.
     * @param name The name of the node.
     * @return The new node.
     */
    public NEXMLNode createNode(NEXMLContext context, NEXMLNode parent, NEXMLNamespace ns, String name) {
    	// Without a context, a generic node is built under parent; with one, the context's factory
    	// is used.
    	return (context == null) ? new NEXMLGenericNode( parent, ns, name ) : context.createNode( parent, ns, name );
    }

    /**
     * Create a document node within the specified parent node.
     * 
     * @param context Context of the node.
     * @param ns Namespace of the node.
     * @param name The name of the node.
     * @return The new node.
     */
    public NEXMLNode createDocumentNode(NEXMLContext context, NEXMLNamespace ns, String name) {
    	// Same choice as createNode, for a document node that has no parent.
    	return (context == null) ? new NEXMLGenericNode( ns, name, true) : context.createNode(ns, name, true );
    }

	/**
	 * Set the tag to the passed value.
	 * 
	 * @param tag Tag of the object.
	 */
	public void setTag(String tag) {
		// Overrides the entity tag for getTag and for the next marshal; null brings back the
		// entity tag.
		this.tag = tag;
	}
}
