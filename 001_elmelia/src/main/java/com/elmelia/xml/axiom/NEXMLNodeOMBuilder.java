package com.elmelia.xml.axiom;

import com.elmelia.xml.axiom.factory.NEXMLNodeOMFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.om.util.StAXUtils;

/**
 * Builds the AXIOM tree of a file with NEXMLNodeOMFactory, so its document element and every
 * element below it is an NEXMLAxiomNode.
 */
public class NEXMLNodeOMBuilder extends StAXOMBuilder {

	public NEXMLNodeOMBuilder(String filePath) throws XMLStreamException, FileNotFoundException {
		super(new NEXMLNodeOMFactory(), StAXUtils.createXMLStreamReader(new FileInputStream(filePath)));
	}
}
