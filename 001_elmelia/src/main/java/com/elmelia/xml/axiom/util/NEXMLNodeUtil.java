/*
 * Copies an NEXMLNode tree into a new axiom node tree. copyto builds a fresh NEXMLContext over an
 * NEXMLNodeOMFactory and creates an element with the source's namespace, name and value. It then
 * recurses into child elements.
 */
package com.elmelia.xml.axiom.util;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.axiom.NEXMLAxiomNode;
import com.elmelia.xml.axiom.factory.NEXMLNodeOMFactory;

import java.util.Iterator;

public class NEXMLNodeUtil
{
   public NEXMLAxiomNode copyto(NEXMLNode node)
   {
      NEXMLContext context = new NEXMLContext(new NEXMLNodeOMFactory());

      NEXMLAxiomNode axiomNode = (NEXMLAxiomNode) context.createNode(node.getNamespace(context), node.getName(), false);
      axiomNode.setValue(node.getValue());

      Iterator<NEXMLNode> iter = node.getChildNodes();
      while (iter.hasNext())
      {
         NEXMLNode subNode = iter.next();
         // Only element and attribute children are copied; children of any other node type are
         // dropped.
         if (subNode.getNodeType() == NEXMLNode.ELEMENT)
            axiomNode.addChild(copyto(subNode));
         else if (subNode.getNodeType() == NEXMLNode.ATTRIBUTE)
         axiomNode.addAttribute(subNode.getName(), subNode.getValue());

      }
      return axiomNode;

   }
}
