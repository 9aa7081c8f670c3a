/*
 * Holds device details under the device tag: an identification, a model number, the previous
 * maintenance and the maintenance interval. All four are kept as plain strings with no parsing or
 * checks. They start null, init clears them again after the superclass reset, and the node
 * constructor fills them through the inherited initWith.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag="device")
public class Device extends NEEnterpriseObject implements NEXMLInterface {

	@XMLElement(tag="identification")
	protected String identification = null;
	
	@XMLElement(tag="model_number")
	protected String model_number = null;
	
	@XMLElement(tag="previous_maintenance")
	protected String previous_maintenance = null;
	
	@XMLElement(tag="maintenance_interval")
	protected String maintenance_interval = null;
	
		
	public Device(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		this.initWith(dm, node, context);
	}

	public Device() {}
	

	public void init() {
		super.init();
		
		this.identification = null;
		this.model_number = null;
		this.previous_maintenance = null;
		this.maintenance_interval = null;
	}
	
	
	public String getIdentification() {
		return identification;
	}
	public void setIdentification(String identification) {
		this.identification = identification;
	}
	public String getModel_number() {
		return model_number;
	}
	/**
	 * The setter parameters are camel case, while the fields and accessor names keep the
	 * underscore form of the XML tags; each setter assigns its field directly.
	 */
	public void setModel_number(String modelNumber) {
		model_number = modelNumber;
	}
	public String getPrevious_maintenance() {
		return previous_maintenance;
	}
	public void setPrevious_maintenance(String previousMaintenance) {
		previous_maintenance = previousMaintenance;
	}
	public String getMaintenance_interval() {
		return maintenance_interval;
	}
	public void setMaintenance_interval(String maintenanceInterval) {
		maintenance_interval = maintenanceInterval;
	}	
	
}
