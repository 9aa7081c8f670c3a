package com.elmelia.xml;

/*
 * 
 * Basic Interface defining necessary methods to marshall and unmashall NEXML
 * 
 */
public interface NEXMLInterface {

	/**
	 * Initializes the object from XMLNode
	 * 
	 * @param marshaller
	 * @param node
	 * @param context
	 */
	public void initWith(NEXMLDataMarshaller marshaller, NEXMLNode node, NEXMLContext context);

	
	/**
	 * write the object to a target node under root is prohibited
	 * 
	 * @param parent
	 * @param context
	 * @param recursive
	 * @return NEXMLNode
	 */
	public NEXMLNode writeTo(NEXMLNode parent, NEXMLContext context, boolean recursive);
	
	/**
	 * Writes on the top level and returns NEXMLNode to this object
	 */
	public NEXMLNode getAs();
	
	public String toXMLString(NEXMLContext context);
	
	public String toXMLString();
	
	/**
	 * Final declaration of the elements XML-tag to have a constant and invertable mapping
	 * 
	 * @return
	 */
	public String getTag();
	
	public String getXPath(boolean root);
}
