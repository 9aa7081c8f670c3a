/*
 * Models the XML "get" request: credentials, an optional watchdog object, the requested object
 * type, a list of filters, a position and two store timestamps. Values come in through the
 * marshaller-based constructor, which hands the node and context to the inherited initWith, or
 * through the no-argument constructor plus setters. init restores every field to the default given
 * at its declaration, so the two must be kept in step when a field is added.
 */
package com.elmelia.ocit.object.protocol;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.ocit.object.protocol.type.Filter;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag = "get")
public class GetRequest extends NEEnterpriseObject implements NEXMLInterface
{
    @XMLElement(tag = "userName")
    protected String userName = null;

    @XMLElement(tag = "passWord")
    protected String passWord = null;

    @XMLObject(tag = "watchdog")
    protected Watchdog watchdog = null;

    /**
     * Defaults to an empty string, unlike the other string fields, and init resets it to "" as
     * well.
     */
    @XMLElement(tag = "objectType")
    protected String objectType = "";

    /**
     * The annotation places each filter under a "filterList" container tag and marks the list
     * nullable = false; FilterList models that same container as a standalone entity.
     */
    @XMLObjectList(tag = "filter", container = "filterList", nullable = false)
    protected Vector<Filter> filter = null;

    /**
     * Boxed Integer, so null can mean no position was given; GetResponse uses a primitive int for
     * its position.
     */
    @XMLElement(tag = "position")
    protected Integer position = null;

    @XMLElement(tag = "storetime")
    protected NECalendarDate storetime = null;

    @XMLElement(tag = "endStore")
    protected NECalendarDate endStore = null;

    /**
     * Builds the object from a parsed XML node by delegating to the inherited initWith with the
     * given marshaller and context.
     */
    public GetRequest(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
    {
        this.initWith(dm, node, context);
    }

    public GetRequest()
    {
    }

    @Override
    public void init()
    {
        // Superclass state is reset first, then each field declared here.
        super.init();

        this.userName = null;
        this.passWord = null;
        this.watchdog = null;
        this.objectType = "";
        this.filter = null;
        this.position = null;
        this.storetime = null;
        this.endStore = null;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassWord()
    {
        return this.passWord;
    }

    public void setPassWord(String passWord)
    {
        this.passWord = passWord;
    }

    public Watchdog getWatchdog()
    {
        return this.watchdog;
    }

    public void setWatchdog(Watchdog watchdog)
    {
        this.watchdog = watchdog;
    }

    public String getObjectType()
    {
        return this.objectType;
    }

    public void setObjectType(String objectType)
    {
        this.objectType = objectType;
    }

    public Vector<Filter> getFilter()
    {
        return this.filter;
    }

    public void setFilter(Vector<Filter> filter)
    {
        this.filter = filter;
    }

    public Integer getPosition()
    {
        return this.position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }

    public NECalendarDate getStoretime()
    {
        return this.storetime;
    }

    public void setStoretime(NECalendarDate storetime)
    {
        this.storetime = storetime;
    }

    public NECalendarDate getEndStore()
    {
        return this.endStore;
    }

    public void setEndStore(NECalendarDate endStore)
    {
        this.endStore = endStore;
    }

}
