/*
 * Models the XML "put" request, carrying credentials, an optional watchdog, an object type and a
 * list of putds entries to write. It shares its header fields with GetRequest but carries data
 * entries instead of filters, a position and timestamps. init returns each field to its declared
 * default.
 */
package com.elmelia.ocit.object.protocol;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.ocit.object.protocol.type.Putds;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.util.Vector;

@XMLEntity(tag = "put")
public class PutRequest extends NEEnterpriseObject implements NEXMLInterface
{
    @XMLElement(tag = "userName")
    protected String userName = null;

    @XMLElement(tag = "passWord")
    protected String passWord = null;

    @XMLObject(tag = "watchdog")
    protected Watchdog watchdog = null;

    @XMLElement(tag = "objectType")
    protected String objectType = "";

    /**
     * Entries are wrapped in a "putList" container tag and flagged nullable = false, matching how
     * GetRequest declares its filter list.
     */
    @XMLObjectList(tag = "putds", container = "putList", nullable = false)
    protected Vector<Putds> putds = null;

    public PutRequest(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
    {
        // Populates the fields from the given XML node through the inherited initWith.
        this.initWith(dm, node, context);
    }

    public PutRequest()
    {
    }

    @Override
    public void init()
    {
        super.init();

        this.userName = null;
        this.passWord = null;
        this.watchdog = null;
        // Resets to the empty string, not null, keeping the declared default.
        this.objectType = "";
        this.putds = null;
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

    public Vector<Putds> getPutds()
    {
        return this.putds;
    }

    public void setPutds(Vector<Putds> putds)
    {
        this.putds = putds;
    }

}
