package com.elmelia.xml.stax;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLException;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.Document;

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
 * Builds a tree of NEXMLGenericNode objects from StAX events, with a stack holding the open
 * elements. At END_DOCUMENT the node of the last closed ne-xml element is unmarshalled into a
 * Document.
 */
public class NEDocumentBuilder
{
    protected XMLStreamReader reader;
    private Stack<NEXMLNode> theNodeStack;
    private NEXMLNode currentElement;
    private NEXMLNode documentNode;
    private NEXMLDataMarshaller marshaller;
    private Document document;
    private NEXMLContext context;
    /** The file the builder opened itself; parse closes it. */
    private InputStream file;

    public NEDocumentBuilder(XMLStreamReader parser)
    {
        reader = parser;
        this.theNodeStack = new Stack<NEXMLNode>();
        marshaller = new NEXMLDataMarshaller();
    }

    public NEDocumentBuilder(InputStream inStream) throws XMLStreamException
    {
        this(StAXUtils.createXMLStreamReader(inStream));
    }

    public NEDocumentBuilder(String filePath) throws XMLStreamException, FileNotFoundException
    {
        this(new FileInputStream(filePath));
    }

    private NEDocumentBuilder(FileInputStream file) throws XMLStreamException
    {
        this((InputStream) file);
        this.file = file;
    }

    public int parse() throws XMLStreamException, IOException
    {
        int token = -1;

        boolean root = false;

        while(reader.hasNext())
        {
            token = reader.next();

            switch(token)
            {
                case XMLStreamConstants.START_DOCUMENT:
                    root = true;
                    break;
                case XMLStreamConstants.START_ELEMENT:
                    registerNode(reader.getLocalName());
                    System.out.println(reader.getLocalName() + ": " + reader.getAttributeCount());
                    int attrCount = reader.getAttributeCount();
                    for (int i=0; i<attrCount; i++)
                    {
                        // Attributes go to the node just registered, so registerNode must run
                        // before this loop.
                        currentElement.addAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
                    }
                    break;
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.CDATA:
                    // Text that arrives before any start element has no node to go to and is
                    // dropped.
                    if (currentElement != null)
                    {
                        currentElement.addValue(reader.getText());
                    }
                    break;
                case XMLStreamConstants.SPACE:
                case XMLStreamConstants.DTD:
                case XMLStreamConstants.COMMENT :
                case XMLStreamConstants.PROCESSING_INSTRUCTION :
                    break;
                case XMLStreamConstants.ATTRIBUTE:
                    currentElement.addAttribute(reader.getLocalName(), reader.getText());
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    // The match is on the local name only, so any prefix is ignored. If ne-xml
                    // elements are nested, the outer one closes last and is the one kept.
                    if (reader.getLocalName().equals("ne-xml"))
                        documentNode = currentElement;
                    theNodeStack.pop();
                    try
                    {
                        // Once the outermost element closes, the stack is empty and peek throws,
                        // so currentElement stays on that last closed node.
                        currentElement = theNodeStack.peek();
                    }
                    catch(EmptyStackException e)
                    {
                    }
                    break;
                case XMLStreamConstants.ENTITY_REFERENCE :
                    break;
                case XMLStreamConstants.END_DOCUMENT:
                    try
                    {
						// document stays null unless this call returns normally, so getDocument is
						// null until parsing is complete; a failure ends the parse with its cause.
						document = marshaller.unmarshalDocument(documentNode);
                    }
                    catch(NEXMLException e)
                    {
                        throw new XMLStreamException(e);
                    }
                    break;
                default:
                    // Any other event type stops parsing with an OMException.
                    throw new OMException();
            }
        }
        if (file != null)
            file.close();

        return token;
    }

    /**
     * @return the currentElement
     */
    public NEXMLNode getCurrentElement()
    {
        return currentElement;
    }

    /**
     * @param currentElement the currentElement to set
     */
    public void setCurrentElement(NEXMLNode currentElement)
    {
        this.currentElement = currentElement;
    }
    /**
     * @return the parsed Document
     */
    public Document getDocument()
    {
        return document;
    }
    /**
     * @return NEXMLNode (tag <ne-xml>)
     */
    public NEXMLNode getDocumentNode()
    {
        return documentNode;
    }

    private NEXMLNode registerNode(String localName)
    {
        // The new node becomes a child of the open element, then becomes the open element itself.
        // The first element has no parent.
        NEXMLNode newElement = new NEXMLGenericNode(localName);
        if (currentElement != null)
            currentElement.addSubNode(newElement);
        currentElement = newElement;
        theNodeStack.push(currentElement);
        return newElement;
    }
}
