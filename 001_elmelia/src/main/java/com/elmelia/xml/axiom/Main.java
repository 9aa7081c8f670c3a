/*
 * A test program that reads the XML file named by its first argument with AXIOM's StAXOMBuilder
 * and unmarshals the root element into a Document with NEXMLDataMarshaller. It prints that
 * Document, writes it back into a node tree with writeTo and a fresh context, and prints the tree
 * twice: once through writeToStream and once through toXMLString. The two branches differ only in
 * how the root is handed to the marshaller: cast directly as an NEXMLAxiomNode, or wrapped in
 * NEXMLOMElementWrapper.
 */
package com.elmelia.xml.axiom;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.Document;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;

/**
 * Test-Main
 * 
 *  
 *  
 */
public class Main {

  private NEXMLNodeOMBuilder builder;

  public void work(String[] argv) throws Exception {
      
      // The file path comes from argv[0]; main exits beforehand when no argument is given.
      StAXOMBuilder builder = new StAXOMBuilder(argv[0]);
      OMElement doc = builder.getDocumentElement();
      
      // Objekte ...
      NEXMLDataMarshaller marshaller = new NEXMLDataMarshaller();
      // doc is typed OMElement, so any NEXMLAxiomNode root would also pass the second test. This
      // check must come first, or the cast branch would never run.
      if (doc instanceof NEXMLAxiomNode) {
    	  
         // 1. Daten einlesen .. Dokument
         Document gxdoc = marshaller.unmarshalDocument((NEXMLAxiomNode)doc);
         
         // 1a. Dokument auf System.out schreiben
         System.out.println(gxdoc.toXMLString());
         
         // damit hat es geklappt ...
         System.out.println("");
         System.out.println("============== AXIOM ============== ");
         System.out.println("");

         // 2! jetzt rueckwaerts ...
         NEXMLContext ctx = new NEXMLContext(null);
         NEXMLNode docNode = gxdoc.writeTo(null, ctx, true);
         docNode.writeToStream(System.out);

         // das war's
         System.out.println("=========================");
         System.out.println(docNode.toXMLString());
      }
      // via AXIOM oder StAX?
      else if (doc instanceof OMElement) {
          
          // 1. Daten einlesen .. Dokument
          Document gxdoc = marshaller.unmarshalDocument(new NEXMLOMElementWrapper(doc));
          
          // 1a. Dokument auf System.out schreiben
          System.out.println(gxdoc.toXMLString());
          
          // damit hat es geklappt ...
          System.out.println("");
          System.out.println("============== AXIOM OM ============== ");
          System.out.println("");

          // 2! jetzt rueckwaerts ...
          NEXMLContext ctx = new NEXMLContext(null);
          NEXMLNode docNode = gxdoc.writeTo(null, ctx, true);
          docNode.writeToStream(System.out);

          // das war's
          System.out.println("=========================");
          System.out.println(docNode.toXMLString());          
      }

      
  }

  public void writeObjectsToFile(String file) {

  }

  public static void main(String[] argv) throws Exception {
    // Exits with status 1 before work could read argv[0] from an empty array.
    if (argv.length == 0) {
      System.err.println("usage: mit datei zum parsen");
      System.err.println();
      System.exit(1);
    }
    
    Main main = new Main();
    main.work(argv);
  }

}
