package com.elmelia.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Log und Fehler-Behandlung bei Abarbeitung einer XML-Datei gegen
 * ein Schema
 */
public class SchemaErrors implements ErrorHandler {

   /**
    * Allgemeines Fehlerflag
    */
   private boolean error = false;

   /**
    * gesammelte Fehlermeldung
    */
   private String errorMessage = "";

   /**
    * Moegliche Log-Ausgaben ...
    */
   private boolean debug = false;
   
   public void warning(SAXParseException exception) throws SAXException {
      if (debug == true){
        System.out.println("\nWarning:\n" + 
            "Zeile:" + exception.getLineNumber() + "\n" +
            "Datei:" + exception.getSystemId());
   
        System.out.println("\n" + exception.getMessage());
      }
      // A warning counts as an error here, so isError is true even if the document only drew
      // warnings.
      error = true;
      errorMessage += "\nWarning:\n" + 
                      "Zeile:" + exception.getLineNumber() + "\n" +
                      "Datei:" + exception.getSystemId();
      errorMessage += "\n" + exception.getMessage();

   }

   public void error(SAXParseException exception) throws SAXException {
      if (debug == true){
        System.out.println("\nError:\n" + 
            "Zeile:" + exception.getLineNumber() + "\n" +
            "Datei:" + exception.getSystemId());
   
        System.out.println("\n" + exception.getMessage());
      }
      // The flag is saved first so that the line-0 case below can put it back to exactly its
      // earlier value.
      boolean earlier = error;
      error = true;
      errorMessage += "\nError:\n" + 
                      "Zeile:" + exception.getLineNumber() + "\n" +
                      "Datei:" + exception.getSystemId();
      errorMessage += "\n" + exception.getMessage();
      // An error with line number 0 does not set the flag, but one set by earlier callbacks
      // stays. Its text stays in the message.
      if (exception.getLineNumber() == 0){
         error = earlier;
      }
   }

   public void fatalError(SAXParseException exception) throws SAXException {
      if (debug == true){
        System.out.println("\nFatalError:\n" + 
            "Zeile:" + exception.getLineNumber() + "\n" +
            "Datei:" + exception.getSystemId());
   
        System.out.println("\n" + exception.getMessage());
      }
      // Nothing is rethrown, so how parsing goes on after a fatal error is left to the parser.
      error = true;
      errorMessage += "\nFatalError:\n" + 
                      "Zeile:" + exception.getLineNumber() + "\n" +
                      "Datei:" + exception.getSystemId();
      errorMessage += "\n" + exception.getMessage();

   }

   /**
    * Starts as the empty string and only grows through the three callbacks, or is replaced by
    * setErrorMessage.
    */
   public String getErrorMessage() {
      return errorMessage;
   }

   /**
    * Replacing the message does not clear the error flag.
    */
   public void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
   }

   public boolean isError() {
      return error;
   }

}
