/*
 * Command-line entry point that parses the XML file named by the first argument and reports
 * timings and counts on standard output. The default path, workObjectParsing, streams the file
 * through an NEXMLObjectParser that calls back into unmarshalled for each object, which prints it
 * and bumps a running counter. The alternative path, work, builds a whole Lieferung through
 * DocumentParser, prints its four entry counts and writes it back out. writeDocumentToFile and
 * printDocument read builder, which only work assigns, so work must run before either.
 */
package com.elmelia.prokom.sax;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.prokom.DataMarshaller;
import com.elmelia.prokom.object.Eintrag;
import com.elmelia.prokom.object.Lieferung;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLObjectHandler;
import com.elmelia.xml.sax.NEXMLObjectParser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class Main implements NEXMLObjectHandler {
	private DocumentParser builder;
	private NEXMLObjectParser objectParser;
	private int objectCount=0;
	
	public void workObjectParsing( String argv[]) throws Exception {
		new DataMarshaller();

		// Passing this as handler routes every unmarshalled object into unmarshalled(), so
		// objectCount is final once parseFile returns.
		objectParser = new NEXMLObjectParser( new DataMarshaller(), this, "lieferung");
		
		long start = System.currentTimeMillis();
		objectParser.parseFile( argv[0]);
		long work = System.currentTimeMillis()-start;
		System.out.println( "================= worktime: "+work);

		System.out.println( "Anzahl Eintr\u00e4ge: "+objectCount);
	}

	@Override
	public void unmarshalled(NEXMLInterface object, NEXMLContext context) {
		// Eintrag and Lieferung objects both raise the same counter; any other type is ignored.
		if ( object instanceof Eintrag) {
			objectCount++;
			System.out.println( "count: "+objectCount+"\tobjekt: "+object.getXPath(true));
		}
		else		if ( object instanceof Lieferung) {
			objectCount++;
			System.out.println( "count: "+objectCount+"\tobjekt: "+object.getXPath(true));
		}
	}
	
	public void work( String argv[]) throws Exception {
		builder  = new DocumentParser();
		
		long start = System.currentTimeMillis();
		// The timing covers parsing only; the count output and writing afterwards fall outside it.
		builder.parseFile( argv[0]);
		long work = System.currentTimeMillis()-start;
		
		Lieferung doc = builder.getDocument();
		
		System.out.println( "================== worktime: "+work);
		System.out.println( "Anzahl Eintr\u00e4ge im  Bestand: "+doc.getEintragsbestandCount());
		System.out.println( "Anzahl Eintr\u00e4ge zum Anlegen: "+doc.getEintraege_anlegenCount());
		System.out.println( "Anzahl Eintr\u00e4ge zum Pflegen: "+doc.getEintraege_pflegenCount());
		System.out.println( "Anzahl Eintr\u00e4ge zum L\u00f6schen: "+doc.getEintraege_loeschenCount());
		
		// With argv[0] "a.xml" this writes "a.xml.2.xml.out.xml", because writeDocumentToFile
		// appends ".out.xml" itself.
		writeDocumentToFile( argv[0]+".2.xml");
	}
	public void writeDocumentToFile( String file) {
		Lieferung doc = builder.getDocument();

		// try-with-resources closes the stream even on failure; errors are printed, not rethrown.
		try (BufferedOutputStream out = new BufferedOutputStream( new FileOutputStream( new File( file+".out.xml")))) {
			doc.getAs().writeToStream( out);
			out.flush();
		}
		catch (Exception exc) {
			System.err.println("error: " + file + ".out.xml not written: " + exc);
		}
	}
	
	public void writeObjectToFile( NEXMLInterface object, String file) {
		try (BufferedOutputStream out = new BufferedOutputStream( new FileOutputStream( new File( file+".out.xml")))) {
			object.getAs().writeToStream( out);
			out.flush();
		}
		catch (Exception exc) {
			System.err.println("error: " + file + ".out.xml not written: " + exc);
		}
	}
	public void printDocument() {
		Lieferung doc = builder.getDocument();
		// The context gets the time zone of a fresh NECalendarDate before serialising.
		doc.getContext().setTimezone( new NECalendarDate().getTimeZone());
		System.out.println( doc.writeTo( null, doc.getContext(), true).toXMLString());
	}
	public static void main( String argv[]) throws Exception {
		// Without this check, argv[0] would throw on an empty argument list.
		if ( argv.length==0) {
			System.err.println( "usage: mit datei zum parsen");
			System.err.println();
			System.exit(1);
		}
		
		Main main = new Main();
		main.workObjectParsing( argv);
	}
}
