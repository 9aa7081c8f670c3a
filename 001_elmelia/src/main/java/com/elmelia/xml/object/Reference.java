package com.elmelia.xml.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.EnumReferenceDirection;

import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathVariableResolver;

@XMLEntity(tag = "ref-to")
public class Reference extends NEEnterpriseObject implements NEXMLInterface, XPathVariableResolver
{
    @XMLAttribute(name = "object-id")
    private String object_id;

    @XMLAttribute(name= "object-path")
    protected String object_path;

    @XMLAttribute(name = "to")
    protected EnumReferenceDirection to;

    @XMLAttribute(name = "desc")
    protected String desc;

    @XMLAttribute(name = "begin")
    protected NECalendarDate begin;

    @XMLAttribute(name = "end")
    protected NECalendarDate end;

    @XMLObject(tag = "properties")
    protected Properties properties = null;

    //------------------------------------------------------------------------
    // Instance initialization
    //------------------------------------------------------------------------
    public Reference()
    {
    }

    public Reference(String object_id, String objectTag)
    {
        this.object_path = "*/" + objectTag + "[@object-id='" + object_id + "']";
    }

	public Reference(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
	{
		initWith(dm, node, context);
	}

    public String getObjectTag()
    {
        if (this.object_path != null) {
            int index_bracket = this.object_path.indexOf("[", 2);
            int index_slash   = this.object_path.indexOf("/", 2);
            if (index_bracket > 0 && (index_slash < 0 || index_bracket < index_slash)) {
                return this.object_path.substring(2, index_bracket);
            } else if (index_slash > 2) {
                return this.object_path.substring(2, index_slash);
            }
        }
        return null;
    }


    public String getPathAttributeValue(String attr_name)
    {
        if (this.object_path != null && attr_name != null)
        {
            int index = this.object_path.indexOf("@" + attr_name, 0);
            if (index > 0)
            {
                int index_1 = this.object_path.indexOf("'", index);
                ++index_1;
                return this.object_path.substring(index_1, this.object_path.indexOf("'", index_1));
            }
        }

        return null;
    }

    @Override
    public String toString()
    {
        return "<ne-xml:reference object-id=\"" + this.object_id + "\" path=\"" + this.object_path + "\">";
    }

    //------------------------------------------------------------------------
    // Extended Attributes
    //------------------------------------------------------------------------
    public Vector<Property> getProperties(String name)
    {
        if (this.properties != null)
        {
            return this.properties.getProperties(name);
        }

        return null;
    }

    /**
     * When both blocks exist, props is merged into the current block. Otherwise props replaces the
     * block, so passing null clears it.
     */
    public void addProperties(Properties props)
    {
        if (this.properties != null && props != null)
        {
            properties.addPropertyArray(props.getPropertyArray());
        }
        else
        {
            this.properties = props;
        }
    }

    public Property getProperty(String name, NECalendarDate search)
    {
        if (this.properties != null)
        {
            return this.properties.getProperty(name, search);
        }

        return null;
    }

    public Property getProperty(String name)
    {
        if (this.properties != null)
        {
            return this.properties.getProperty(name);
        }

        return null;
    }

    public boolean hasProperty(String name)
    {
        if (this.properties != null)
        {
            return this.properties.hasProperty(name);
        }

        return false;
    }

    public Properties getProperties()
    {
        return properties;
    }

    public void setProperties(Properties properties)
    {
        this.properties = properties;
    }

    //------------------------------------------------------------------------
    // getters and setters
    //------------------------------------------------------------------------
	public NECalendarDate getBegin() {
		return begin;
	}

	public void setBegin(NECalendarDate begin) {
		this.begin = begin;
	}

	public NECalendarDate getEnd() {
		return end;
	}

	public void setEnd(NECalendarDate end) {
		this.end = end;
	}

    public String getObject_id()
    {
        // Once a path is set, the id comes from the path and the stored object_id is not
        // consulted.
        if (this.object_path != null)
        {
            return this.getPathAttributeValue("object-id");
        }

        return object_id;
    }

    public void setObject_id(String object_id)
    {
        this.object_id = object_id;
    }

    public void setPath(String path)
    {
        this.object_path = path;
    }

    public String getObject_path()
    {
        return this.object_path;
    }

    public void setObject_path(String object_path)
    {
        this.object_path = object_path;
    }

    public String getToAsString()
    {
        if (to != null)
        {
            return to.getValue();
        }

        return null;
    }

	public void setTo(String to)
	{
		// An unknown or null code becomes UNDEFINED, not null.
		this.to = EnumReferenceDirection.getValue(to);
	}

	public EnumReferenceDirection getTo() {
		return to;
	}

	public void setTo(EnumReferenceDirection to) {
		this.to = to;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

    @Override
    public String getXPath(boolean full)
    {
        if (this.object_path != null)
        {
            // A path-based reference is matched by its object-path attribute, not by object_id.
            // The path holds single quotes itself, so its literal stands in double quotes.
            return "*/" + this.getTag() + "[@object-path=\"" + this.object_path + "\"]";
        }

        // Without a path, the id is matched inside single quotes.
        return "*/" + this.getTag() + "[@object-id='" + this.object_id + "']";
    }

    @Override
    public Object resolveVariable(QName qName) {
        return null;
    }
}
