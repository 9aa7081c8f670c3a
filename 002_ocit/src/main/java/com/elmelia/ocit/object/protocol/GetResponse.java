/*
 * Models the XML "getResponse" reply: when the last start occurred, an error code and text, a
 * store time, a position and a list of returned data objects. The data objects are typed only as
 * the base entity class, so the list can hold any entity subtype. init mirrors the field
 * initialisers, including creating a fresh NECalendarDate for lastStart.
 */
package com.elmelia.ocit.object.protocol;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag = "getResponse")
public class GetResponse extends NEEnterpriseObject implements NEXMLInterface
{
    /**
     * Unlike the other date field, this one is non-null from construction and holds whatever a
     * no-argument NECalendarDate represents.
     */
    @XMLElement(tag = "lastStart")
    protected NECalendarDate lastStart = new NECalendarDate();

    @XMLElement(tag = "errorCode")
    protected String errorCode = null;

    @XMLElement(tag = "errorText")
    protected String errorText = null;

    @XMLElement(tag = "storeTime")
    protected NECalendarDate storeTime = null;

    /**
     * Primitive int, so a missing position cannot be told apart from 0.
     */
    @XMLElement(tag = "position")
    protected int position = 0;

    /**
     * Entries sit under a "dataList" container tag; no nullable flag is set here, unlike the lists
     * in the request classes.
     */
    @XMLObjectList(tag = "ds", container = "dataList")
    protected Vector<NEEnterpriseObject> ds = null;

    public GetResponse(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
    {
        this.initWith(dm, node, context);
    }

    public GetResponse()
    {
    }

    @Override
    public void init()
    {
        super.init();

        // A new instance rather than null, so getLastStart still returns an object after a reset.
        this.lastStart = new NECalendarDate();
        this.errorCode = null;
        this.errorText = null;
        this.storeTime = null;
        this.position = 0;
        this.ds = null;
    }

    public NECalendarDate getLastStart()
    {
        return this.lastStart;
    }

    public void setLastStart(NECalendarDate lastStart)
    {
        this.lastStart = lastStart;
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

    public NECalendarDate getStoreTime()
    {
        return this.storeTime;
    }

    public void setStoreTime(NECalendarDate storeTime)
    {
        this.storeTime = storeTime;
    }

    public int getPosition()
    {
        return this.position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public Vector<NEEnterpriseObject> getDs()
    {
        return this.ds;
    }

    public void setDs(Vector<NEEnterpriseObject> ds)
    {
        this.ds = ds;
    }

}
