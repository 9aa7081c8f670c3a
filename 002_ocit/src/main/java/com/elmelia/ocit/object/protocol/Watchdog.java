/*
 * Models the XML "watchdog" element that both get and put requests carry, holding a client
 * identifier and a timeout. init resets both to their declared defaults.
 */
package com.elmelia.ocit.object.protocol;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "watchdog")
public class Watchdog extends NEEnterpriseObject implements NEXMLInterface
{
    @XMLElement(tag = "clientId")
    protected String clientId = null;

    /**
     * Defaults to 1 both at construction and after init; this class sets no unit or range for it.
     */
    @XMLElement(tag = "timeOut")
    protected int timeOut = 1;

    public Watchdog(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context)
    {
        this.initWith(dm, node, context);
    }

    public Watchdog()
    {
    }

    @Override
    public void init()
    {
        super.init();

        this.clientId = null;
        // Restores the same default of 1 as the field initialiser, not 0.
        this.timeOut = 1;
    }

    public String getClientId()
    {
        return this.clientId;
    }

    public void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public int getTimeOut()
    {
        return this.timeOut;
    }

    public void setTimeOut(int timeOut)
    {
        this.timeOut = timeOut;
    }

}
