package com.elmelia.xml;

import com.elmelia.xml.object.Document;
import com.elmelia.xml.object.Message;
import com.elmelia.xml.object.type.EnumMessageLevel;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The XML Marshaller contains basic functions to unmarshall XML-objects into business classes. The existing map
 * element2class implies that an tag element can be translated into a class be inverting the element2class map.
 */

public class NEXMLDataMarshaller {

	/**
	 * Used only by toString.
	 */
	public static final String CL = "5.0";

	protected NEXMLContext context;
	/**
	 * Maps an XML tag name to a fully qualified class name. Each class must be public, implement
	 * NEXMLInterface and have a public constructor taking (NEXMLDataMarshaller, NEXMLNode,
	 * NEXMLContext), because unmarshalObject instantiates it reflectively.
	 */
	protected Hashtable<String, String> businessClasses;
	protected String value;
	protected boolean isDebug = false;

	public NEXMLDataMarshaller(NEXMLContext context){
		this();
		this.context = context;
	}
	
	/**
	 * create a new marshaller
	 */
	public NEXMLDataMarshaller() {
		super();
		// 30 is only the initial capacity; the table grows as tags are added.
		businessClasses = new Hashtable<String, String>(30);
		businessClasses.put("ne-xml", "com.elmelia.xml.object.Document");
		businessClasses.put("table", "com.elmelia.xml.object.DataTable");
		businessClasses.put("dataobject", "com.elmelia.xml.object.DataObject");
		businessClasses.put("msg", "com.elmelia.xml.object.Message");
		businessClasses.put("messages", "com.elmelia.xml.object.MessageList");
		
		businessClasses.put("properties", "com.elmelia.xml.object.Properties");
		businessClasses.put("property", "com.elmelia.xml.object.Property");
		businessClasses.put("resource", "com.elmelia.xml.object.Resource");
		businessClasses.put("ref-to", "com.elmelia.xml.object.Reference");
		// NEXMLContext qualifies for this table through its three-argument constructor.
		businessClasses.put("context", "com.elmelia.xml.NEXMLContext");
		businessClasses.put("MessageHeader", "com.elmelia.ebxml.object.EbXMLMessageHeader");
		businessClasses.put("ErrorList", "com.elmelia.ebxml.object.EbXMLErrorList");
	}

	
	/**
	 * Unmarshalls a context ...
	 * 
	 * @param dat
	 * @return
	 * @throws NEXMLException
	 */
	public NEXMLContext unmarshalContext(NEXMLNode dat) throws NEXMLException {
		NEXMLContext ctx = null;
		// Returns null for any node not named exactly "context".
		if (dat.getName().equals("context")) {
			ctx = (NEXMLContext) unmarshalObject(dat);
		}
		return ctx;
	}

	/**
	 * Unmarshalls a document ...
	 * 
	 * @param root
	 * @return
	 * @throws NEXMLException 
	 */
	public Document unmarshalDocument(NEXMLNode root) throws NEXMLException {
		// Uses this marshaller's own context, which is null if none was set.
		return new Document(this, root, context);
	}

	/**
	 * Global call to handle and unmarshall the document with the internal context..
	 * 
	 * @param dat
	 * @throws NEXMLException
	 */
	public Vector<NEXMLInterface> unmarshal(NEXMLNode dat) throws NEXMLException {
		return unmarshal(dat, context);
	}

	/**
	 * Global call to handle and unmarshall the document with the given context..
	 * 
	 * @param dat
	 * @throws NEXMLException
	 */
	public Vector<NEXMLInterface> unmarshal(NEXMLNode dat, NEXMLContext ctx) throws NEXMLException {
		Vector<NEXMLInterface> objects = new Vector<NEXMLInterface>();
		// Only children of a "data" or "cases" node are unmarshalled. "exception" is merely logged
		// in debug mode, and any other name yields an empty vector.
		if (dat.getName().equals("data") || dat.getName().equals("cases")) {

			// all objects from a node are unmarshalled ...
			for (Iterator<NEXMLNode> iter = dat.getChildNodes(); iter.hasNext();) {
				NEXMLNode node = iter.next();

				if (isDebug)
					System.out.println(new StringBuilder("NEXMLDataMarshaller: unmarshal: ").append(node.getName())
							.toString());

				// An unregistered tag in any child aborts the whole call with NEXMLException, and
				// the objects built so far are not returned.
				objects.add(unmarshalObject(node, ctx));
			}
		} else if (dat.getName().equals("exception")) {
			if (isDebug)
				System.out.println(new StringBuilder("NEXMLDataMarshaller: unmarshal: ").append(dat.getName())
						.toString());
		}
		return objects;
	}

	public NEXMLInterface unmarshalObject(NEXMLNode node) throws NEXMLException {
		return unmarshalObject(node, context);
	}

	/**
	 * Unmarshalls the fragment into an object
	 * 
	 * @param node xml-fragment
	 * @param ctx
	 * @return The instantiated object
	 * @throws NEXMLException
	 */
	public NEXMLInterface unmarshalObject(NEXMLNode node, NEXMLContext ctx) throws NEXMLException {

		String classname = getClassname(node.getName());

		if (classname == null) {
			System.err.println(new StringBuilder("NEXMLDataMarshaller: unmarshalObject: class for tag: ").append(
					node.getName()).append(" not registered!").toString());
			throw new NEXMLException(-1, new com.elmelia.xml.object.Message(EnumMessageLevel.EXCEPTION,
					"NEXMLDataMarshaller", new StringBuilder("unmarshalObject: class for tag: ").append(node.getName())
							.append(" not registered!").toString()));
		}

		// A missing class, a missing constructor, an exception thrown inside the constructor and a
		// failed cast are all reported as the same instantiation failure. The original exception
		// is not attached.
		try {
			Class clazz = Class.forName(classname);

			Class[] para = new Class[3];
			para[0] = NEXMLDataMarshaller.class;
			para[1] = NEXMLNode.class;
			para[2] = NEXMLContext.class;

			Object[] realPara = new Object[3];
			realPara[0] = this;
			realPara[1] = node;
			realPara[2] = ctx;

			// getConstructor matches only public constructors with exactly these parameter types;
			// subtypes in the signature do not match.
			Constructor cons = clazz.getConstructor(para);
			return (NEXMLInterface) cons.newInstance(realPara);
		} catch (Exception e) {
			System.err.println(new StringBuilder("NEXMLDataMarshaller: unmarshalling failed!\nclass: ")
					.append(classname).append("\nxml-fragment: ").append(node.toXMLString()).append("\n").toString());
			throw new NEXMLException(-1, new com.elmelia.xml.object.Message(EnumMessageLevel.EXCEPTION,
					"NEXMLDataMarshaller",
					new StringBuilder("instantiation failed! class: ").append(classname).toString()));
		}
	}

	/**
	 * makes a String containing the xml of the element children of a data node
	 */
	protected String makeStringValue(NEXMLNode dat) {
		// Only ELEMENT children are copied, so text and comments under data are dropped. The
		// result is cached in value; a null or non-data node resets value to null.
		if (dat != null && dat.getName().equals("data")) {
			StringBuffer xml = new StringBuffer();
			// The header declares ISO-8859-1, but this builds a Java String; whoever writes it out
			// must encode it to match.
			xml.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><data>");
			for (Iterator<NEXMLNode> iter = dat.getChildNodes(); iter.hasNext();) {
				NEXMLNode node = iter.next();
				if (node.getNodeType() == NEXMLNode.ELEMENT) {
					xml.append(node.toXMLString());
				}
			}
			xml.append("</data>");
			value = xml.toString();
			return value;
		} else {
			value = null;
			return null;
		}
	}

	public String getStringValue() {
		return value;
	}

	public NEXMLContext getContext() {
		return context;
	}
	
	public void setContext(NEXMLContext context){
		this.context = context;
	}

	public boolean isDebug() {
		return isDebug;
	}

	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	/**
	 * Despite the name, this maps tags to class names and returns the same live table as
	 * getBusinessClasses.
	 */
	public Hashtable<String, String> getClassesToTags() {
		return businessClasses;
	}

	public String getClassname(String tag) {
		return businessClasses.get(tag);
	}

	/**
	 * Indicates if a tag is already defined in the class hashtable.
	 * 
	 * @param node
	 * @return
	 */
	public boolean businessClassExists(NEXMLNode node) {
		return businessClasses.containsKey(node.getName());
	}

	/**
	 * Determines whether a tag already has defined a class
	 * 
	 * @param tag
	 * @return
	 */
	public boolean containsElement(String tag) {
		return businessClasses.containsKey(tag);

	}

	/**
	 * Solves the class reference to a tag
	 * 
	 * @param tag
	 * @return
	 */
	public Class getClass(String tag) {
		// Returns null both for an unregistered tag and for a registered class that cannot be
		// loaded.
		if (businessClasses.containsKey(tag)) {
			try {
				return Class.forName(businessClasses.get(tag));
			} catch (ClassNotFoundException exc) {
				System.err.println(new StringBuilder("NEXMLDataMarshaller: no class found for: ").append(tag)
						.append(" Exception: ").append(exc.toString()).toString());
				return null;
			}
		} else {
			return null;
		}
	}

	public String toString() {
		return "NEXMLDataMarshaller cl=\"" + CL + "\"/>";
	}

	/**
	 * @param businessClasses The businessClasses to set.
	 */
	public void setBusinessClasses(Hashtable<String, String> businessClasses) {
		// Replaces the default mappings entirely, and the given table is used directly rather than
		// copied.
		this.businessClasses = businessClasses;
	}

	/**
	 * @return Returns the businessClasses.
	 */
	public final Hashtable<String, String> getBusinessClasses() {
		return businessClasses;
	}

	/**
	 * Adds a tag to a class-reference to the list
	 * 
	 * @param tag
	 * @param classes
	 */
	public void addToBusinessClasses(String tag, String classes) {
		// Overwrites any class already registered for the tag. Hashtable rejects null with
		// NullPointerException.
		this.businessClasses.put(tag, classes);
	}
}
