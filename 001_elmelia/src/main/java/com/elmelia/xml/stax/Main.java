/*
 * Parses the XML file named by the first argument into a Document via NEDocumentBuilder and prints
 * it as XML to standard output. The other methods print or write the document's objects, or one
 * given object, to "<name>.out.xml" files.
 */
package com.elmelia.xml.stax;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.object.Document;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

public class Main
{
	/**
	 * This is set only in work, and the print and write methods read it, so work must run before
	 * them.
	 */
	private NEDocumentBuilder builder;

	public void work(String[] argv) throws Exception
	{
		builder = new NEDocumentBuilder(argv[0]);
		builder.parse();
		printDocument();
	}

	public void writeObjectToFile(NEXMLInterface object, String file)
	{
		// The given name gets ".out.xml" appended. The stream is closed either way, and a failed
		// write is only reported on stderr.
		try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(file+".out.xml"))))
		{
			object.getAs().writeToStream(out);
			out.flush();
		}
		catch (Exception ex)
		{
			System.err.println("error: " + file + ".out.xml not written: " + ex);
		}
	}

	public void printDocument()
	{
		Document doc = builder.getDocument();
		// Writing uses the time zone of a newly created NECalendarDate.
		doc.getContext().setTimezone(new NECalendarDate().getTimeZone());
		System.out.println(doc.writeTo(null, doc.getContext(), true).toXMLString());
	}


	public void printObjects()
	{
		Vector<NEXMLInterface> objects = builder.getDocument().getObjects();
		NEXMLContext context = builder.getDocument().getContext();
		for (NEXMLInterface obj: objects)
		{
			System.out.println(obj.writeTo(null, context, true).toXMLString());
		}
	}

	public void writeObjectsToFile(String file)
	{
		Vector<NEXMLInterface> objects = builder.getDocument().getObjects();
		try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(file+".out.xml"))))
		{
			for (NEXMLInterface obj: objects)
			{
				obj.getAs().writeToStream(out);
			}
			out.flush();
		}
		catch (Exception ex)
		{
			System.err.println("error: " + file + ".out.xml not written: " + ex);
		}
	}

	public static void main(String[] argv) throws Exception
	{
		// Without an argument, the program exits with status 1 before argv[0] is read.
		if (argv.length == 0)
		{
			System.err.println("usage: mit datei zum parsen");
			System.err.println();
			System.exit(1);
		}
		Main main = new Main();
		main.work(argv);
	}
}
