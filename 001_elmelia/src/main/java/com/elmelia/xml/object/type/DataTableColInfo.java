/*
 * Describes one data table column (name, type code, size, key flag, format, width and alignment)
 * and converts it to and from a td element. initWithNode reads every attribute from the node, and
 * toNode writes them back. When a context is given, the node is built through it.
 */
package com.elmelia.xml.object.type;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;

public class DataTableColInfo
{
	/**
	 * The alignment codes are not in visual order: right is 1 and center is 2.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 2;
	public static final int ALIGN_RIGHT = 1;

	private String name;
	private int type;
	private int size = 0;
	private boolean primary_key = false;
	private String format;
	private int width;
	private int align;

	public DataTableColInfo(NEXMLNode node, NEXMLContext context)
	{
		this.initWithNode(node, context);
	}

	public void init()
	{
	}

	public String toXMLString(NEXMLContext context)
	{
		return this.toNode(null, context, true).toXMLString();
	}

	public String toXMLString()
	{
		return this.getAsNode().toXMLString();
	}

	public NEXMLNode getAsNode()
	{
		return this.toNode(null, null, true);
	}

	/**
	 * A null context yields a standalone generic node; otherwise the context creates the node.
	 * primary-key is written only when true and size only when positive, so a default column omits
	 * both. The other attributes are always added.
	 */
	public NEXMLNode toNode(NEXMLNode parent, NEXMLContext context, boolean depth)
	{
		NEXMLNode node = (context == null) ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, "td") : context.createNode(parent, null, "td");

		node.addAttribute("name", this.name);
		if (primary_key) node.addAttribute("primary-key", this.primary_key);
		node.addAttribute("type", this.type);
		if (size > 0) node.addAttribute("size", this.size);
		node.addAttribute("format", this.format);
		node.addAttribute("width", this.width);
		node.addAttribute("align", this.align);
		return node;
	}

	public void initWithNode(NEXMLNode node, NEXMLContext context)
	{
		// Only element nodes named "td" are read. Any other node leaves every field unchanged.
		if (node != null && node.getNodeType() == NEXMLNode.ELEMENT && node.getName().equals("td"))
		{
			// Runs init as a hook before any attribute is read; each field is then overwritten
			// from the node.
			this.init();

			this.name = node.getAttributeValue("name");
			this.primary_key = node.getAttributeBooleanValue("primary-key");
			this.type = node.getAttributeIntValue("type");
			this.size = node.getAttributeIntValue("size");
			this.format = node.getAttributeValue("format");
			this.width = node.getAttributeIntValue("width");
			this.align = node.getAttributeIntValue("align");


		}
	}

	public int getAlign() {
		return align;
	}

	/**
	 * Maps each code to a name and falls back to left for any other value, so 5 gives left.
	 */
	public String getAlignAsString() {
		switch (align) {
			case ALIGN_LEFT:
				return "left";
			case ALIGN_RIGHT:
				return "right";
			case ALIGN_CENTER:
				return "center";
			default:
				return "left";
		}
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isPrimary_key() {
		return primary_key;
	}

	public void setPrimary_key(boolean primary_key) {
		this.primary_key = primary_key;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
