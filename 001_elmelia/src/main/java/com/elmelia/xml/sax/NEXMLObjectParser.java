/*
 * Builds a tree of NEXMLGenericNode objects from SAX element events, using a stack of open nodes,
 * and appends character data to the innermost one. The first open node for which the marshaller
 * reports a business class marks the start of an object. When that node's end tag arrives, its
 * subtree is unmarshalled, handed to the handler or collected in a vector, and detached from its
 * parent. An optional element name restricts tree building to elements nested inside that element.
 * parseStream and parseFile configure a Xerces reader, reset the state and run the parse. Errors
 * are printed rather than thrown.
 */
package com.elmelia.xml.sax;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLException;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.NEXMLObjectHandler;

import java.io.InputStream;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class NEXMLObjectParser extends DefaultHandler implements ContentHandler {
    /**
     * When true, each SAX callback prints a trace to System.out, indented by fIndent; setDebug
     * changes it.
     */
    protected boolean isDebug = false;

    protected final static boolean writeResult = false;

    protected final static String NAMESPACES_FEATURE_ID = "http://xml.org/sax/features/namespaces";

    protected final static String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";

    protected final static String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";

    protected final static String SCHEMA_FULL_CHECKING_FEATURE_ID = "http://apache.org/xml/features/validation/schema-full-checking";

    protected final static String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

    protected final static boolean DEFAULT_NAMESPACES = true;

    protected final static boolean DEFAULT_VALIDATION = false;

    protected final static boolean DEFAULT_SCHEMA_VALIDATION = false;

    protected final static boolean DEFAULT_SCHEMA_FULL_CHECKING = false;

    /**
     * Nesting depth for the debug trace. startElement and endElement change it on every element
     * even without debug, while only startDocument in debug mode resets it to 0.
     */
    protected int fIndent;
    
    /**
     * Open registered nodes, innermost on top; after an end tag, currentElement becomes the new
     * top.
     */
    private Stack<NEXMLNode> theNodeStack = new Stack<NEXMLNode>();

    private NEXMLGenericNode parentNode;

    private NEXMLGenericNode currentElement;

    /**
     * The open node whose subtree becomes one unmarshalled object; null means none is open.
     */
    private NEXMLNode boNode;

    /**
     * The latest prefix mapping announced. Every node registered afterwards gets it, because
     * endPrefixMapping leaves it in place.
     */
    private NEXMLNamespace namespace;
    
    private NEXMLDataMarshaller marshaller;
    
    private NEXMLObjectHandler handler;

    private String inElement;

    private boolean isRun = true;

    /**
     * True means every element is registered. False, when an element name is given, means only
     * descendants of an element with that name are registered, and isRun tracks whether such an
     * element is currently open.
     */
    private boolean allKnowedInDocument = true;
    
    /**
     * Objects collected when no handler is given.
     */
    private Vector<NEXMLInterface> objects = new Vector<NEXMLInterface>();
    
	/**
	 * A null marshaller is replaced by one over a new NEXMLContext. A non-null inElement switches
	 * on restricted mode, which starts outside the named element.
	 */
	public NEXMLObjectParser(NEXMLDataMarshaller marsh, NEXMLObjectHandler handler, String inElement) {
		super();
        this.handler = handler;
		if (marsh != null) {
			this.marshaller = marsh;
		} else {
			this.marshaller = new NEXMLDataMarshaller(new NEXMLContext());
		}
		
		if (inElement != null) {
	        this.inElement = inElement;
	        this.isRun = false;
	        this.allKnowedInDocument = false;
		} else {
	        this.isRun = true;
	        this.allKnowedInDocument = true;
		}
	}

	public NEXMLObjectParser(NEXMLDataMarshaller marsh, NEXMLObjectHandler handler) {
		this(marsh, handler, null);
	}

        
    public void startDocument() throws org.xml.sax.SAXException {
        if (this.isDebug) {
            this.fIndent = 0;
            printIndent();
            System.out.println("session started ...");
            this.fIndent++;
        }
    }

    public void processingInstruction(String target, String data) throws org.xml.sax.SAXException {
        if (this.isDebug) {
            printIndent();
            System.out.print("processingInstruction(");
            System.out.print("target=");
            printQuotedString(target);
            System.out.print(", ");
            System.out.print("data=");
            printQuotedString(data);
            System.out.println(')');
        }
    }
    /**
     * SAX may deliver one text run in several calls, so each piece is appended and the value is
     * trimmed only at the end tag. Text with no current node, for example outside inElement in
     * restricted mode, is dropped. Whitespace between child elements goes to their parent.
     */
    public void characters(char ch[], int offset, int length) throws org.xml.sax.SAXException {
        if (this.isDebug) {
            printIndent();
            System.out.print("characters(");
            System.out.print("text=");
            printQuotedString(ch, offset, length);
            System.out.println(')');
        }
       if (currentElement != null) {
		   currentElement.addValue(new String(ch, offset, length));
       }       
    }
	

    public void ignorableWhitespace(char ch[], int offset, int length) throws org.xml.sax.SAXException {
        if (this.isDebug) {
            printIndent();
            System.out.print("ignorableWhitespace(");
            System.out.print("text=");
            printQuotedString(ch, offset, length);
            System.out.println(')');
        }
    }

    public void endDocument() throws org.xml.sax.SAXException {
        if (this.isDebug) {
            this.fIndent--;
            printIndent();
            System.out.println("endDocument()");
            System.out.println("");
            System.out.println("====================================================================");
            System.out.println("");
            System.out.flush();
        }
    }


    public void startPrefixMapping(String prefix, String reference) throws org.xml.sax.SAXException {  
       this.namespace = new NEXMLNamespace(prefix, reference);
    }

    /**
     * The element is registered before the inElement check, so the named element itself never
     * becomes a node; only its descendants do. With inElement "list", for <list><item/></list>
     * only item is registered. While boNode is set, inner elements are not checked against the
     * marshaller, so they stay part of that subtree.
     */
    public void startElement(String namespaceURI, String localName, String rawName, Attributes attributes)
            throws org.xml.sax.SAXException {

        if (isRun || allKnowedInDocument) {
	        this.currentElement = registerNode(localName, attributes);
	        
	        if (boNode == null) {
				if (marshaller.businessClassExists(this.currentElement)) {
					boNode = currentElement;
				}
	        }
        }
        
    	if (!allKnowedInDocument) {
    		if (localName.equals(inElement)) {
    			isRun = true;
    		}
    	}

        this.fIndent++;
    }

    public void endElement(String namespaceURI, String localName, String rawName) throws org.xml.sax.SAXException {
        fIndent--;
        
        // In restricted mode the element named by inElement was never registered, so its end tag
        // finds no open node.
        if ((isRun || allKnowedInDocument) && currentElement != null) {
        	
        	// Trimmed once, after all text pieces of the element have arrived.
        	currentElement.trimValue();

			// When the business node closes, its subtree is complete. It is unmarshalled and
			// passed to the handler, or kept in objects when there is no handler. A null result
			// records nothing, and exceptions from either step are only printed, so parsing goes
			// on.
			if (boNode == currentElement) {
				try {
					NEXMLInterface trans = marshaller.unmarshalObject(currentElement);
					if (trans != null) {
						
						if (handler != null) {
							try {
								handler.unmarshalled(trans, marshaller.getContext());
							} catch (Exception exc) {
								System.err.println(exc.toString());
							}
						} else {
							objects.add(trans);
						}
						
					}
				} catch (NEXMLException exc) {
					System.err.println(exc.toString());
				}

				// Whatever the outcome, the node is removed from its parent's sub-nodes, its
				// parent link is cleared and boNode is reset, so a later element with a business
				// class can start a new object.
				parentNode = (NEXMLGenericNode)currentElement.getParentNode();
				if (parentNode != null) {
					if (parentNode.getSubNodes().contains(currentElement)) {
						parentNode.getSubNodes().remove(currentElement);
					}
				}

				currentElement.setParentNode(null);

				boNode = null;
			}
        
			// This pop pairs with the push in registerNode. When the stack is empty, no element is
			// open, so the next one starts a tree of its own.
			try {
				theNodeStack.pop();
			} catch (EmptyStackException exc) {
			}
			try {
				this.currentElement = (NEXMLGenericNode) theNodeStack.peek();
			} catch (EmptyStackException exc) {
				this.currentElement = null;
			}
        }

    	if (this.isDebug) {
            printIndent();
            System.out.print("endElement(");
            System.out.print(new StringBuilder().append("name=").append(localName).toString());
            System.out.print(", ");
            System.out.println(')');
        }

    	// Leaving the named element stops registration until an element with that name opens
    	// again.
    	if (!allKnowedInDocument) {
    		if (localName.equals(inElement)) {
    			isRun = false;
    		}
    	}
    }

    public void endPrefixMapping(String prefix) throws org.xml.sax.SAXException {
    }

    /**
     * Warnings and recoverable errors are only printed, so parsing continues.
     */
    public void warning(SAXParseException ex) throws org.xml.sax.SAXException {
        System.err.println(new StringBuilder().append("Warning: ").append(ex.toString()).toString());
    }
    public void error(org.xml.sax.SAXParseException ex) throws org.xml.sax.SAXException {
        System.err.println(new StringBuilder().append("Error: ").append(ex.toString()).toString());
    }

    /**
     * Rethrowing stops the parse; parseStream and parseFile catch it and print its message and
     * stack trace.
     */
    public void fatalError(org.xml.sax.SAXParseException ex) throws org.xml.sax.SAXException {
        System.err.println(new StringBuilder().append("Fatal Error: ").append(ex.toString()).toString());
        throw ex;
    }


    /**
     * Creates a node carrying the current namespace, attaches it under the current node if there
     * is one, and pushes it as the new current node. With no current node, it becomes the root of
     * a new tree.
     */
    private NEXMLGenericNode registerNode(String localName, Attributes attributes) {
        NEXMLGenericNode newElement = new NEXMLGenericNode(localName, attributes);
        newElement.setNamespace(this.namespace);
    	if (this.currentElement != null) {    		
            this.currentElement.addSubNode(newElement);
    	}
        this.currentElement = newElement;
        theNodeStack.push(this.currentElement);

        if (this.isDebug) {
            printIndent();
            System.out.print("new node (name=");
            printQuotedString(this.currentElement.getName());
            System.out.println(')');
        }

    	return newElement;
    }

    /**
     * A null string is printed as the word null, without quotes.
     */
    private void printQuotedString(String string) {
        if (string == null) {
            System.out.print("null");
            return;
        }
        System.out.print('"');
        int length = string.length();
        for (int i = 0; i < length; i++) {
            char c = string.charAt(i);
            normalizeAndPrint(c);
        }
        System.out.print('"');
    }

    private void printQuotedString(char ch[], int offset, int length) {
        System.out.print('"');
        for (int i = 0; i < length; i++) {
            normalizeAndPrint(ch[offset + i]);
        }
        System.out.print('"');
    }

    /**
     * Writes newline, carriage return, tab, backslash and double quote as Java-style escapes, so
     * each trace entry stays on one line.
     */
    private void normalizeAndPrint(char c) {
        switch (c) {
            case '\n': {
                System.out.print("\\n");
                break;
            }
            case '\r': {
                System.out.print("\\r");
                break;
            }
            case '\t': {
                System.out.print("\\t");
                break;
            }
            case '\\': {
                System.out.print("\\\\");
                break;
            }
            case '"': {
                System.out.print("\\\"");
                break;
            }
            default: {
                System.out.print(c);
            }
        }
    }

    private void printIndent() {
        for (int i = 0; i < this.fIndent; i++) {
            System.out.print("  ");
        }
    }

    /**
     * Returns the value of the first attribute whose local name equals name, or null when no
     * attribute matches.
     */
    private String getAttributeValue(Attributes attributes, String name) {
        int length = attributes.getLength();
        for (int i = 0; i < length; i++) {
            if (attributes.getLocalName(i).equals(name)) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    /**
     * Runs a Xerces SAX parse over the stream with this object as content handler. Namespace
     * support is on, and DTD and schema validation are off. Results are in getObjects afterwards,
     * or were passed to the handler during the parse.
     */
    public void parseStream(InputStream is) {  
      XMLReader parser = null;
      boolean namespaces = DEFAULT_NAMESPACES;
      boolean validation = DEFAULT_VALIDATION;
      boolean schemaValidation = DEFAULT_SCHEMA_VALIDATION;
      boolean schemaFullChecking = DEFAULT_SCHEMA_FULL_CHECKING;

      if (parser == null) {
          try {
              // If the Xerces reader cannot be created, the error is printed and nothing is parsed.
              parser = XMLReaderFactory.createXMLReader(DEFAULT_PARSER_NAME);
          }
          catch (Exception e) {
              System.err.println("error: Unable to instantiate parser ("+DEFAULT_PARSER_NAME+")");
              return;
          }
      }

      try {
          parser.setFeature(NAMESPACES_FEATURE_ID, namespaces);
      } 
      catch (SAXException e) {
          System.err.println("warning: Parser does not support feature ("+NAMESPACES_FEATURE_ID+")");
      }
      try {
          parser.setFeature(VALIDATION_FEATURE_ID, validation);
      }
      catch (SAXException e) {
          System.err.println("warning: Parser does not support feature ("+VALIDATION_FEATURE_ID+")");
      }
      // A feature the reader does not recognise is skipped silently; one it recognises but cannot
      // set produces a warning.
      try {
          parser.setFeature(SCHEMA_VALIDATION_FEATURE_ID, schemaValidation);
      }
      catch (org.xml.sax.SAXNotRecognizedException e) {
      }
      catch (org.xml.sax.SAXNotSupportedException e) {
          System.err.println("warning: Parser does not support feature ("+SCHEMA_VALIDATION_FEATURE_ID+")");
      }
      try {
          parser.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, schemaFullChecking);
      }
      catch (SAXNotRecognizedException e) {
      }
      catch (SAXNotSupportedException e) {
          System.err.println("warning: Parser does not support feature ("+SCHEMA_FULL_CHECKING_FEATURE_ID+")");
      }
      // do not resolve external entities
      try {
          parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      }
      catch (SAXException e) {
      }
      try {
          parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (SAXException e) {
      }

      parser.setContentHandler(this);
      // Cleared before each parse, so getObjects holds only this parse's results, and no node
      // of an earlier parse is built on.
      objects.clear();
      resetNodes();
      
      try {
      	parser.parse(new InputSource(is));
      } 
      catch (SAXParseException e) {
      	System.err.println("error: Parse error occurred - "+e.getMessage());
      	e.printStackTrace();
      }
      catch (Exception e) {
          System.err.println("error: Parse error occurred - "+e.getMessage());
          // For other SAX exceptions, the stack trace of the wrapped exception is printed instead
          // of the wrapper's.
          if (e instanceof SAXException) {
              e = ((SAXException)e).getException();
          } 
          e.printStackTrace(System.err);
      }
    }
    
    /**
     * Works like parseStream, but the reader opens uri itself as a system identifier; parse
     * failures are printed, not thrown.
     */
    public void parseFile(String uri) {
        XMLReader parser = null;
        boolean namespaces = DEFAULT_NAMESPACES;
        boolean validation = DEFAULT_VALIDATION;
        boolean schemaValidation = DEFAULT_SCHEMA_VALIDATION;
        boolean schemaFullChecking = DEFAULT_SCHEMA_FULL_CHECKING;

        if (parser == null) {
            try {
                parser = XMLReaderFactory.createXMLReader(DEFAULT_PARSER_NAME);
            }
            catch (Exception e) {
                System.err.println("error: Unable to instantiate parser ("+DEFAULT_PARSER_NAME+")");
                return;
            }
        }

        try {
            parser.setFeature(NAMESPACES_FEATURE_ID, namespaces);
        } 
        catch (org.xml.sax.SAXException e) {
            System.err.println("warning: Parser does not support feature ("+NAMESPACES_FEATURE_ID+")");
        }
        try {
            parser.setFeature(VALIDATION_FEATURE_ID, validation);
        }
        catch (org.xml.sax.SAXException e) {
            System.err.println("warning: Parser does not support feature ("+VALIDATION_FEATURE_ID+")");
        }
        try {
            parser.setFeature(SCHEMA_VALIDATION_FEATURE_ID, schemaValidation);
        }
        catch (org.xml.sax.SAXNotRecognizedException e) {
        }
        catch (org.xml.sax.SAXNotSupportedException e) {
            System.err.println("warning: Parser does not support feature ("+SCHEMA_VALIDATION_FEATURE_ID+")");
        }
        try {
            parser.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, schemaFullChecking);
        }
        catch (SAXNotRecognizedException e) {
        }
        catch (SAXNotSupportedException e) {
            System.err.println("warning: Parser does not support feature ("+SCHEMA_FULL_CHECKING_FEATURE_ID+")");
        }
        // do not resolve external entities
        try {
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        }
        catch (SAXException e) {
        }
        try {
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (SAXException e) {
        }

        parser.setContentHandler(this);
        objects.clear();
        resetNodes();
        
        try {
        	parser.parse(uri);
        }
        catch (SAXParseException e) {
        	System.err.println("error: Parse error occurred (protocol?) - "+e.getMessage());
        	e.printStackTrace();
        }
        catch (Exception e) {
            System.err.println("error: Parse error occurred - "+e.getMessage());
            if (e instanceof org.xml.sax.SAXException) {
                e = ((SAXException)e).getException();
            } 
            e.printStackTrace(System.err);
        }
    }
    
    /**
     * Restores the start state: no open nodes and no business node, with isRun true only in
     * unrestricted mode.
     */
    private void resetNodes() {
        theNodeStack.clear();
        currentElement = null;
        boNode = null;
        isRun = allKnowedInDocument;
    }

    public void setDebug(boolean b) {
		isDebug = b;
	}
    
    public NEXMLDataMarshaller getMarshaller() {
		return marshaller;
	}

	/**
	 * Returns the live vector, not a copy. It is filled only when no handler was given, and the
	 * next parse clears it.
	 */
	public Vector<NEXMLInterface> getObjects() {
		return objects;
	}
}
