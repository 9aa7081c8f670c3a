package com.elmelia.xml;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pfad-Finder in einem Element oder Knoten, abgebildet auf {@link NEXMLNode}
 *  
 *  
 *  
 */
public class NEXMLPathFinder {

   /** An attribute test @name='value' inside a path step's brackets. */
   private static final Pattern ATTRIBUTE_TEST = Pattern.compile("@([^=\\s\\]]+)='([^']*)'");

   public NEXMLPathFinder() {
      
   }
    
   /**
    * Returns null if node or path is null. Otherwise the path is split at '/' and applied step by
    * step to a node set that starts as the node itself. Each step replaces the whole set: a name
    * step selects the matching element children, a '*' step selects the next step's matches at
    * any depth below (as the last step, all element children), and '..' the parents.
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
           // das naechste Stueck in beliebiger Tiefe suchen; es ist damit verbraucht
           retNodes = (i + 1 < pathPieces.length) ? findNodesFor(retNodes, pathPieces[++i], true) : findNodesFor(retNodes, "*");
        }
        // ../ fuer parent
         else if (pathPieces[i].equals("..") == true) {
             // Parent-Knoten ermitteln
             Vector<NEXMLNode> tmpNodes = new Vector<NEXMLNode>();
             Enumeration<NEXMLNode> elements = retNodes.elements();
             while( elements.hasMoreElements() ) {
               // aktuellen Knoten ermitteln 
               NEXMLNode tmpNode = elements.nextElement();
               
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
            retNodes = findNodesFor(retNodes, pathPieces[i]);
         }
     }
     
     // wir sind fertig, resultat wird returniert
     return retNodes;
   }
   
   /**
    *  Durchsucht die Kinder der uebergebenen Knotenliste nach dem
    *  Path-Stueck pathPiece, einem Elementnamen mit optionalen
    *  Attributtests wie name[@a='v' and @b='w'], und gibt die
    *  Ergebnisknotenliste zurueck
    * 
    *
    * @param nodes zu durchsuchende Knotenliste
    * @param pathPiece Suchausdruck
    * @return Ergebnisknotenliste
    */
   public Vector<NEXMLNode> findNodesFor(Vector<NEXMLNode> nodes, String pathPiece) {
      return findNodesFor(nodes, pathPiece, false);
   }

   /**
    * With anyDepth, the children's descendants are searched as well.
    */
   private Vector<NEXMLNode> findNodesFor(Vector<NEXMLNode> nodes, String pathPiece, boolean anyDepth) {
       // ergebnis-vektor init
       Vector<NEXMLNode> retNodes = new Vector<NEXMLNode>();
       String name = pathPiece;
       Hashtable<String, String> attributes = new Hashtable<String, String>();
       
       // oh, enthaelt der suchausdruck "["? dann die Attributtests @a='v' sammeln
       if (pathPiece.contains("[") == true) {
           name = pathPiece.substring(0, pathPiece.indexOf('['));
           Matcher matcher = ATTRIBUTE_TEST.matcher(pathPiece);
           while (matcher.find()) {
              attributes.put(matcher.group(1), matcher.group(2));
           }
       }
       
       for (NEXMLNode node : nodes) {
          collect(node, name, attributes, anyDepth, retNodes);
       }
      return retNodes;
   }

   private void collect(NEXMLNode node, String name, Hashtable<String, String> attributes, boolean anyDepth, Vector<NEXMLNode> found) {
      Iterator<NEXMLNode> children = node.getChildNodes();
      while (children.hasNext()) {
         NEXMLNode child = children.next();
         if (child.getNodeType() != NEXMLNode.ELEMENT) continue;
         
         boolean matches = name.equals("*") || child.getName().equals(name);
         for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            matches = matches && child.hasAttribute(attribute.getKey(), attribute.getValue(), false);
         }
         if (matches) found.add(child);
         if (anyDepth) collect(child, name, attributes, true, found);
      }
   }
   
}
