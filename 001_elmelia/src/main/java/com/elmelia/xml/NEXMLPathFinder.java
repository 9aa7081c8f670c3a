package com.elmelia.xml;

import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Pfad-Finder in einem Element oder Knoten, abgebildet auf {@link NEXMLNode}
 *  
 *  
 *  
 */
public class NEXMLPathFinder {

   public NEXMLPathFinder() {
      
   }
    
   /**
    * Returns null if node or path is null. Otherwise the path is split at '/' and applied step by
    * step to a node set that starts as the node itself. Each step replaces the whole set, and
    * since findNodesFor adds nothing, only '..' steps can keep nodes.
    */
   public Vector<NEXMLNode> getNodesForPath(NEXMLNode node, String path) {
     if ((node == null) || (path == null)) {
        return null;
     }
     
     // Resultat-vektor erzeugen
     Vector<NEXMLNode> retNodes = new Vector<NEXMLNode>();
     // Example: "a/b" gives the steps "a" and "b". A leading slash adds an empty first step, and
     // split drops trailing empty steps.
     retNodes.add(node);
     
     // Pfad-vektor erzeugen (an / trennen)
     String[] pathPieces = path.split("/");
     
     // Pfad nun schrittweise durchsuchen
     for (int i = 0; i < pathPieces.length; i++) {
        
        // suchmuster == *?
        if (pathPieces[i].equals("*") == true) {
           // aktuelle liste der kinder suchen                          
           Vector<NEXMLNode> tmpNodes = findNodesFor(retNodes, pathPieces[i+1]);
           retNodes = tmpNodes;
        }
        // ../ fuer parent
         else if (pathPieces[i].equals("..") == true) {
             // Parent-Knoten ermitteln
             Vector<NEXMLNode> tmpNodes = new Vector<NEXMLNode>();
             Enumeration elements = retNodes.elements();
             while( elements.hasMoreElements() ) {
               // aktuellen Knoten ermitteln 
               NEXMLNode tmpNode = (NEXMLNode)elements.nextElement();
               
               // und aufnehmen wenn er eine parent node hat
               if (tmpNode != null) {
                  // Null entries and nodes without a parent drop out. Siblings each add their
                  // shared parent, so the set can hold duplicates.
                  if (tmpNode.hasParentNode() == true) {
                     tmpNodes.add(tmpNode.getParentNode());
                  }
               }
             }
             
             retNodes = tmpNodes;
         }
         // nein, normales Suchen
         else {
            // durchsuchen des aktuelle ergebnisses
            Vector<NEXMLNode> tmpNodes = findNodesFor(retNodes, pathPieces[i]);
            retNodes = tmpNodes; 
         }
     }
     
     // wir sind fertig, resultat wird returniert
     return retNodes;
   }
   
   /**
    *  Soll die Uebergebene Knotenliste nach dem 
    *  Path-Stueck pathPiece durchsuchen und eine neue 
    *  resultatknotenliste zurueckgeben
    * 
    *
    * @param nodes zu durchsuchende Knotenliste
    * @param pathPiece Suchausdruck
    * @return Ergebnisknotenliste (derzeit immer leer)
    */
   public Vector<NEXMLNode> findNodesFor(Vector<NEXMLNode> nodes, String pathPiece) {
       // ergebnis-vektor init
       Vector<NEXMLNode> retNodes = new Vector<NEXMLNode>();
       
       // oh, enthaelt der suchausdruck "["?
       if (pathPiece.contains("[") == true) {
           // wir machen ein Split des 
           // suchausdrucks nach allen 
           // trennzeichen
           Pattern pattern = Pattern.compile("[-T:]");
           // Splits at '-', 'T' and ':', so "a-b:c" gives a, b and c.
           String[] pathPieces = pattern.split(pathPiece);
           
       }
       
      return retNodes;
   }
   
}
