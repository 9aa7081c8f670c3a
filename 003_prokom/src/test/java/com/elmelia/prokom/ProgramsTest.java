/*
 * Runs the prokom programs on a copy of lieferung.xml: parser.Main, and sax.Main through both main
 * and work. The tests check the printed counts and the file written with the suffix
 * .2.xml.out.xml, which is ISO-8859-1 and keeps its umlauts. That file is read again, both by the
 * parser and by DocumentParser, to show the round trip. The last test puts a directory at the
 * output path and expects the failure on standard error.
 */
package com.elmelia.prokom;

import static com.elmelia.TestSupport.copy;
import static com.elmelia.TestSupport.errors;
import static com.elmelia.TestSupport.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelia.prokom.object.Lieferung;
import com.elmelia.prokom.sax.DocumentParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The prokom programs: the StAX parser, the SAX object parsing that main starts, and the SAX
 * document path of work.
 */
public class ProgramsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The expected tail of the parser's output: each count is followed by the XPath of each entry
	 * it counted.
	 */
	private static final String COUNTS = "Anzahl Anträge im Bestand (5.0): 2\n*/eintrag[@prokom_id='1001']\n*/eintrag[@prokom_id='1002']\n"
			+ "Anzahl Anträge zum Anlegen:1\n*/eintraege_anlegen[@prokom_id='2001']\n"
			+ "Anzahl Anträge zum Pflegen:1\n*/eintraege_pflegen[@prokom_id='2002']\n"
			+ "Anzahl Anträge zum Löschen:1\n*/eintraege_loeschen[@prokom_id='2003']\n";

	@Test
	public void parserPrintsTheCountsAndWritesADeliveryThatReadsBack() throws Exception {
		String file = copy(folder, "lieferung.xml");
		String out = printed(() -> new com.elmelia.prokom.parser.Main().work(new String[] { file }));
		assertTrue(out, out.endsWith(COUNTS));

		String written = file + ".2.xml.out.xml";
		// The file is decoded as ISO-8859-1 to match the encoding its prolog names.
		String xml = new String(Files.readAllBytes(Paths.get(written)), StandardCharsets.ISO_8859_1);
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
		assertTrue(xml.contains("stichwort=\"Bäckerei\" bundesweit=\"N\" gueltig_von=\"2007-01-01\" gueltig_bis=\"2007-12-31\""));
		assertTrue(xml.contains("<adresse plz=\"48143\" ort=\"Münster\" strasse=\"Königsstraße\" hausnr=\"12\">"));

		String again = printed(() -> new com.elmelia.prokom.parser.Main().work(new String[] { written }));
		assertTrue(again, again.endsWith(COUNTS));
		// Run on its own output, the parser prints the same counts and writes identical text.
		assertEquals(xml, new String(Files.readAllBytes(Paths.get(written + ".2.xml.out.xml")), StandardCharsets.ISO_8859_1));
	}

	@Test
	public void saxMainCountsEachEintrag() throws Exception {
		String file = copy(folder, "lieferung.xml");
		// main prints one running count line per eintrag with its XPath, then the total.
		String out = printed(() -> com.elmelia.prokom.sax.Main.main(new String[] { file }));

		assertTrue(out.startsWith("count: 1\tobjekt: */eintrag[@prokom_id='1001']\ncount: 2\tobjekt: */eintrag[@prokom_id='1002']\n"));
		assertTrue(out.endsWith("Anzahl Einträge: 2\n"));
	}

	@Test
	public void saxDocumentPathGivesTheSameCounts() throws Exception {
		String file = copy(folder, "lieferung.xml");
		// work prints totals for each category instead of one line per eintrag.
		String out = printed(() -> new com.elmelia.prokom.sax.Main().work(new String[] { file }));

		assertTrue(out.endsWith("Anzahl Einträge im  Bestand: 2\nAnzahl Einträge zum Anlegen: 1\n"
				+ "Anzahl Einträge zum Pflegen: 1\nAnzahl Einträge zum Löschen: 1\n"));
		DocumentParser parser = new DocumentParser();
		parser.parseFile(file + ".2.xml.out.xml");
		// DocumentParser reads back the file that work wrote: two entries in stock, with
		// Königsstraße intact.
		Lieferung read = parser.getDocument();
		assertEquals(2, read.getEintragsbestandCount());
		assertEquals("Königsstraße", read.getEintragsbestand().get(0).getEintragsversion().get(0)
				.getEinzeleintrag().getAdresse().getStrasse());
	}

	@Test
	public void parserSaysWhenItCannotWrite() throws Exception {
		String file = copy(folder, "lieferung.xml");
		// A directory at the output path makes the write fail, and the test expects "not written"
		// on standard error.
		new File(file + ".2.xml.out.xml").mkdir();
		String err = errors(() -> printed(() -> new com.elmelia.prokom.parser.Main().work(new String[] { file })));
		assertTrue(err, err.contains("lieferung.xml.2.xml.out.xml not written"));
	}
}
