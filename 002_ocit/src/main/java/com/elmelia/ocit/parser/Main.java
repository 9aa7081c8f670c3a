/*
 * Parses the XML file named by the first command-line argument with DocumentBuilder and writes the
 * resulting document to a new file. work must run first, because writeDocumentToFile and
 * printDocument read the document from the builder that work creates.
 */
package com.elmelia.ocit.parser;

import com.elmelia.ocit.object.protocol.PutRequest;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class Main
{
	private DocumentBuilder builder;

	public void work(String[] argv) throws Exception
	{
		builder = new DocumentBuilder(argv[0]);
		
		builder.parse();

		// The cast throws ClassCastException unless the parsed document is a PutRequest.
		PutRequest doc = (PutRequest) builder.getDocument();

		// writeDocumentToFile also appends ".out.xml", so input a.xml is written to
		// a.xml.2.xml.out.xml.
		this.writeDocumentToFile(argv[0] + ".2.xml");
	}
	
	public void writeDocumentToFile(String file)
	{
		NEEnterpriseObject doc = builder.getDocument();
		// Failures while opening or writing are only printed to stderr and not rethrown;
		// try-with-resources closes the stream in every case.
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
	
	public void printDocument()
	{
		NEEnterpriseObject doc = builder.getDocument();
		
		System.out.println(doc.writeTo(null, null, true).toXMLString());
	}


	public static void main(String[] argv) throws Exception
	{
		// Without an argument the program exits with status 1 before work reads argv[0].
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
