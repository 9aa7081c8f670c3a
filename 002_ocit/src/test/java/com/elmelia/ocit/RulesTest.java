/*
 * Reads small OCIT-C texts with the OCIT DataMarshaller. The tests check enums taken from element
 * text, objects resolved by tag inside a data container, filterList, unknown elements passed over,
 * and a Description's XPath evaluated against parking.xml.
 */
package com.elmelia.ocit;

import static com.elmelia.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelia.ocit.object.Parking;
import com.elmelia.ocit.object.parking.type.EnumOpeningState;
import com.elmelia.ocit.object.parking.type.EnumTrend;
import com.elmelia.ocit.object.parking.type.ParkingData;
import com.elmelia.ocit.object.protocol.GetRequest;
import com.elmelia.ocit.object.protocol.PutRequest;
import com.elmelia.ocit.object.type.EnumState;
import com.elmelia.ocit.sax.DocumentParser;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

/**
 * The OCIT-C rules the programs rest on: enums from element text and the containers.
 */
public class RulesTest {

	@Test
	public void enumsAreReadFromElementText() {
		// In the first Data, decreasing, closed and n.o.k. map to enum constants. In the second,
		// zu matches no constant, so its OpeningState stays null.
		Parking parking = (Parking) read("<Parking><Data><Value><Trend>decreasing</Trend></Value>"
				+ "<OpeningState>closed</OpeningState><State>n.o.k.</State></Data>"
				+ "<Data><OpeningState>zu</OpeningState></Data></Parking>", new DataMarshaller());

		ParkingData data = parking.getData().get(0);
		assertEquals(EnumTrend.DECRESING, data.getValues().get(0).getTrend());
		assertEquals(EnumOpeningState.CLOSED, data.getOpeningState());
		assertEquals(EnumState.NOK, data.getState());
		assertNull(parking.getData().get(1).getOpeningState());
		// The State enum is written back as its original text, n.o.k..
		assertTrue(parking.toXMLString().contains("<State>n.o.k.</State>"));
	}

	@Test
	public void dataContainerObjectsAreResolvedByTag() {
		PutRequest put = (PutRequest) read("<put><putList><putds><identifier>A</identifier><data>"
				+ "<Unbekannt>x</Unbekannt><Parking><Data><Id>A1</Id></Data></Parking></data></putds></putList></put>",
				new DataMarshaller());

		assertEquals(1, put.getPutds().size());
		// Unbekannt matches no known tag and is dropped, so only the Parking stays in data.
		assertEquals(1, put.getPutds().get(0).getData().size());
		Parking parking = (Parking) put.getPutds().get(0).getData().get(0);
		assertEquals("A1", parking.getData().get(0).getId());
		assertTrue(put.toXMLString().contains("<identifier>A</identifier>"));
	}

	@Test
	public void filterListHoldsEachFilter() throws Exception {
		DocumentParser parser = new DocumentParser();
		parser.parseFile(new File(RulesTest.class.getResource("/get.xml").toURI()).getPath());
		// get.xml holds a GetRequest, not a Parking, so getDocument returns null while getObjects
		// still has the request.
		assertNull(parser.getDocument());

		GetRequest get = (GetRequest) parser.getObjects().get(0);
		assertEquals(2, get.getFilter().size());
		String xml = get.toXMLString();
		// Each filter is written as its own element inside filterList.
		assertTrue(xml, xml.contains("<filterList>\n<filter>\n<identifier>P1</identifier>\n</filter>\n"
				+ "<filter>\n<identifier>P2</identifier>\n</filter>\n</filterList>"));
	}

	@Test
	public void anUnknownElementLeavesTheKnownPartsInPlace() {
		Parking parking = (Parking) read("<Parking><Gebaeude>Nord</Gebaeude><Description><Id>P9</Id>"
				+ "<Location><city>Ulm</city><Strasse>x</Strasse><netref>N1</netref></Location></Description></Parking>",
				new DataMarshaller());

		assertEquals("Ulm", parking.getDesc().get(0).getLocation().getCity());
		// Gebaeude and Strasse are unknown, yet city and netref are still bound.
		assertEquals(1, parking.getDesc().get(0).getLocation().getNetref().size());
		assertTrue(parking.toXMLString().contains("<netref>N1</netref>"));
	}

	@Test
	public void aDescriptionsPathFindsItById() throws Exception {
		Parking parking = (Parking) read("<Parking><Description><Id>P1</Id></Description></Parking>", new DataMarshaller());
		org.w3c.dom.Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(RulesTest.class.getResource("/parking.xml").toString());

		NodeList found = (NodeList) XPathFactory.newInstance().newXPath()
				.evaluate(parking.getDesc().get(0).getXPath(true), dom, XPathConstants.NODESET);
		assertEquals(1, found.getLength());
		assertTrue(found.item(0).getTextContent().contains("Parkhaus Altstadt"));
	}
}
