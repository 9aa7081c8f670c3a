/*
 * Runs the two OCIT-C programs, parser.Main and sax.Main, on copies of put.xml and parking.xml in
 * a temporary folder. The tests check the file each program writes next to its input, named with
 * the suffix .2.xml.out.xml, and the counts that sax.Main prints. The last test puts a directory
 * at that path so the write fails, and expects a message on standard error.
 */
package com.elmelia.ocit;

import static com.elmelia.TestSupport.copy;
import static com.elmelia.TestSupport.errors;
import static com.elmelia.TestSupport.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The two OCIT-C programs, each through its own work.
 */
public class ProgramsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String written(String file) throws Exception {
		// The written file is decoded as UTF-8.
		return new String(Files.readAllBytes(Paths.get(file + ".2.xml.out.xml")), StandardCharsets.UTF_8);
	}

	@Test
	public void parserWritesThePutRequestBack() throws Exception {
		String file = copy(folder, "put.xml");
		new com.elmelia.ocit.parser.Main().work(new String[] { file });

		String xml = written(file);
		assertTrue(xml.contains("<userName>verkehr</userName>\n<passWord>geheim</passWord>\n"
				+ "<watchdog>\n<clientId>client-7</clientId>\n<timeOut>30</timeOut>\n</watchdog>\n<objectType>Parking</objectType>"));
		assertTrue(xml.contains("<putds>\n<identifier>P1</identifier>\n<data>\n<Parking>\n<Data>\n<Id>P1</Id>"));
		assertTrue(xml.contains("<putds>\n<identifier>P2</identifier>\n<data>\n<Parking>\n<Description>\n<Id>P2</Id>\n"
				+ "<Name>Parkplatz Süd</Name>"));
	}

	@Test
	public void saxMainCountsAndWritesTheParkingMessage() throws Exception {
		String file = copy(folder, "parking.xml");
		String out = printed(() -> new com.elmelia.ocit.sax.Main().work(new String[] { file }));

		assertTrue(out.endsWith("Anzahl Parking Description: 2\nAnzahl Parking Data: 1\n"));
		String xml = written(file);
		assertTrue(xml.contains("<city>Münster</city>"));
		assertTrue(xml.contains("<reference object-id=\"4711\"/>\n<netref>N-0815</netref>\n</Location>"));
		assertTrue(xml.contains("<Trend>increasing</Trend>"));
		// Splitting on the tag yields one more piece than there are occurrences, so this counts
		// two Description elements.
		assertEquals(2, xml.split("<Description>").length - 1);
	}

	@Test
	public void bothProgramsSayWhenTheyCannotWrite() throws Exception {
		String put = copy(folder, "put.xml");
		// A directory at the output path makes the write fail, and the test expects "not written"
		// on standard error.
		new File(put + ".2.xml.out.xml").mkdir();
		String err = errors(() -> new com.elmelia.ocit.parser.Main().work(new String[] { put }));
		assertTrue(err, err.contains("put.xml.2.xml.out.xml not written"));

		String parking = copy(folder, "parking.xml");
		new File(parking + ".2.xml.out.xml").mkdir();
		// printed captures sax.Main's count output, so only the error text is checked.
		err = errors(() -> printed(() -> new com.elmelia.ocit.sax.Main().work(new String[] { parking })));
		assertTrue(err, err.contains("parking.xml.2.xml.out.xml not written"));
	}
}
