/*
 * Minimal enterprise object that is built only from a marshalled node; it passes init on to the
 * base class and prints a fixed placeholder tag.
 */
package com.elmelia.xml.object;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;

public class TEMPLATE extends NEEnterpriseObject implements NEXMLInterface
{
	public TEMPLATE(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	@Override
	public void init()
	{
		super.init();
	}

	@Override
	public String toString() {
		return "<ne-xml:>";
	}
}
