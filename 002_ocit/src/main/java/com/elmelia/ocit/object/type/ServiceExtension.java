/*
 * Holds service data for one node under the ServiceInfo tag: ten simple elements and one nested
 * device object. An instance is either filled from a parsed node through initWith, which receives
 * the marshaller and context, or created empty and filled through the setters. The setters store
 * values as given, without checks or conversion. init sets all eleven fields back to null.
 */
package com.elmelia.ocit.object.type;

import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

@XMLEntity(tag = "ServiceInfo")
public class ServiceExtension extends NEEnterpriseObject implements NEXMLInterface {

	@XMLElement(tag = "district")
	protected String district = null;

	/**
	 * nodeNr is a Long rather than a long, so an unset node number is null, not 0.
	 */
	@XMLElement(tag = "NodeNr")
	protected Long nodeNr = null;
	
	@XMLElement(tag = "manufactor")
	protected String manufactor = null;
	
	@XMLElement(tag = "category")
	protected String category = null;

	@XMLElement(tag = "related_police")
	protected String related_police = null;

	@XMLElement(tag = "service_control")
	protected String service_control = null;

	@XMLElement(tag = "service_info")
	protected String service_info = null;

	@XMLElement(tag = "service_company")
	protected String service_company = null;

	@XMLElement(tag = "contact_person")
	protected String contact_person = null;
	
	@XMLElement(tag = "additional_info")
	protected String additional_info = null;

	/**
	 * Unlike the other fields, device is a nested object, not a single text value.
	 */
	@XMLObject(tag = "device")
	protected Device device = null;

	public ServiceExtension(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		initWith(dm, node, context);
	}

	public ServiceExtension() {
		super();
	}

	/**
	 * super.init() runs first, then each of the eleven fields declared here is cleared.
	 */
	@Override
	public void init() {
		super.init();

		district = null;
		nodeNr = null;
		manufactor = null;
		category = null;
		related_police = null;
		service_control = null;
		service_info = null;
		service_company = null;
		contact_person = null;
		additional_info = null;
		device = null;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * Returns null when no number has been set, or after init.
	 */
	public Long getNodeNr() {
		return nodeNr;
	}

	public void setNodeNr(Long nodeNr) {
		this.nodeNr = nodeNr;
	}

	public String getManufactor() {
		return manufactor;
	}

	public void setManufactor(String manufactor) {
		this.manufactor = manufactor;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRelated_police() {
		return related_police;
	}

	/**
	 * The setter parameters use camel case while the fields keep their underscores; the value is
	 * stored unchanged.
	 */
	public void setRelated_police(String relatedPolice) {
		related_police = relatedPolice;
	}

	public String getService_control() {
		return service_control;
	}

	public void setService_control(String serviceControl) {
		service_control = serviceControl;
	}

	public String getService_info() {
		return service_info;
	}

	public void setService_info(String serviceInfo) {
		service_info = serviceInfo;
	}

	public String getService_company() {
		return service_company;
	}

	public void setService_company(String serviceCompany) {
		service_company = serviceCompany;
	}

	public String getContact_person() {
		return contact_person;
	}

	public void setContact_person(String contactPerson) {
		contact_person = contactPerson;
	}

	public String getAdditional_info() {
		return additional_info;
	}

	public void setAdditional_info(String additionalInfo) {
		additional_info = additionalInfo;
	}

	public Device getDevice() {
		return device;
	}

	/**
	 * Stores the Device by reference, so later changes to it show through getDevice.
	 */
	public void setDevice(Device device) {
		this.device = device;
	}
}
