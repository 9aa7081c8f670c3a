package com.elmelia;

import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.sax.NEXMLObjectParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.rules.TemporaryFolder;

/**
 * Helpers the tests of all three parts share.
 */
public class TestSupport {

	public interface Job {
		void run() throws Exception;
	}

	/** What the job prints to System.out, read as UTF-8. */
	public static String printed(Job job) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			job.run();
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	/** What the job prints to System.err, read as UTF-8. */
	public static String errors(Job job) throws Exception {
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true, "UTF-8"));
		try {
			job.run();
		} finally {
			System.setErr(old);
		}
		return err.toString("UTF-8");
	}

	/** Copies a test resource into the folder, where the programs may write beside it. */
	public static String copy(TemporaryFolder folder, String resource) throws Exception {
		Path target = folder.getRoot().toPath().resolve(resource);
		try (InputStream in = TestSupport.class.getResourceAsStream("/" + resource)) {
			Files.copy(in, target);
		}
		return target.toString();
	}

	/** The first object the SAX object parser reads from the XML text with the marshaller. */
	public static NEXMLInterface read(String xml, NEXMLDataMarshaller marshaller) {
		NEXMLObjectParser parser = new NEXMLObjectParser(marshaller, null);
		parser.parseStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		return parser.getObjects().isEmpty() ? null : parser.getObjects().get(0);
	}
}
