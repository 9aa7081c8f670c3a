package com.elmelia.xml.sax;

import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.object.Document;

/**
 * SAX reader of a whole NE-XML document: the ne-xml element is the outermost business object, so
 * the parse yields it as one Document.
 */
public class NEDocumentParser extends NEXMLObjectParser {

	public NEDocumentParser() {
		super(null, null);
	}

	/**
	 * The Document of the last parse, or null when none was read.
	 */
	public Document getDocument() {
		for (NEXMLInterface object : getObjects()) {
			if (object instanceof Document)
				return (Document) object;
		}
		return null;
	}
}
