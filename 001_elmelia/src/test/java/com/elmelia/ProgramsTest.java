/*
 * Runs each core program's main or work method and checks what it prints to System.out, captured
 * as UTF-8 by TestSupport.printed. Programs that read a file get a copy of the ne-xml.xml resource
 * in a temporary folder.
 */
package com.elmelia;

import static com.elmelia.TestSupport.copy;
import static com.elmelia.TestSupport.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each program of the core part, run as its main or work does, with what it prints.
 */
public class ProgramsTest {

	/**
	 * JUnit gives each test a new folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void versionLine() throws Exception {
		assertEquals("NeRTHS XML Object Framework 5.0\n", printed(() -> OFVersion.main(new String[0])));
	}

	@Test
	public void annotationTesterPrintsTheSamePropertiesTwice() throws Exception {
		String out = printed(() -> AnnotationTester.main(new String[0]));
		// Finds the second properties block by searching from the first closing tag, splitting the
		// output into two halves compared below.
		int second = out.indexOf("<properties", out.indexOf("</properties>"));
		String first = out.substring(0, second).trim();
		assertTrue(first.startsWith("<properties name=\"test\">"));
		// Splitting on a marker gives one more piece than there are markers, because the text ends
		// with the closing tag after the last one: 5 msg tags give 6 pieces.
		assertEquals(5, first.split("<msg ").length - 1);
		assertEquals(6, first.split("<property ").length - 1);
		assertEquals(first, out.substring(second).trim());
	}

	@Test
	public void calendarTesterShowsTheSummerAndWinterChange() throws Exception {
		TimeZone old = TimeZone.getDefault();
		// The expected +01:00 and +02:00 offsets and change times are Berlin's; the finally block
		// restores the zone for the tests that follow.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			String out = printed(() -> CalendarTester.main(new String[0]));
			assertTrue(out.contains("UTC: 2007-03-25T03:00:00+02:00 ist: 1\n"));
			assertTrue(out.contains("UTC: 2007-03-25T01:00:00+01:00 ist: 0\n"));
			assertTrue(out.contains("UTC: 2007-10-28T02:00:00+01:00 realhour=23 hour=22 index=21 ist: -1\n"));
		} finally {
			TimeZone.setDefault(old);
		}
	}

	@Test
	public void saxMainCountsTheObjects() throws Exception {
		String file = copy(folder, "ne-xml.xml");
		String out = printed(() -> new com.elmelia.xml.sax.Main().work(new String[] { file }));
		// The whole output is fixed: a count line, then one XPath for each object read.
		assertEquals("Anzahl Objecte:3\n*/properties[@name='anlage']\n*/properties[@name='reserve']\n*/messages\n", out);
	}

	@Test
	public void staxMainPrintsTheDocumentBack() throws Exception {
		String file = copy(folder, "ne-xml.xml");
		String out = printed(() -> new com.elmelia.xml.stax.Main().work(new String[] { file }));
		assertTrue(out.contains("<ne-xml description=\"Test\">"));
		assertTrue(out.contains("<context version=\"5.0\" type=\"xml\" source=\"test\" lang=\"de\" document-id=\"doc-1\" date=\"2007-03-25T10:00:00+00:00\"/>"));
		// The umlaut and ß show the text survives the round trip through the file and the UTF-8
		// capture.
		assertTrue(out.contains("<property name=\"standort\" value=\"Müllerstraße 3\"/>"));
		assertTrue(out.contains("<msg id=\"m1\" object=\"*/properties[@name='anlage']\" level=\"W\">Leistung prüfen</msg>"));
	}

	@Test
	public void axiomMainWritesBackThroughAxiomNodesWithUmlauts() throws Exception {
		String file = copy(folder, "ne-xml.xml");
		String out = printed(() -> new com.elmelia.xml.axiom.Main().work(new String[] { file }));
		// The regex splits on either separator, so three parts are expected: the text before the
		// first separator, then the two written forms.
		String[] parts = out.split("============== AXIOM OM ============== |=========================");
		assertEquals(3, parts.length);
		assertTrue(parts[0].contains("<property name=\"standort\" value=\"Müllerstraße 3\"/>"));
		String stream = parts[1].trim();
		String string = parts[2].trim();
		// Both ways of writing through the AXIOM nodes give the same text.
		assertEquals(stream, string);
		// Nesting is shown by two spaces a level: context at 2, property at 4.
		assertTrue(stream.startsWith("<ne-xml description=\"Test\">\n  <context "));
		assertTrue(stream.contains("\n    <property name=\"standort\" value=\"Müllerstraße 3\"/>"));
		assertTrue(stream.contains(">Leistung prüfen</msg>"));
	}
}
