/*
 * Runs one set of path lookups through NEXMLPathFinder over the ne-xml.xml resource, twice: once
 * on the tree NEDocumentBuilder builds, and once on the AXIOM tree from NEXMLNodeOMBuilder. Both
 * node kinds must give the same matches for the same paths.
 */
package com.elmelia.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelia.xml.axiom.NEXMLNodeOMBuilder;
import com.elmelia.xml.stax.NEDocumentBuilder;

import java.io.File;
import java.util.Vector;

import org.junit.Test;

/**
 * NEXMLPathFinder on the paths the objects' getXPath writes, over both node trees.
 */
public class PathFinderTest {

	private static String file() throws Exception {
		return new File(PathFinderTest.class.getResource("/ne-xml.xml").toURI()).getPath();
	}

	private static void findsThePaths(NEXMLNode root) {
		NEXMLPathFinder finder = new NEXMLPathFinder();

		Vector<NEXMLNode> anlage = finder.getNodesForPath(root, "*/properties[@name='anlage']");
		assertEquals(1, anlage.size());
		assertEquals("anlage", anlage.get(0).getAttributeValue("name"));

		Vector<NEXMLNode> leistung = finder.getNodesForPath(root, "*/property[@name='leistung']");
		assertEquals(2, leistung.size());
		assertEquals("42", leistung.get(0).getAttributeValue("value"));

		assertEquals(1, finder.getNodesForPath(root, "*/property[@name='leistung' and @value='7']").size());
		assertEquals(3, finder.getNodesForPath(root, "properties/property").size());
		// * alone matches the four children of the document node.
		assertEquals(4, finder.getNodesForPath(root, "*").size());
		assertEquals(2, finder.getNodesForPath(root, "properties[@name='anlage']/*").size());
		// A trailing .. steps from the matched property up to its parent properties element.
		assertEquals("properties", finder.getNodesForPath(root, "*/property[@name='standort']/..").get(0).getName());
		assertTrue(finder.getNodesForPath(root, "*/tabelle").isEmpty());
		// No property element sits directly under the root, so an unprefixed property path finds
		// nothing.
		assertTrue(finder.getNodesForPath(root, "property").isEmpty());
		// A null path gives null, not an empty Vector.
		assertNull(finder.getNodesForPath(root, null));
	}

	@Test
	public void findsNodesInTheGenericTree() throws Exception {
		NEDocumentBuilder builder = new NEDocumentBuilder(file());
		builder.parse();
		findsThePaths(builder.getDocumentNode());
	}

	@Test
	public void findsNodesInTheAxiomTree() throws Exception {
		findsThePaths((NEXMLNode) new NEXMLNodeOMBuilder(file()).getDocumentElement());
	}
}
