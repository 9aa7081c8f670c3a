/*
 * Offers two ways to read a parking XML file and time the parse. work builds one Parking document
 * with DocumentParser, prints the sizes of its description and data vectors, and writes the
 * document back out. workObjectParsing instead streams the file through NEXMLObjectParser, which
 * hands each unmarshalled object to the unmarshalled callback, where Parking objects are counted.
 * main runs only work, and both paths time just the parse call in wall-clock milliseconds.
 */
package com.elmelia.ocit.sax;

import com.elmelia.ocit.DataMarshaller;
import com.elmelia.ocit.object.Parking;
import com.elmelia.ocit.object.parking.type.ParkingData;
import com.elmelia.ocit.object.type.Description;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLObjectHandler;
import com.elmelia.xml.sax.NEXMLObjectParser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

public class Main implements NEXMLObjectHandler
{
	private DocumentParser builder;

	private NEXMLObjectParser objectParser;
	
	/**
	 * Raised only by unmarshalled and never reset, so a second run on the same instance keeps
	 * adding to the earlier count.
	 */
	private int objectCount = 0;
	
	public void workObjectParsing(String[] argv) throws Exception
	{
		new DataMarshaller();
		
		// This instance is passed as the handler, so every object the parser unmarshals arrives in
		// unmarshalled.
		objectParser = new NEXMLObjectParser(new DataMarshaller(), this, "Parking");
		
		long start = System.currentTimeMillis();
		
		objectParser.parseFile(argv[0]);
		
		long work = System.currentTimeMillis() - start;
		
		System.out.println("================= worktime: " + work);
		System.out.println("Anzahl: " + objectCount);
	}

	/**
	 * Objects of other types are ignored. The count is raised before printing, so the first
	 * Parking line shows count 1.
	 */
	public void unmarshalled(NEXMLInterface object, NEXMLContext context)
	{
		if (object instanceof Parking)
		{
			objectCount++;
			System.out.println("count: " + objectCount + "\tobjekt: " + object.getXPath(true));
		}
	}
	
	
	public void work(String[] argv) throws Exception
	{	
		builder = new DocumentParser();
		
		long start = System.currentTimeMillis();
		
		builder.parseFile(argv[0]);
		
		// The elapsed time covers only parseFile, not the reporting or writing that follow.
		long work = System.currentTimeMillis() - start;
		
		Parking doc = builder.getDocument();
		
		System.out.println("================== worktime: " + work);
		
		Vector<Description> desc = doc.getDesc();
		// Either vector may be null, and in that case its count line is skipped.
		if (desc != null)
		{
			System.out.println("Anzahl Parking Description: " + desc.size());
		}
		
		Vector<ParkingData> data = doc.getData();
		if (data != null)
		{
			System.out.println("Anzahl Parking Data: " + data.size());
		}
		
		// writeDocumentToFile appends ".out.xml", so input a.xml is written to
		// a.xml.2.xml.out.xml.
		this.writeDocumentToFile(argv[0] + ".2.xml");

	}

	public void writeDocumentToFile(String file)
	{
		Parking doc = builder.getDocument();
		// Errors are printed to stderr and swallowed; try-with-resources closes the stream either
		// way.
		try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(file + ".out.xml"))))
		{
			doc.getAs().writeToStream(out);
			out.flush();
		}
		catch (Exception e)
		{
			System.err.println("error: " + file + ".out.xml not written: " + e);
		}
	}

	public void writeObjectToFile(NEXMLInterface object, String file)
	{
		try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(file + ".out.xml"))))
		{
			object.getAs().writeToStream(out);
			out.flush();
		}
		catch (Exception e)
		{
			System.err.println("error: " + file + ".out.xml not written: " + e);
		}
	}


	public static void main(String[] argv) throws Exception
	{
		if (argv.length == 0)
		{
			System.err.println("usage: mit datei zum parsen");
			System.err.println();
			System.exit(1);
		}

		Main main = new Main();
		
		// Only the DocumentParser path runs from here; workObjectParsing has to be called
		// separately.
		main.work(argv);
	}
}
