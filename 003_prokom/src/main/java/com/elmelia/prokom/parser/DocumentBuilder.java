/*
 * Builds a tree of generic nodes from StAX events and turns it into a Lieferung object at the end
 * of the document. parse consumes the reader, creating a node per start element and attaching text
 * and attributes to the node currently open. A stack holds the open elements and supplies the
 * parent when an element ends. The node of the lieferung element is kept and, at END_DOCUMENT,
 * unmarshalled into the result that getDocument returns. When the builder opened the file itself,
 * parse closes it once the loop has finished.
 */
package com.elmelia.prokom.parser;

import com.elmelia.prokom.DataMarshaller;
import com.elmelia.prokom.object.Lieferung;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLException;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLNode;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMException;
import org.apache.axiom.om.util.StAXUtils;

public class DocumentBuilder {

	protected XMLStreamReader reader;

	/**
	 * Open elements from the root down to the current one: pushed on each start tag and popped on
	 * each end tag, so the top is the parent of the next element.
	 */
	private Stack<NEXMLNode> theNodeStack;

	private NEXMLNode currentElement;

	private NEXMLNode documentNode;

	private DataMarshaller marshaller;

	private Lieferung document;

	private NEXMLContext context;

	/** The file the builder opened itself; parse closes it. */
	private InputStream file;
	
	/**
	 * With a ready reader the caller owns the stream behind it, and file stays null, so parse
	 * closes nothing.
	 */
	public DocumentBuilder(XMLStreamReader parser) {
		reader        = parser;
		theNodeStack  = new Stack<NEXMLNode>();
		marshaller    = new DataMarshaller();
		
	}

	public DocumentBuilder(InputStream inStream) throws XMLStreamException {
		this(StAXUtils.createXMLStreamReader(inStream));	    
	}

	/**
	 * Opens the file and hands it to the private constructor, which records it so parse can close
	 * it.
	 */
	public DocumentBuilder(String filePath) throws XMLStreamException, FileNotFoundException {
		this(new FileInputStream(filePath));
		
	}

	/**
	 * The cast selects the InputStream constructor; without it this call would resolve to this
	 * same constructor again.
	 */
	private DocumentBuilder(FileInputStream file) throws XMLStreamException {
		this((InputStream) file);
		this.file = file;
	}
	

	/**
	 * Returns the last event type read, normally END_DOCUMENT. If the reader is already exhausted
	 * the loop never runs and -1 is returned.
	 */
	public int parse() throws XMLStreamException, IOException {
        int    token = -1;
        
	    while (reader.hasNext()) {
		    token = reader.next();
	        boolean isRoot  = false;
	        switch (token) {
		        case XMLStreamReader.PROCESSING_INSTRUCTION: break;
		        case XMLStreamReader.COMMENT   : break;
		        case XMLStreamReader.DTD       : break;
		        case XMLStreamReader.SPACE     : break;

		        case XMLStreamReader.ENTITY_REFERENCE: break;

		        case XMLStreamReader.CHARACTERS:
		        case XMLStreamReader.CDATA:
		        	// Text before the first element has no node and is dropped; text delivered as
		        	// several events reaches addValue once per chunk.
		        	if (currentElement != null) {
		        		currentElement.addValue(reader.getText());
		        	}
		        	break;

		        case XMLStreamReader.ATTRIBUTE:
		        	currentElement.addAttribute(reader.getLocalName(), reader.getText());
		        	break;
	
		        case XMLStreamReader.START_DOCUMENT:
		        	isRoot = true;
		        	break;
	
		        case XMLStreamReader.START_ELEMENT:
				        // registerNode makes the new node current, so the attribute loop below
				        // writes to that node.
				        registerNode(reader.getLocalName());
				        
				        // attribute werden sofort gesammelt !
				        {
					        int cntAttribute = reader.getAttributeCount();
					        for (int i = 0; i < cntAttribute; i++) {
					        	currentElement.addAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
					        }
				        }

		        	break;

		        case XMLStreamReader.END_ELEMENT:
				    // Only an element named lieferung is kept; if several close, the last one
				    // wins.
				    if (reader.getLocalName().equals("lieferung")) {
				    	documentNode = currentElement;
				    }
				    theNodeStack.pop();
			        // After the root closes the stack is empty and peek throws; the catch leaves
			        // currentElement on the closed root.
			        try {
			        	currentElement = theNodeStack.peek(); 
			        } catch (EmptyStackException ese) {
			        }
	
		        	break;
	
		        // documentNode is null if no lieferung element was seen. A conversion failure
		        // ends the parse with its cause.
		        case XMLStreamReader.END_DOCUMENT:
		        	try {
		        		document = (Lieferung) marshaller.unmarshalObject(documentNode);
		        	} catch (NEXMLException e) {
		        		throw new XMLStreamException(e);
		        	}
		        	break;
	
		        default:
		        	/**
		        	 * unknown XMLStreamReader event type
		        	 * Should not ever reach here
		        	 */
		            throw new OMException();
	        }
		}	    
		if (file != null) {
			file.close();
		}
		return token;
	}
	
	public NEXMLNode getCurrentElement() {
		return currentElement;
	}

	/**
	 * Redirects where later text, attributes and children attach; the stack is not touched, so the
	 * next end tag restores its top.
	 */
	public void setCurrentElement(NEXMLNode currentElement) {
		this.currentElement = currentElement;
	}
	
	public Lieferung getDocument() {
		return document;
	}
	
	public NEXMLNode getDocumentNode() {
		return documentNode;
	}
	/**
	 * Naechsten Knoten im DOM erzeugen. (collecting)
	 */
	private NEXMLNode registerNode(String localName) {

		NEXMLNode newElement;

		// Example: for <lieferung><eintrag/>, eintrag becomes a sub node of lieferung and the
		// stack holds lieferung, then eintrag.
		newElement = new NEXMLGenericNode(localName);
		if (currentElement != null) {
			currentElement.addSubNode(newElement);
		}
		currentElement = newElement;
		theNodeStack.push(currentElement);
		return (newElement);
	}
}
