/*
 * Checks three helpers. RegexFilenameFilter matches names with wildcards, Environment reads
 * process variables, and SchemaErrors works as the error handler of a JAXP schema validator,
 * collecting its reports.
 */
package com.elmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelia.io.RegexFilenameFilter;
import com.elmelia.util.Environment;
import com.elmelia.xml.SchemaErrors;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.junit.Test;
import org.xml.sax.SAXParseException;

/**
 * File-name filtering, environment variables and schema error collection.
 */
public class UtilitiesTest {

	@Test
	public void wildcardFilterMatchesNames() {
		RegexFilenameFilter filter = new RegexFilenameFilter("data*.txt");
		assertTrue(filter.accept(null, "data_2007.txt"));
		// The pattern must match the whole name, so a trailing .bak fails, while * stands for
		// _2007.
		assertFalse(filter.accept(null, "data.txt.bak"));
		// The second argument switches case sensitivity: with false, XML matches xml; with true,
		// it does not. Here ? matches b and [0-9] matches 7.
		assertTrue(new RegexFilenameFilter("a?[0-9].XML", false).accept(null, "ab7.xml"));
		assertFalse(new RegexFilenameFilter("a?[0-9].XML", true).accept(null, "ab7.xml"));
	}

	@Test
	public void environmentVariablesComeFromTheProcessEnvironment() throws Exception {
		Environment environment = new Environment();
		assertEquals(System.getenv("PATH"), environment.getEnvVariable("PATH"));
		assertEquals(System.getenv("HOME"), environment.getEnvVariables().getProperty("HOME"));
		// An unknown variable gives an empty string where System.getenv would give null.
		assertEquals("", environment.getEnvVariable("NO_SUCH_VARIABLE_HERE"));
	}

	@Test
	public void schemaErrorsCollectsTheValidatorsReports() throws Exception {
		String xsd = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"a\" type=\"xs:int\"/></xs:schema>";
		Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(new StreamSource(new StringReader(xsd))).newValidator();
		SchemaErrors errors = new SchemaErrors();
		validator.setErrorHandler(errors);

		validator.validate(new StreamSource(new StringReader("<a>7</a>")));
		assertFalse(errors.isError());
		// The bad int goes to the handler rather than stopping the test, and sets the flag.
		validator.validate(new StreamSource(new StringReader("<a>sieben</a>")));
		assertTrue(errors.isError());
		// The collected message starts with a line break and gives the line in German.
		assertTrue(errors.getErrorMessage().startsWith("\nError:\nZeile:1\n"));
		errors.error(new SAXParseException("ohne Zeile", null, null, 0, 0));
		assertTrue(errors.isError());
	}
}
