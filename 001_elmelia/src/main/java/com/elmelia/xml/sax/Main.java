/*
 * Parses the XML file named by the first command-line argument with an NEDocumentParser, then
 * prints how many objects the resulting Document holds and the XPath of each object. The other
 * instance methods read the same parser field, so they can only be used after work has run and set
 * it. They print the whole document, print each object separately, or write one object to a file.
 */
package com.elmelia.xml.sax;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.object.Document;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

public class Main {

	private NEDocumentParser builder;

	public void work(String args[]) throws Exception {
		builder = new NEDocumentParser();

		builder.parseFile(args[0]);

		Document doc = builder.getDocument();
		System.out.println("Anzahl Objecte:" + doc.getObjectCount());
		for (NEXMLInterface o : doc.getObjects()) {
			System.out.println(o.getXPath(true));
		}

	}

	public void writeObjectToFile(NEXMLInterface object, String szCurrentFileName) {
		// The output name is the given name plus ".out.xml", e.g. "a.xml" becomes
		// "a.xml.out.xml". An exception here is reported on System.err.
		try (BufferedOutputStream osOutput = new BufferedOutputStream(new FileOutputStream(new File(szCurrentFileName + ".out.xml")))) {
			object.getAs().writeToStream(osOutput);

			osOutput.flush();

		} catch (Exception e) {
			System.err.println("error: " + szCurrentFileName + ".out.xml not written: " + e);
		}
	}

	/**
	 * Before writing, sets the document context's time zone from a new NECalendarDate, then writes
	 * the whole document with that context and prints it as an XML string.
	 */
	public void printDocument() {
		Document doc = builder.getDocument();
		
		doc.getContext().setTimezone(new NECalendarDate().getTimeZone());
		
		System.out.println(doc.writeTo(null, doc.getContext(), true).toXMLString());		
	}

	public void printObjects() {
		Vector<NEXMLInterface> objects = builder.getDocument().getObjects();
		NEXMLContext context = builder.getDocument().getContext();
		for (NEXMLInterface obj : objects) {
			System.out.println(obj.writeTo(null, context, true).toXMLString());
		}
	}

	/**
	 * With no arguments, prints a usage line and exits with status 1. Otherwise all arguments go
	 * to work, and any exception it throws propagates out of main.
	 */
	public static void main(String argv[]) throws Exception {

		if (argv.length == 0) {
			System.err.println("usage: mit datei zum parsen");
			System.err.println();
			System.exit(1);
		}

		Main builder = new Main();
		builder.work(argv);
	}

}
