package com.elmelia.ocit.sax;

import com.elmelia.ocit.DataMarshaller;
import com.elmelia.ocit.object.Parking;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.sax.NEXMLObjectParser;

/**
 * SAX reader of a whole OCIT-C message: the outermost element the OCIT DataMarshaller knows is
 * unmarshalled as one object.
 */
public class DocumentParser extends NEXMLObjectParser {

	public DocumentParser() {
		super(new DataMarshaller(), null);
	}

	/**
	 * The Parking of the last parse, or null when none was read.
	 */
	public Parking getDocument() {
		for (NEXMLInterface object : getObjects()) {
			if (object instanceof Parking)
				return (Parking) object;
		}
		return null;
	}
}
