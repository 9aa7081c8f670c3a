package com.elmelia.xml.axiom.factory;

import com.elmelia.xml.axiom.NEXMLAxiomNode;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMContainer;
import org.apache.axiom.om.OMException;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMXMLParserWrapper;
import org.apache.axiom.om.impl.llom.factory.OMLinkedListImplFactory;

/**
 * AXIOM factory whose elements are NEXMLAxiomNode objects, so every element it makes, or a builder
 * makes through it, is also an NEXMLNode. Documents, namespaces, attributes and text come from the
 * linked-list factory unchanged.
 */
public class NEXMLNodeOMFactory extends OMLinkedListImplFactory {

	public NEXMLAxiomNode createOMElement(String localName, OMNamespace ns) {
		return new NEXMLAxiomNode(localName, ns, this);
	}

	public NEXMLAxiomNode createOMElement(String localName, OMNamespace ns, OMContainer parent) {
		return new NEXMLAxiomNode(localName, ns, parent, this);
	}

	public NEXMLAxiomNode createOMElement(String localName, OMNamespace ns, OMContainer parent, OMXMLParserWrapper builder) {
		return new NEXMLAxiomNode(localName, ns, parent, builder, this);
	}

	public NEXMLAxiomNode createOMElement(QName qname, OMContainer parent) throws OMException {
		return new NEXMLAxiomNode(qname, parent, this);
	}

	public NEXMLAxiomNode createOMElement(QName qname) throws OMException {
		return new NEXMLAxiomNode(qname, null, this);
	}
}
