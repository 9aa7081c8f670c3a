/*
 * Configures the NEXML data marshaller for OCIT-C by filling its inherited businessClasses map,
 * which pairs element tag names with fully qualified class names: seven protocol message tags and
 * the Parking data object. Both constructors end up with the same entries, and toString reports
 * the CL constant.
 */
package com.elmelia.ocit;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;

public class DataMarshaller extends NEXMLDataMarshaller {
	public static final String CL = "OCIT-C 1_D10";

	public DataMarshaller(NEXMLContext context) {
		// Runs the no-argument constructor first, so the registrations exist before the context is
		// stored.
		this();
		this.context = context;
	}
	
	public DataMarshaller(){
		
		this.businessClasses.put("watchdog", "com.elmelia.ocit.object.protocol.Watchdog");
		this.businessClasses.put("put", "com.elmelia.ocit.object.protocol.PutRequest");
		this.businessClasses.put("putResponse", "com.elmelia.ocit.object.protocol.PutResponse");
		this.businessClasses.put("putList", "com.elmelia.ocit.object.protocol.PutList");
		this.businessClasses.put("get", "com.elmelia.ocit.object.protocol.GetRequest");
		this.businessClasses.put("getResponse", "com.elmelia.ocit.object.protocol.GetResponse");
		this.businessClasses.put("filterList", "com.elmelia.ocit.object.protocol.FilterList");
		
		this.businessClasses.put("Parking", "com.elmelia.ocit.object.Parking");
	}
		
	public String toString(){
		return "DataMarshaller cl=\"" + CL + "\"/>";
	}
}
