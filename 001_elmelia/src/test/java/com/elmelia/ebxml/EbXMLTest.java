/*
 * Reads ebXML samples through the generic SAX object parser with a default marshaller. It checks
 * that headers and error lists come back as the ebXML classes and are written in the expected
 * form. One test evaluates the XPath built by EbXMLFromTo against a DOM of the same sample.
 */
package com.elmelia.ebxml;

import static com.elmelia.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelia.ebxml.object.EbXMLErrorList;
import com.elmelia.ebxml.object.EbXMLMessageHeader;
import com.elmelia.ebxml.object.type.EbXMLFromTo;
import com.elmelia.ebxml.object.type.EbXMLPartyId;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.object.Document;
import com.elmelia.xml.sax.NEDocumentParser;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

/**
 * The ebXML MessageHeader and ErrorList as the core marshaller reads and writes them.
 */
public class EbXMLTest {

	@Test
	public void messageHeaderComesBackUnderItsOwnNames() throws Exception {
		NEDocumentParser parser = new NEDocumentParser();
		parser.parseFile(new File(EbXMLTest.class.getResource("/ebxml.xml").toURI()).getPath());
		Document document = parser.getDocument();
		// The marshaller maps the MessageHeader element to EbXMLMessageHeader, and it is the
		// document's first object.
		assertTrue(document.getObjects().get(0) instanceof EbXMLMessageHeader);

		String xml = document.toXMLString();
		// Each element sits on its own line with no indentation, in the header's fixed order; the
		// sample has no Description, so none is written.
		assertTrue(xml, xml.contains("<MessageHeader>\n<From>\n<PartyId type=\"urn:duns\">123</PartyId>\n<Role>Sender</Role>\n</From>\n"
				+ "<To>\n<PartyId type=\"urn:duns\">456</PartyId>\n<Role>Receiver</Role>\n</To>\n<CPAId>cpa-9</CPAId>\n"
				+ "<ConversationId>conv-1</ConversationId>\n<Service type=\"svc\">Verkehr</Service>\n<Action>Melden</Action>\n"
				+ "<MessageData>\n<MessageId>msg-1</MessageId>\n<Timestamp>2007-03-25T10:00:00+00:00</Timestamp>\n</MessageData>\n"
				+ "</MessageHeader>"));
	}

	@Test
	public void errorListKeepsItsErrorsInOrder() {
		String text = "<ErrorList highestSeverity=\"Error\"><Error errorCode=\"E1\" severity=\"Error\">"
				+ "<Description lang=\"de\">Fehler eins</Description></Error><Error errorCode=\"E2\" severity=\"Warning\"/></ErrorList>";
		EbXMLErrorList list = (EbXMLErrorList) read(text, new NEXMLDataMarshaller());

		// The output starts with a line break, and an Error with no children is written as an
		// empty element.
		assertEquals("\n<ErrorList highestSeverity=\"Error\">\n<Error errorCode=\"E1\" severity=\"Error\">\n"
				+ "<Description lang=\"de\">Fehler eins</Description>\n</Error>\n<Error errorCode=\"E2\" severity=\"Warning\"/>\n"
				+ "</ErrorList>", list.toXMLString());
	}

	@Test
	public void aHeaderWithoutToIsWrittenWithoutOne() {
		// Only From and CPAId are present, so every other part of the header stays null.
		EbXMLMessageHeader header = (EbXMLMessageHeader) read("<MessageHeader><From><PartyId>1</PartyId></From>"
				+ "<CPAId>c</CPAId></MessageHeader>", new NEXMLDataMarshaller());

		String xml = header.toXMLString();
		assertTrue(xml.contains("<From>"));
		assertFalse(xml.contains("<To>"));
		assertTrue(xml.contains("<CPAId>c</CPAId>"));
	}

	@Test
	public void aBlocksPathFindsItsRoleAndParty() throws Exception {
		org.w3c.dom.Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(EbXMLTest.class.getResource("/ebxml.xml").toString());
		// This From is built in code rather than read, and its XPath is asked for in full.
		EbXMLFromTo from = new EbXMLFromTo("Sender", new EbXMLPartyId[] { new EbXMLPartyId("urn:duns", "123") });

		NodeList found = (NodeList) XPathFactory.newInstance().newXPath()
				.evaluate(from.getXPath(true), dom.getDocumentElement(), XPathConstants.NODESET);
		// Exactly one node matches, and its text is the party id, so the path leads to the PartyId
		// element.
		assertEquals(1, found.getLength());
		assertEquals("123", found.item(0).getTextContent());
	}
}
