/*
 * Tests the framework's own objects as they are read and written. Resource keeps its MIME type,
 * Extension keeps a foreign namespaced element, Reference carries direction, description and an
 * XPath, and DataTable manages rows, columns and header rows. Two tests evaluate a generated XPath
 * with the JDK's DOM and XPath APIs, so the path must work in a standard evaluator.
 */
package com.elmelia.xml;

import static com.elmelia.TestSupport.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelia.xml.object.DataTable;
import com.elmelia.xml.object.Reference;
import com.elmelia.xml.object.Resource;
import com.elmelia.xml.object.type.EnumMimeType;
import com.elmelia.xml.object.type.EnumReferenceDirection;
import com.elmelia.xml.object.type.EnumUnit;
import com.elmelia.xml.object.type.Extension;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The framework's own objects: Reference, Resource, Extension and DataTable.
 */
public class ObjectsTest {

	@Test
	public void resourceKeepsItsMimeType() {
		Resource resource = (Resource) read("<resource name=\"plan\" url=\"file:plan.pdf\" type=\"application/pdf\"/>",
				new NEXMLDataMarshaller());

		// The type text application/pdf maps to EnumMimeType.APP_PDF and is written back as the
		// same text.
		assertEquals(EnumMimeType.APP_PDF, resource.getType());
		assertEquals("\n<resource name=\"plan\" url=\"file:plan.pdf\" type=\"application/pdf\"/>", resource.toXMLString());
	}

	@Test
	public void extensionKeepsItsForeignNode() {
		NEXMLDataMarshaller marshaller = new NEXMLDataMarshaller();
		marshaller.addToBusinessClasses("extension", Extension.class.getName());
		Extension extension = (Extension) read("<extension><x:info xmlns:x=\"urn:x\">abc</x:info></extension>", marshaller);

		assertEquals("info", extension.getExtension().getName());
		// The foreign info element is kept along with its namespace. It is written back with its x
		// prefix and declaration.
		assertEquals("urn:x", extension.getNamespace().getUri());
		assertEquals("\n<extension>\n<x:info xmlns:x=\"urn:x\">abc</x:info>\n</extension>", extension.toXMLString());
	}

	@Test
	public void referenceWritesAndReadsDirectionAndDescriptionApart() {
		Reference reference = new Reference("4711", "station");
		reference.setTo(EnumReferenceDirection.DOWN);
		reference.setDesc("mydesc");
		String xml = reference.toXMLString();
		assertTrue(xml.contains("to=\"down\""));
		assertTrue(xml.contains("desc=\"mydesc\""));
		// The first constructor argument becomes the object id.
		assertEquals("4711", reference.getObject_id());

		Reference read = (Reference) read("<ref-to object-id=\"4711\" to=\"up\" desc=\"d\"/>", new NEXMLDataMarshaller());
		assertEquals(EnumReferenceDirection.UP, read.getTo());
		assertEquals("d", read.getDesc());
		// getXPath(true) matches a ref-to element by its object-id attribute under any parent
		// element.
		assertEquals("*/ref-to[@object-id='4711']", read.getXPath(true));
	}

	@Test
	public void aPathReferencesXPathFindsItAndAMonthStaysAMonth() throws Exception {
		Reference reference = new Reference("4711", "station");
		// The reference is written under a generic refs node, and the text of that parent is
		// parsed into a DOM.
		org.w3c.dom.Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(reference.writeTo(new NEXMLGenericNode("refs"), null, true)
						.getParentNode().toXMLString())));
		NodeList found = (NodeList) XPathFactory.newInstance().newXPath()
				.evaluate(reference.getXPath(true), dom, XPathConstants.NODESET);
		// From the document root, * matches refs and ref-to[@object-id='4711'] matches its one
		// child, so one node is found.
		assertEquals(1, found.getLength());

		// Looking up MONTH by its own value returns MONTH.
		assertEquals(EnumUnit.MONTH, EnumUnit.getValue(EnumUnit.MONTH.getValue()));
	}

	@Test
	public void setDataRowTakesAWholeRow() {
		DataTable table = new DataTable("B", 3, 1, 3, 1);
		table.setTitleAt("Titel", 2, 0);
		table.setValueAt("a", 1, 0);

		assertTrue(table.setDataRow(1, table.getDataRow(1)));
		// getDataRow(1) has the table's row length, so setDataRow accepts it. The two-element
		// array is refused with false, and the title at (2, 0) is still there afterwards.
		assertFalse(table.setDataRow(1, new Object[] { "kurz", "zeile" }));
		assertEquals("Titel", table.getTitleAt(2, 0));
		assertTrue(table.toXMLString().contains("<td>Titel</td>"));
	}

	@Test
	public void removeDataColTakesItsColumnInfoAlong() {
		DataTable table = (DataTable) read("<table title=\"T\" rows=\"1\" cols=\"2\"><cols><td name=\"id\"/><td name=\"val\"/></cols>"
				+ "<tbody><tr><td>1</td><td>x</td></tr></tbody></table>", new NEXMLDataMarshaller());

		// Removing column 0 shifts the rest left. Column info 0 becomes val, row 0 becomes {"x"},
		// the written cols is 1, and the id column is gone.
		assertTrue(table.removeDataCol(0));
		assertEquals("val", table.getColInfoAt(0).getName());
		assertArrayEquals(new Object[] { "x" }, table.getDataRow(0));
		String xml = table.toXMLString();
		assertTrue(xml.contains("cols=\"1\""));
		assertFalse(xml.contains("name=\"id\""));
	}

	@Test
	public void headerRowsFromTheadShortenTheDataRows() {
		// rows=3 counts the thead row as well, so hrows is 1 and two data rows remain: a at index
		// 0 and b at index 1.
		DataTable table = (DataTable) read("<table title=\"T\" rows=\"3\" cols=\"1\">"
				+ "<thead><tr><th>Kopf</th></tr></thead><tbody><tr><td>a</td></tr><tr><td>b</td></tr></tbody></table>",
				new NEXMLDataMarshaller());

		assertEquals(1, table.getHrows());
		assertEquals("b", table.getValueAt(1, 0));
		// Index 2 lies past the data rows, so both the value and the row are null.
		assertNull(table.getValueAt(2, 0));
		assertNull(table.getDataRow(2));
		table.setValueAt("c", 2, 0);
		// Even after setValueAt at index 2, the data-row count stays 2.
		assertEquals(2, table.getCountOfDataRows());
	}
}
