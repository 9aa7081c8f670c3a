/*
 * Wraps a single foreign XML element inside an extension element and uses that element's default
 * namespace as the object's own. setExtension accepts only element nodes that have a default
 * namespace; any other node leaves the current one in place. The namespace getter and setters act
 * on the wrapped node. Before a node is attached, the setters do nothing and the getter returns
 * null.
 */
package com.elmelia.xml.object.type;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLNode;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "extension")
public class Extension extends NEEnterpriseObject implements NEXMLInterface
{
	@XMLNode
	protected NEXMLNode extension;

	public Extension(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	public Extension()
	{
	}

	@Override
	public String toString()
	{
		if (this.extension != null)
		{
			NEXMLNamespace ns = this.extension.getNamespace(null);
			return "<extension " + ns.toString() + ">";
		} else {
			return "extension";
		}
	}

	public NEXMLNode getExtension()
	{
		return extension;
	}

	public void setExtension(NEXMLNode node)
	{
		if (node != null && node.getNodeType() == NEXMLNode.ELEMENT && node.getNamespace(null) != null)
		{
			this.extension = node;
		}
	}

	@Override
	public String getXPath(boolean full)
	{
		if (this.extension != null)
		{
			// Selects the wrapped child by its element name and puts the namespace's string form
			// in the predicate.
			return "*/" + this.getTag() + "/" + this.extension.getName() + "[@" + this.extension.getNamespace(null).toString() + "]";
		} else {
			return "*/" + this.getTag();
		}
	}

	@Override
	public NEXMLNamespace getNamespace()
	{
		if (this.extension != null)
		{
			return this.extension.getNamespace(null);
		} else {
			return null;
		}
	}

	@Override
	public void setNamespace(NEXMLNamespace namespace)
	{
		if (this.extension != null)
		{
			this.extension.setNamespace(namespace);
		}
	}

	@Override
	public void setNamespace(String prefix, String uri)
	{
		if (this.extension != null)
		{
			this.extension.setNamespace(new NEXMLNamespace(prefix, uri));
		}
	}
}
