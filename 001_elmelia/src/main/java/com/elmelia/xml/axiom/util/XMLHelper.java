/*
 * Pretty-prints an AXIOM element in several steps. It serializes the element to a string and
 * parses that into a namespace-aware DOM. Then it strips whitespace-only text nodes and lets a
 * JAXP transformer indent the result into the stream.
 */
package com.elmelia.xml.axiom.util;

import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axiom.om.OMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Writes AXIOM elements as indented XML.
 */
public class XMLHelper {

	/**
	 * Writes the element to the stream as UTF-8, one element a line, indented by two spaces, with
	 * no XML declaration. Whitespace between elements is replaced by the indentation.
	 */
	public static void prettify(OMElement element, OutputStream stream) throws Exception {
		StringWriter xml = new StringWriter();
		element.serialize(xml);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Keeps each prefix bound to its namespace URI when the serialized text is parsed again.
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString())));
		// Done before indenting, so the old line breaks and spaces do not stay in the output
		// beside the new indentation.
		removeWhitespace(doc.getDocumentElement());

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// INDENT alone sets no width; this Apache xslt output key sets two spaces a level.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		transformer.transform(new DOMSource(doc), new StreamResult(stream));
		stream.flush();
	}

	private static void removeWhitespace(Node node) {
		NodeList children = node.getChildNodes();
		// Children are walked from the end because the NodeList is live. Removing child 3 of 5
		// shifts only items 4 and 5, which have already been visited.
		for (int i = children.getLength() - 1; i >= 0; i--) {
			Node child = children.item(i);
			// Only text that is all whitespace is removed; text such as " x " is kept whole,
			// spaces included. Every other node is searched the same way.
			if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty())
				node.removeChild(child);
			else
				removeWhitespace(child);
		}
	}
}
