/*
 * Models the XML "putResponse" reply: last start time, error code and text, and a list of badds
 * entries under a "badList" container. Unlike the other classes it offers addBadds, which creates
 * the list lazily so entries can be collected one at a time. init restores the declared defaults.
 */
package com.elmelia.ocit.object.protocol;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.ocit.object.protocol.type.Badds;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag = "putResponse")
public class PutResponse extends NEEnterpriseObject implements NEXMLInterface
{
    @XMLElement(tag = "lastStart")
    protected NECalendarDate lastStart = new NECalendarDate();

    @XMLElement(tag = "errorCode")
    protected String errorCode = null;

    @XMLElement(tag = "errorText")
    protected String errorText = null;

    @XMLObjectList(tag = "badds", container = "badList")
    protected Vector<Badds> badds = null;

    public PutResponse(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
    {
        this.initWith(dm, node, context);
    }

    public PutResponse()
    {
    }

    @Override
    public void init()
    {
        super.init();

        // lastStart gets a fresh date object instead of null, as in the field initialiser.
        this.lastStart = new NECalendarDate();
        this.badds = null;
        this.errorCode = null;
        this.errorText = null;
    }

    public String getErrorCode()
    {
        return this.errorCode;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public String getErrorText()
    {
        return this.errorText;
    }

    public void setErrorText(String errorText)
    {
        this.errorText = errorText;
    }

    public NECalendarDate getLastStart()
    {
        return this.lastStart;
    }

    public void setLastStart(NECalendarDate lastStart)
    {
        this.lastStart = lastStart;
    }

    public Vector<Badds> getBadds()
    {
        return this.badds;
    }

    public void setBadds(Vector<Badds> badds)
    {
        this.badds = badds;
    }

    /**
     * Appends one entry, creating the vector on first use; a null argument is stored as an
     * element, since Vector accepts nulls.
     */
    public void addBadds(Badds badds)
    {
        // The list stays null until the first addition, so getBadds returns null when nothing was
        // added.
        if (this.badds == null)
            this.badds = new Vector<Badds>();

        this.badds.add(badds);
    }

}
