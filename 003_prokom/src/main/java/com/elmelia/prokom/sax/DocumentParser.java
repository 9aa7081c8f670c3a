package com.elmelia.prokom.sax;

import com.elmelia.prokom.DataMarshaller;
import com.elmelia.prokom.object.Lieferung;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.sax.NEXMLObjectParser;

/**
 * SAX reader of a whole prokom delivery: the lieferung element is the outermost object the prokom
 * DataMarshaller knows, so the parse yields it as one Lieferung.
 */
public class DocumentParser extends NEXMLObjectParser {

	public DocumentParser() {
		super(new DataMarshaller(), null);
	}

	/**
	 * The Lieferung of the last parse, or null when none was read.
	 */
	public Lieferung getDocument() {
		for (NEXMLInterface object : getObjects()) {
			if (object instanceof Lieferung)
				return (Lieferung) object;
		}
		return null;
	}
}
