/*
 * Command-line test driver for the parser. work parses the XML file named by the first argument,
 * prints the parse time, the counts and entries of the lists in the resulting Lieferung, and
 * writes the whole document back out. The other print and write methods read the Lieferung held by
 * builder, so they need work to have run first. Every write method appends .out.xml to the name it
 * is given and reports failures only on stderr.
 */
package com.elmelia.prokom.parser;

import com.elmelia.prokom.object.Eintrag;
import com.elmelia.prokom.object.EintragAnlegen;
import com.elmelia.prokom.object.EintragLoeschen;
import com.elmelia.prokom.object.EintragPflegen;
import com.elmelia.prokom.object.Lieferung;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Test Parser Elektronische Grunddaten
 */
public class Main {

	private DocumentBuilder builder;

	// diverse Test fuer die Dokumentbehandlung
	// Daten von und zum File
	public void work(String[] argv) throws Exception {

		// The path constructor lets the builder close the file itself once parse has finished.
		builder = new DocumentBuilder(argv[0]);

		// The measured time covers only parse, which includes the unmarshalling done at
		// END_DOCUMENT.
		long worktime = System.currentTimeMillis();

		builder.parse();

		worktime = (System.currentTimeMillis() - worktime);

		System.out.println("====================== worktime: " + worktime);

		Lieferung doc = builder.getDocument();

		System.out.println("Anzahl Anträge im Bestand (5.0): "
				+ doc.getEintragsbestandCount());

		// Only Eintrag instances in the stock are printed; any other NEXMLInterface objects are
		// skipped.
		for (NEXMLInterface trans : doc.getEintragsbestand()) {
			if (trans instanceof Eintrag) {
				System.out.println(trans.getXPath(true));
			}
		}
		System.out.println("Anzahl Anträge zum Anlegen:"
				+ doc.getEintraege_anlegenCount());

		// The null check guards only the loop; the count line above is printed in every case.
		Vector list = doc.getEintraege_anlegen();
		if (list != null)
			for (EintragAnlegen eintrag : doc.getEintraege_anlegen()) {
				System.out.println(eintrag.getXPath(true));
			}

		System.out.println("Anzahl Anträge zum Pflegen:"
				+ doc.getEintraege_pflegenCount());

		list = doc.getEintraege_pflegen();
		if (list != null)
			for (EintragPflegen eintrag : doc.getEintraege_pflegen()) {
				System.out.println(eintrag.getXPath(true));
			}

		System.out.println("Anzahl Anträge zum Löschen:"
				+ doc.getEintraege_loeschenCount());

		list = doc.getEintraege_loeschen();
		if (list != null)
			for (EintragLoeschen eintrag : doc.getEintraege_loeschen()) {
				// Delete entries are printed with toString instead of an XPath.
				System.out.println(eintrag.toString());
			}

		// writeDocumentToFile appends .out.xml again, so input a.xml is written to
		// a.xml.2.xml.out.xml.
		writeDocumentToFile(argv[0] + ".2.xml");
	}

	/**
	 * Nodes einer Liste von Objekten schreiben
	 * 
	 * @param file
	 */
	public void writeEintragsbestandToFile(String file) {

		// Copies the stock entries into a fresh Lieferung that shares the parsed context, so only
		// this list ends up in the output file.
		Vector objects = builder.getDocument().getEintragsbestand();

		NEXMLContext context = builder.getDocument().getContext();

		Lieferung doc = new Lieferung(context);

		Enumeration<Eintrag> e = objects.elements();
		while (e.hasMoreElements()) {
			Eintrag obj = e.nextElement();
			doc.addToEintragsbestand(obj);

		}

		// try-with-resources closes the stream whether writing succeeds or fails; the error is
		// only printed, so callers cannot detect a failed write.
		try (BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(new File(file + ".out.xml")))) {
			doc.getAs().writeToStream(out);
			out.flush();

		} catch (Exception ex) {
			System.err.println("error: " + file + ".out.xml not written: " + ex);
		}
	}

	/**
	 * Node schreiben
	 * 
	 * @param object
	 *            NEXMLInterface
	 * @param file
	 */
	public void writeObjectToFile(NEXMLInterface object, String file) {

		try (BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(new File(file + ".out.xml")))) {
			object.getAs().writeToStream(out);
			out.flush();

		} catch (Exception e) {
			System.err.println("error: " + file + ".out.xml not written: " + e);
		}
	}

	/**
	 * Den Content des Document ausgeben
	 * 
	 */
	public void printDocument() {

		Lieferung doc = builder.getDocument();

		// Serialises the parsed document through its own context and prints the XML text.
		System.out.println(doc.writeTo(null, doc.getContext(), true)
				.toXMLString());

	}

	/**
	 * Inhalt einer Liste ausgeben
	 * 
	 */
	public void printObjects() {

		Vector objects = builder.getDocument().getEintraege_anlegen();

		NEXMLContext context = builder.getDocument().getContext();

		Enumeration e = objects.elements();
		while (e.hasMoreElements()) {
			// Each element of the create list is cast to NEXMLInterface and printed as its own XML
			// fragment.
			NEXMLInterface obj = (NEXMLInterface) e.nextElement();
			System.out.println(obj.writeTo(null, context, true).toXMLString());
		}

	}

	/**
	 * Nodes einer Liste von Objekten schreiben
	 * 
	 * @param file
	 */
	public void writeObjectsToFile(String file) {

		Vector objects = builder.getDocument().getEintraege_anlegen();

		NEXMLContext context = builder.getDocument().getContext();

		Lieferung doc = new Lieferung(context);

		Enumeration e = objects.elements();
		while (e.hasMoreElements()) {
			// Every element must be an EintragAnlegen, otherwise the cast throws
			// ClassCastException and the loop stops.
			EintragAnlegen obj = (EintragAnlegen) e.nextElement();
			doc.addToEintraege_anlegen(obj);

		}

		try (BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(new File(file + ".out.xml")))) {
			doc.getAs().writeToStream(out);
			out.flush();

		} catch (Exception ex) {
			System.err.println("error: " + file + ".out.xml not written: " + ex);
		}
	}

	/**
	 * Gesamtdokument schreiben
	 * 
	 * @param file
	 */
	public void writeDocumentToFile(String file) {

		Lieferung doc = builder.getDocument();

		// Writes to file + ".out.xml", overwriting any existing file of that name.
		try (BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(new File(file + ".out.xml")))) {
			doc.getAs().writeToStream(out);
			out.flush();

		} catch (Exception e) {
			System.err.println("error: " + file + ".out.xml not written: " + e);
		}
	}

	public static void main(String[] argv) throws Exception {

		// Without an argument the program exits with status 1 before work would read argv[0].
		if (argv.length == 0) {
			System.err.println("usage: mit datei zum parsen");
			System.err.println();
			System.exit(1);
		}

		Main main = new Main();

		main.work(argv);

	}

}
