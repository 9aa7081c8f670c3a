package com.elmelia.ocit.parser;

import com.elmelia.ocit.DataMarshaller;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLException;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMException;
import org.apache.axiom.om.util.StAXUtils;

/**
 * dieser builder verwendet den pull-parser von stax. dabei wird kein wert
 * mit dem element (start/end) mitgeliefert, sondern nur ein "char"-block,
 * der dem aktuellen element als wert angehängt wird.
 */
public class DocumentBuilder
{

	protected XMLStreamReader reader;

	/**
	 * the stack holds the open elements from the outermost down to the innermost. After each start
	 * tag its top is currentElement.
	 */
	private Stack<NEXMLNode> theNodeStack;

	private NEXMLNode currentElement;

	/**
	 * ein dokument hat ein xml-element als «schlüssel». dieses wird
	 * hier referenziert
	 */
	private NEXMLNode documentNode;

	/**
	 * der marshaller wandelt zusammenhängende daten zu java-objekten um
	 */
	private DataMarshaller marshaller;

	/**
	 * hier wird das geparste dokument abgelegt. als öffentliche property
	 * verfügbar
	 */
	private NEEnterpriseObject document;

	private NEXMLContext context;

	/** the file the builder opened itself; parse closes it */
	private InputStream file;

	public DocumentBuilder(XMLStreamReader parser)
	{
		this.reader = parser;
		this.theNodeStack = new Stack<NEXMLNode>();

		this.marshaller = new DataMarshaller();
	}

	public DocumentBuilder(InputStream inStream) throws XMLStreamException
	{
		this(StAXUtils.createXMLStreamReader(inStream));
	}

	public DocumentBuilder(String filePath) throws XMLStreamException, FileNotFoundException
	{
		this(new FileInputStream(filePath));
	}

	private DocumentBuilder(FileInputStream file) throws XMLStreamException
	{
		this((InputStream) file);
		this.file = file;
	}

	/**
	 * liest den stream bis zum ende und baut daraus das dokument auf.
	 * liefert das zuletzt gelesene token zurück
	 */
	public int parse() throws XMLStreamException, IOException
	{
		// -1 is returned only when the reader reports no token at all.
		int token = -1;

		while (reader.hasNext())
		{
			token = reader.next();

			boolean isRoot = false;

			switch (token)
			{
				case XMLStreamConstants.START_DOCUMENT:
					isRoot = true;
					break;

				case XMLStreamConstants.CHARACTERS:
				case XMLStreamConstants.CDATA:
					// text before the first start tag has no element and is dropped. Each text
					// chunk the reader delivers is passed to addValue on its own.
					if (currentElement != null)
					{
						currentElement.addValue(reader.getText());
					}
					break;

				case XMLStreamConstants.ENTITY_REFERENCE:
					break;

				case XMLStreamConstants.START_ELEMENT:
					// registerNode makes the new node current, so the attribute loop below
					// attaches to this element.
					this.registerNode(reader.getLocalName());

					int attrCount = reader.getAttributeCount();

					for (int i = 0; i < attrCount; i++)
					{
						currentElement.addAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
					}

					break;

				case XMLStreamConstants.END_ELEMENT:
					// only the local name is compared. If several "put" elements close, the last
					// one becomes documentNode.
					if (reader.getLocalName().equals("put"))
					{
						this.documentNode = this.currentElement;
					}

					
					// pop comes before peek. When the root closes, the stack is empty, peek
					// throws, and currentElement keeps pointing at the root.
					theNodeStack.pop();
					
					try
					{
						currentElement = theNodeStack.peek();
					}
					catch (EmptyStackException e)
					{
						
					}
					break;

				case XMLStreamConstants.SPACE:
					break;

				case XMLStreamConstants.PROCESSING_INSTRUCTION:
					break;

				case XMLStreamConstants.COMMENT:
					break;

				case XMLStreamConstants.ATTRIBUTE:
					currentElement.addAttribute(reader.getLocalName(), reader.getText());
					break;

				case XMLStreamConstants.DTD:
					break;

				case XMLStreamConstants.END_DOCUMENT:
					try
					{
						// unmarshalling runs once, at end of document, from the last closed "put"
						// element. If it throws NEXMLException, the parse fails with it.
						this.document = (NEEnterpriseObject) marshaller.unmarshalObject(documentNode);				
					}
					catch (NEXMLException e)
					{
						throw new XMLStreamException(e);
					}
					
					break;
				default:
					// any token type not listed above, such as NAMESPACE or NOTATION_DECLARATION,
					// ends the parse with OMException.
					throw new OMException();
			}
		}
		if (file != null)
			file.close();

		return token;
	}

	public NEXMLNode getCurrentElement()
	{
		return this.currentElement;
	}


	public void setCurrentElement(NEXMLNode currentElement)
	{
		this.currentElement = currentElement;
	}

	public NEEnterpriseObject getDocument()
	{
		return this.document;
	}

	public NEXMLNode getDocumentNode()
	{
		return this.documentNode;
	}

	/**
	 * the new node is attached to the current one before it replaces it and is pushed. This keeps
	 * the stack top equal to currentElement.
	 */
	private NEXMLNode registerNode(String localName)
	{
		NEXMLNode newElement = new NEXMLGenericNode(localName);

		if (this.currentElement != null)
		{
			this.currentElement.addSubNode(newElement);
		}

		this.currentElement = newElement;
		theNodeStack.push(this.currentElement);

		return newElement;
	}
}
