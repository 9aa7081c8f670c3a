/*
 * Models an XML "putList" entity wrapping a list of putds entries; it has the same shape as
 * FilterList, with a reset method and plain accessors.
 */
package com.elmelia.ocit.object.protocol;

import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.ocit.object.protocol.type.Putds;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag = "putList")
public class PutList extends NEEnterpriseObject implements NEXMLInterface
{
    /**
     * Null until set; the class has no add helper, so callers build and pass in the vector
     * themselves.
     */
    @XMLObjectList(tag = "putds")
    protected Vector<Putds> putds = null;

    public PutList(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
    {
        this.initWith(dm, node, context);
    }

    public PutList()
    {
    }

    @Override
    public void init()
    {
        super.init();

        // Returns the list to null after the superclass reset, the same as its declared default.
        this.putds = null;
    }

    public Vector<Putds> getPutds()
    {
        return this.putds;
    }

    public void setPutds(Vector<Putds> putds)
    {
        this.putds = putds;
    }
}
