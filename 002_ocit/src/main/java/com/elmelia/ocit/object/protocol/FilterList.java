/*
 * Models an XML "filterList" entity that holds a list of filter entries, with two constructors, a
 * reset method and accessors over its one field.
 */
package com.elmelia.ocit.object.protocol;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.ocit.object.protocol.type.Filter;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag = "filterList")
public class FilterList extends NEEnterpriseObject implements NEXMLInterface
{
    /**
     * Starts as null rather than an empty vector, so callers of getFilter must handle null when no
     * entries were set.
     */
    @XMLObjectList(tag = "filter")
    protected Vector<Filter> filter = null;

    public FilterList(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
    {
        this.initWith(dm, node, context);
    }

    public FilterList()
    {
    }

    @Override
    public void init()
    {
        super.init();

        // After the superclass reset, puts the list back to null, matching the field's declared
        // default.
        this.filter = null;
    }

    public Vector<Filter> getFilter()
    {
        return this.filter;
    }

    public void setFilter(Vector<Filter> filter)
    {
        this.filter = filter;
    }
}
