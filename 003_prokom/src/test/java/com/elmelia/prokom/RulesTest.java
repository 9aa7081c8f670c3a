/*
 * Tests that prokom objects read from XML through DataMarshaller and the shared read helper keep
 * their dates, enums, nested lists and containers, and write XML that reads back to the same text.
 * Each test parses or builds one object, then checks its getters, its toXMLString output or an
 * XPath query on a DOM. The tests share only the EINTRAG constant, and vary it by string
 * replacement.
 */
package com.elmelia.prokom;

import static com.elmelia.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelia.prokom.object.Eintrag;
import com.elmelia.prokom.object.Eintragsdaten;
import com.elmelia.prokom.object.Eintragsversion;
import com.elmelia.prokom.object.Hierarchie;
import com.elmelia.prokom.object.HierarchieEintrag;
import com.elmelia.prokom.object.HierarchieEintragListe;
import com.elmelia.prokom.object.type.EnumProkomJN;
import com.elmelia.prokom.object.Person;
import com.elmelia.prokom.object.type.EnumTeilnehmerart;
import com.elmelia.xml.NEXMLGenericNode;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The prokom rules the programs rest on: formatted dates, enums from attributes, lists inside
 * containers, the einzeleintrag container and the hierarchy entries.
 */
public class RulesTest {

	/**
	 * One entry with one version that has gueltig_von but no gueltig_bis, bundesweit J, and an
	 * einzeleintrag whose eintragsdaten holds two persons and one kommnr; the other tests replace
	 * exact substrings of it, so changing these substrings breaks them.
	 */
	private static final String EINTRAG = "<eintrag prokom_id=\"7\"><eintragsversion stichwort=\"Café\" bundesweit=\"J\" "
			+ "gueltig_von=\"2007-02-28\"><einzeleintrag><eintragsdaten teilnehmerart=\"P\">"
			+ "<person_liste><person name=\"A\"/><person name=\"B\"/></person_liste>"
			+ "<kommnr_liste><kommnr rufnr=\"1\"/></kommnr_liste></eintragsdaten></einzeleintrag></eintragsversion></eintrag>";

	@Test
	public void versionReadsDatesEnumsAndContainers() {
		Eintrag eintrag = (Eintrag) read(EINTRAG, new DataMarshaller());
		Eintragsversion version = eintrag.getEintragsversion().get(0);

		// Only the first ten characters are compared, so the date part is checked and any time
		// part is not.
		assertEquals("2007-02-28", version.getGueltig_von().toUTCString().substring(0, 10));
		assertNull(version.getGueltig_bis());
		// The attribute value J is expected to map to JA.
		assertEquals(EnumProkomJN.JA, version.getBundesweit());
		Eintragsdaten daten = version.getEinzeleintrag();
		assertEquals(EnumTeilnehmerart.P, daten.getTeilnehmerart());
		assertEquals(2, daten.getPerson_liste().size());
		assertEquals("B", daten.getPerson_liste().get(1).getName());
		assertEquals(1, daten.getKommnr_liste().size());

		String xml = eintrag.toXMLString();
		assertTrue(xml.contains("gueltig_von=\"2007-02-28\""));
		// This pins the writer's layout: a newline after each opening tag, and eintragsdaten
		// nested inside the einzeleintrag element.
		assertTrue(xml.contains("<einzeleintrag>\n<eintragsdaten teilnehmerart=\"P\">\n<person_liste>\n<person name=\"A\"/>"));
		// Writing, reading again and writing once more must give identical text.
		assertEquals(xml, read(xml, new DataMarshaller()).toXMLString());
	}

	@Test
	public void anUnknownEnumValueLeavesTheRestOfTheEntry() {
		// Only bundesweit gets the unlisted value X, so a null there beside an intact stichwort
		// and person list shows the bad value is dropped alone.
		Eintrag eintrag = (Eintrag) read(EINTRAG.replace("bundesweit=\"J\"", "bundesweit=\"X\""), new DataMarshaller());
		Eintragsversion version = eintrag.getEintragsversion().get(0);

		assertNull(version.getBundesweit());
		assertEquals("Café", version.getStichwort());
		assertEquals(2, version.getEinzeleintrag().getPerson_liste().size());
	}

	@Test
	public void aHierarchyEntryMadeInCodeReadsBack() {
		HierarchieEintragListe liste = new HierarchieEintragListe();
		// A default HierarchieEintrag with no attributes is expected to write as an empty
		// self-closing element.
		liste.getHierarchieeintraege().add(new HierarchieEintrag());
		Hierarchie hierarchie = new Hierarchie();
		hierarchie.setHierarchieeintragliste(liste);

		String xml = hierarchie.toXMLString();
		assertTrue(xml.contains("<hierarchieeintrag/>"));
		Hierarchie read = (Hierarchie) read(xml, new DataMarshaller());
		assertEquals(1, read.getHierarchieeintragliste().getHierarchieeintraege().size());
	}

	@Test
	public void aVersionFilledAgainLeavesItsOldHierarchyBehind() {
		// An empty hierarchie inserted after einzeleintrag gives the version a hierarchy that the
		// refill must drop.
		Eintrag eintrag = (Eintrag) read(EINTRAG.replace("</einzeleintrag>", "</einzeleintrag><hierarchie/>"), new DataMarshaller());
		Eintragsversion version = eintrag.getEintragsversion().get(0);
		assertTrue(version.toXMLString().contains("<hierarchie"));

		// Filling the same version from a bare eintragsversion node with a null third argument
		// must clear the hierarchy; a leftover from the first read would still show in the output.
		version.initWith(new DataMarshaller(), new NEXMLGenericNode("eintragsversion"), null);
		assertFalse(version.toXMLString().contains("<hierarchie"));
	}

	@Test
	public void aPersonsPathFindsANameWithAnApostrophe() throws Exception {
		Person person = new Person();
		person.setVorname("Seán");
		person.setName("O'Brien");
		// The apostrophe in the name would close a single-quoted XPath literal, so getXPath(true)
		// must quote it another way to match exactly one person.
		org.w3c.dom.Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<liste><person vorname=\"Seán\" name=\"O'Brien\"/></liste>")));

		NodeList found = (NodeList) XPathFactory.newInstance().newXPath()
				.evaluate(person.getXPath(true), dom, XPathConstants.NODESET);
		assertEquals(1, found.getLength());
	}
}
