/*
 * Tests the node trees: NEXMLGenericNode built by hand, and NEXMLAxiomNode made by
 * NEXMLNodeOMFactory or NEXMLNodeOMBuilder, or wrapped by NEXMLOMElementWrapper. The tests cover
 * prefixes on closing tags, attributes inherited from a parent, character references, the output
 * encoding, and object parsing with NEXMLObjectParser. One test requires the AXIOM builder and the
 * SAX NEDocumentParser to produce documents that write the same text. The ne-xml.xml test resource
 * is found on the classpath and passed to them as a file path.
 */
package com.elmelia.xml;

import static com.elmelia.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelia.xml.axiom.NEXMLAxiomNode;
import com.elmelia.xml.axiom.NEXMLNodeOMBuilder;
import com.elmelia.xml.axiom.NEXMLOMElementWrapper;
import com.elmelia.xml.axiom.factory.NEXMLNodeOMFactory;
import com.elmelia.xml.object.Document;
import com.elmelia.xml.object.Properties;
import com.elmelia.xml.object.Property;
import com.elmelia.xml.sax.NEDocumentParser;
import com.elmelia.xml.sax.NEXMLObjectParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The two node trees: NEXMLGenericNode and the AXIOM-based NEXMLAxiomNode.
 */
public class NodesTest {

	private static String resource(String name) throws Exception {
		// If the resource is missing, getResource returns null and toURI throws a
		// NullPointerException.
		return new java.io.File(NodesTest.class.getResource("/" + name).toURI()).getPath();
	}

	@Test
	public void closingTagOfAnUnprefixedNamespaceTakesNoParentPrefix() {
		String xml = read("<ne:messages xmlns:ne=\"urn:ne\"><msg xmlns=\"urn:d\" level=\"W\">hi</msg></ne:messages>",
				new NEXMLDataMarshaller()).toXMLString();

		// msg declares its own default namespace. Its tags must therefore not take the ne: prefix
		// of its parent, while the root keeps its prefix.
		assertTrue(xml, xml.contains("<msg xmlns=\"urn:d\" level=\"W\">hi</msg>"));
		assertTrue(xml, xml.endsWith("</ne:messages>"));
	}

	@Test
	public void inheritedAttributeValuesAreNotRepeated() {
		NEXMLGenericNode parent = new NEXMLGenericNode("p");
		parent.setAttribute("i", Integer.valueOf(6));
		parent.setAttribute("dd", Double.valueOf(2.5));
		parent.setAttribute("bb", Boolean.FALSE);
		NEXMLGenericNode child = new NEXMLGenericNode(parent, "c");

		// With the third argument true, a value equal to the parent's is not written. The result
		// "\n<c/>" shows this for Integer, Double and Boolean, each compared by value.
		child.setAttribute("i", Integer.valueOf(6), true);
		child.setAttribute("dd", Double.valueOf(2.5), true);
		child.setAttribute("bb", Boolean.FALSE, true);
		assertEquals("\n<c/>", child.toXMLString());

		child.setAttribute("i", Integer.valueOf(7), true);
		// Once the value differs from the parent's 6, the child writes it.
		assertEquals("\n<c i=\"7\"/>", child.toXMLString());
	}

	@Test
	public void axiomNodesKeepALocalAttributeOnlyWhereItDiffers() {
		NEXMLNodeOMFactory factory = new NEXMLNodeOMFactory();
		NEXMLAxiomNode parent = factory.createOMElement("p", null);
		parent.setAttribute("i", "6");
		// The child is created under parent, which holds i=6.
		NEXMLAxiomNode child = factory.createOMElement("c", null, parent);
		child.setAttribute("i", "7");
		// The local 7 is replaced by 8, because 8 differs from the inherited 6.
		child.setAttribute("i", "8", true);
		assertEquals("8", child.getAttributeValue("i"));
		child.setAttribute("b", Boolean.TRUE, true);
		// A Boolean value is stored as the text "true".
		assertEquals("true", child.getAttributeValue("b"));
		child.setAttribute("i", "6", true);
		// Setting the parent's own value 6 with true removes the local attribute, so hasAttribute
		// is false.
		assertFalse(child.hasAttribute("i"));

		NEXMLOMElementWrapper wrapper = new NEXMLOMElementWrapper("p", null, factory);
		wrapper.addAttribute("i", "6");
		// The wrapper follows the same rule: inner is built under the OMElement that wrapper
		// holds.
		NEXMLOMElementWrapper inner = new NEXMLOMElementWrapper("c", null, wrapper.getOMElement(), factory);
		inner.addAttribute("i", "7");
		inner.setAttribute("i", "8", true);
		assertEquals("8", inner.getAttributeValue("i"));
		inner.setAttribute("i", "6", true);
		assertFalse(inner.hasAttribute("i"));
	}

	@Test
	public void aValueOutsideTheBasicPlaneIsOneReference() {
		NEXMLGenericNode node = new NEXMLGenericNode("n");
		node.setValue("a\uD83D\uDE00b");
		// The surrogate pair forms one code point, written as the single reference &#128512;
		// rather than one reference for each half.
		assertEquals("\n<n>a&#128512;b</n>", node.toXMLString());
	}

	@Test
	public void aDocumentIsWrittenInTheEncodingItsPrologNames() throws Exception {
		Properties props = new Properties("p");
		props.addProperty(new Property("stichwort", "Bäckerei"));
		Document document = new Document();
		document.addToObjects(props);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		document.getAs().writeToStream(out);
		// The prolog names ISO-8859-1 and the bytes follow it, so decoding them as ISO_8859_1
		// gives back Bäckerei.
		String xml = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
		assertTrue(xml.contains("value=\"Bäckerei\""));

		// reset empties the buffer, so the second assertion sees only what the lone Properties
		// wrote.
		out.reset();
		props.getAs().writeToStream(out);
		assertTrue(out.toString().contains("value=\"Bäckerei\""));
	}

	@Test
	public void axiomBuilderGivesTheSameDocumentAsTheSaxReader() throws Exception {
		String file = resource("ne-xml.xml");
		NEXMLNode root = (NEXMLNode) new NEXMLNodeOMBuilder(file).getDocumentElement();
		assertTrue(root instanceof NEXMLAxiomNode);
		// The builder's document element is an AXIOM node with no parent.
		assertNull(root.getParentNode());

		Document axiom = new NEXMLDataMarshaller().unmarshalDocument(root);
		NEDocumentParser parser = new NEDocumentParser();
		parser.parseFile(file);
		Document sax = parser.getDocument();

		assertEquals(3, axiom.getObjectCount());
		// Both paths read three objects from the file and produce the same written text.
		assertEquals(sax.toXMLString(), axiom.toXMLString());
	}

	@Test
	public void objectsWrittenThroughAnAxiomContextAreAxiomNodes() {
		Properties props = new Properties("p");
		props.addProperty(new Property("strasse", "Müllerstraße"));

		// With a null parent and a context over the OM factory, the whole written tree, children
		// included, is made of AXIOM nodes. Its text is indented by two spaces, and trim drops the
		// leading whitespace.
		NEXMLNode node = props.writeTo(null, new NEXMLContext(new NEXMLNodeOMFactory()), true);
		assertTrue(node instanceof NEXMLAxiomNode);
		assertTrue(node.getSubNodes().get(0) instanceof NEXMLAxiomNode);
		assertEquals("<properties name=\"p\">\n  <property name=\"strasse\" value=\"Müllerstraße\"/>\n</properties>",
				node.toXMLString().trim());
	}

	@Test
	public void theObjectParserStartsAfreshAndReadsRestrictedParts() {
		NEXMLObjectParser parser = new NEXMLObjectParser(new NEXMLDataMarshaller(), null);
		parser.parseStream(stream("<properties name=\"a\"><property name=\"k\""));
		parser.parseStream(stream("<properties name=\"b\"/>"));
		// The first stream is cut off inside a property element. After the second parse only one
		// object is held, so nothing from the first parse counts toward the result.
		assertEquals(1, parser.getObjects().size());

		NEXMLObjectParser restricted = new NEXMLObjectParser(new NEXMLDataMarshaller(), null, "data");
		// With "data" as the third argument, only objects inside data elements are read. The empty
		// data element yields nothing and the second yields properties c, which makes 1.
		restricted.parseStream(stream("<list><data/><data><properties name=\"c\"/></data></list>"));
		assertEquals(1, restricted.getObjects().size());
	}

	private static ByteArrayInputStream stream(String xml) {
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}
}
