/*
 * Tests the annotation-driven binding of NEEnterpriseObject. The nested Probe class carries one
 * field per kind of annotation, and the fixed text PROBE fills it through TestSupport.read with a
 * marshaller that maps the probe tag to Probe. The asserts check both the fields that are read and
 * the text toXMLString writes back from them. Stamp covers a date bound to element text and a byte
 * array bound to an attribute. Each test builds its own marshaller, so tests share no registered
 * classes.
 */
package com.elmelia.xml;

import static com.elmelia.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLContentValue;
import com.elmelia.annotation.XMLElement;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.object.DataObject;
import com.elmelia.xml.object.Message;
import com.elmelia.xml.object.NEEnterpriseObject;
import com.elmelia.xml.object.Properties;
import com.elmelia.xml.object.Property;
import com.elmelia.xml.object.type.EnumMessageLevel;

import java.util.Vector;

import org.junit.Test;

/**
 * The annotation rules by which NEEnterpriseObject reads and writes a bound class.
 */
public class BindingTest {

	/**
	 * Probe has one field per binding kind. The no-argument constructor serves the tests that
	 * build objects by hand, and the three-argument one fills the fields from a node through
	 * initWith.
	 */
	@XMLEntity(tag = "probe")
	public static class Probe extends NEEnterpriseObject implements NEXMLInterface {
		@XMLAttribute(name = "id")
		protected String id;
		@XMLAttribute(name = "count")
		protected int count;
		/**
		 * rate starts at the same 1.5 as its defaultValue. A probe read without a rate attribute
		 * therefore keeps 1.5, and writing leaves the attribute out while the value is still 1.5.
		 */
		@XMLAttribute(name = "rate", defaultValue = "1.5")
		protected double rate = 1.5;
		/**
		 * With the dd.MM.yyyy pattern, the text 25.03.2007 reads as the day 2007-03-25 and is
		 * written back in the same pattern.
		 */
		@XMLAttribute(name = "day", format = "dd.MM.yyyy")
		protected NECalendarDate day;
		@XMLAttribute(name = "level")
		protected EnumMessageLevel level;
		/**
		 * The unusedBy test shows that alias is written only while id is unset.
		 */
		@XMLAttribute(name = "alias", unusedBy = "id")
		protected String alias;
		/**
		 * The de: pattern uses a dot for grouping and a comma for decimals: "1.234,5" reads as
		 * 1234.5 and is written as "1.234,50".
		 */
		@XMLAttribute(name = "price", format = "de:#.##0,00")
		protected double price;
		@XMLElement(tag = "note")
		protected String note;
		/**
		 * amount sits inside a money wrapper element. With amount null, no money element is
		 * written at all.
		 */
		@XMLElement(tag = "amount", container = "money")
		protected Integer amount;
		@XMLObject(tag = "properties")
		protected Properties properties;
		@XMLObjectList(tag = "msg")
		protected Vector<Message> messages;
		/**
		 * extra reads property elements from inside an extra wrapper, while messages takes msg
		 * elements directly under probe.
		 */
		@XMLObjectList(tag = "property", container = "extra")
		protected Vector<Property> extra;

		public Probe() {
		}

		public Probe(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
			initWith(dm, node, context);
		}
	}

	@XMLEntity(tag = "stamp")
	public static class Stamp extends NEEnterpriseObject implements NEXMLInterface {
		@XMLAttribute(name = "code")
		protected byte[] code;
		@XMLContentValue
		protected NECalendarDate at;

		public Stamp(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
			initWith(dm, node, context);
		}
	}

	/**
	 * PROBE sets every Probe field except rate, which keeps its default.
	 */
	private static final String PROBE = "<probe id=\"p1\" count=\"3\" day=\"25.03.2007\" level=\"W\" alias=\"a\" price=\"1.234,5\">"
			+ "<note>Notiz</note><money><amount>12</amount></money>"
			+ "<properties name=\"inner\"><property name=\"k\" value=\"v\"/></properties>"
			+ "<msg level=\"E\">eins</msg><msg level=\"I\">zwei</msg>"
			+ "<extra><property name=\"x\" value=\"1\"/><property name=\"y\" value=\"2\"/></extra></probe>";

	/**
	 * Registers the probe tag under Probe's class name, so that read returns a Probe.
	 */
	private static NEXMLDataMarshaller marshaller() {
		NEXMLDataMarshaller marshaller = new NEXMLDataMarshaller();
		marshaller.addToBusinessClasses("probe", Probe.class.getName());
		return marshaller;
	}

	@Test
	public void readsEveryKindOfBinding() {
		Probe probe = (Probe) read(PROBE, marshaller());

		assertEquals("p1", probe.id);
		assertEquals(3, probe.count);
		assertEquals(EnumMessageLevel.WARNING, probe.level);
		// toUTCString begins with the yyyy-MM-dd date, so its first ten characters compare the day
		// alone.
		assertEquals("2007-03-25", probe.day.toUTCString().substring(0, 10));
		assertEquals(1234.5, probe.price, 0.0);
		assertEquals("Notiz", probe.note);
		assertEquals(Integer.valueOf(12), probe.amount);
		assertEquals("v", probe.properties.getValueForKey("k"));
		assertEquals(2, probe.messages.size());
		// messages keeps document order, so index 1 is the second msg: "zwei" with level I, read
		// as INFO.
		assertEquals("zwei", probe.messages.get(1).getDescription());
		assertEquals(EnumMessageLevel.INFO, probe.messages.get(1).getLevel());
		assertEquals(2, probe.extra.size());
		assertEquals("y", probe.extra.get(1).getName());
	}

	@Test
	public void writesWhatItReadsBack() {
		String xml = read(PROBE, marshaller()).toXMLString();

		assertTrue(xml.contains("day=\"25.03.2007\""));
		assertTrue(xml.contains("price=\"1.234,50\""));
		// The writer starts each child element on a new line, which is why "\n" separates the
		// container and its children.
		assertTrue(xml.contains("<money>\n<amount>12</amount>\n</money>"));
		assertTrue(xml.contains("<extra>\n<property name=\"x\" value=\"1\"/>\n<property name=\"y\" value=\"2\"/>\n</extra>"));
		// Reading the written text and writing it again gives the identical string, so the round
		// trip is stable.
		assertEquals(xml, read(xml, marshaller()).toXMLString());
	}

	@Test
	public void defaultValueIsLeftOutAndReadBack() {
		Probe probe = (Probe) read("<probe id=\"p\"/>", marshaller());
		assertEquals(1.5, probe.rate, 0.0);
		// 1.5 equals the default, so no rate attribute is written.
		assertFalse(probe.toXMLString().contains("rate="));

		probe.rate = 2.5;
		// Any value other than the default is written.
		assertTrue(probe.toXMLString().contains("rate=\"2.5\""));
	}

	@Test
	public void unusedByLeavesTheAttributeOutWhileTheOtherFieldIsSet() {
		Probe probe = new Probe();
		probe.alias = "a";
		assertTrue(probe.toXMLString().contains("alias=\"a\""));

		probe.id = "p";
		// alias is still "a" here, but once id is set the attribute is left out.
		assertFalse(probe.toXMLString().contains("alias="));
	}

	@Test
	public void anEmptyContainerElementIsNotWritten() {
		Probe probe = new Probe();
		assertFalse(probe.toXMLString().contains("<money"));
		// Reading a probe with no money element leaves amount null.
		assertNull(((Probe) read("<probe/>", marshaller())).amount);
	}

	@Test
	public void fieldsOfABoundSuperclassAreBound() {
		// The test name places DataObject's bound fields in its superclass. The test checks that
		// name, param and properties are both written and read.
		DataObject written = new DataObject("dobj", "prm");
		written.setPropertyValue("k", "v", "def");
		String xml = written.toXMLString();
		assertTrue(xml.contains("name=\"dobj\""));
		assertTrue(xml.contains("<property name=\"k\" value=\"v\""));

		// The plain marshaller resolves dataobject without any registration.
		DataObject read = (DataObject) read("<dataobject name=\"n\" param=\"p\"><property name=\"k\" value=\"v\"/></dataobject>",
				new NEXMLDataMarshaller());
		assertEquals("n", read.getName());
		assertEquals("p", read.getParam());
		assertEquals("v", read.getValueForKey("k"));
	}

	@Test
	public void aDateContentValueAndAByteArrayAttributeAreBound() {
		NEXMLDataMarshaller marshaller = new NEXMLDataMarshaller();
		marshaller.addToBusinessClasses("stamp", Stamp.class.getName());
		// The element text is the date with a +00:00 offset, so toUTCString gives back the same
		// text.
		Stamp stamp = (Stamp) read("<stamp>2007-03-25T10:00:00+00:00</stamp>", marshaller);
		assertEquals("2007-03-25T10:00:00+00:00", stamp.at.toUTCString());

		stamp.code = "AB".getBytes();
		// The bytes of "AB" are written as the attribute text "AB".
		assertTrue(stamp.toXMLString().contains("code=\"AB\""));
	}
}
