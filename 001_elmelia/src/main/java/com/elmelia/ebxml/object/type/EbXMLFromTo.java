/*
 * Turns a From or To block into PartyId children followed by a Role element, and reads such a
 * block back. initWith collects the PartyId children into the parties vector in document order and
 * keeps the last Role text. getXPath combines the tag, a Role predicate and, when full is true,
 * the first party's own XPath. Parsing a To element sets tag, so a later writeTo or getXPath uses
 * To instead of the default.
 */
package com.elmelia.ebxml.object.type;

import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLGenericNode;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNamespace;
import com.elmelia.xml.NEXMLNode;

import java.util.Iterator;
import java.util.Vector;

/**
 * Maps an ebXML From or To block: PartyId children followed by an optional Role element. The tag
 * is "From" unless the block was read as "To", and both writeTo and getXPath use it.
 */
public class EbXMLFromTo implements NEXMLInterface {
	
	protected String tag = "From";
	
	/**
	 * getParties returns this same vector, so changes made through it change what writeTo emits.
	 */
	protected Vector<EbXMLPartyId> parties = new Vector<EbXMLPartyId>();
	protected String role = null;
	
	/**
	 * A null array leaves the party list empty; otherwise the entries are appended in array order.
	 */
	public EbXMLFromTo(final String role, final EbXMLPartyId[] party) {
		this.role = role;
		if (party != null) {
			for(int index = 0; index < party.length; index++) {
				parties.add(party[index]);
			}
		}
	}
	
	public EbXMLFromTo(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		initWith(dm, node, context);
	}
	
	public void init() {
		parties.clear();
		role = null;
	}	
	
	@Override
	public NEXMLNode writeTo(final NEXMLNode parent, final NEXMLContext context, final boolean depth) {
		final NEXMLNode node = (context == null) ? new NEXMLGenericNode(parent, (NEXMLNamespace)null, tag) : context.createNode(parent, null, tag);
		
		// Parties are written before the Role element; initWith accepts the two in any order.
		node.addObjects(parties, context, depth);
		node.addElement("Role", role);		
		
		return node;
	}

	@Override
	public void initWith(final NEXMLDataMarshaller dm, final NEXMLNode node, final NEXMLContext context) {
		if (node != null) {
			if (node.getNodeType() == NEXMLNode.ELEMENT) {
				// Both names are accepted, and tag keeps the one that matched.
				if (node.getName().equals("From") || node.getName().equals("To")) {
					tag = node.getName();
					init();
					NEXMLNode subNode;
					for (Iterator<NEXMLNode> iter = node.getChildNodes(); iter.hasNext();) {
						subNode = iter.next();
						if (subNode.getNodeType() == NEXMLNode.ELEMENT) {
							if (subNode.getName().equals("PartyId")) {
								// PartyId children accumulate in document order, while each Role
								// child overwrites the previous one, so the last Role wins.
								parties.add(new EbXMLPartyId(dm, subNode, context));
							} else if (subNode.getName().equals("Role")) {
								role = subNode.getValue();
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public String toXMLString(final NEXMLContext context) {		
		return writeTo(null, context, true).toXMLString();
	}

	@Override
	public String toXMLString() {		
		return getAs().toXMLString();
	}

	@Override
	public NEXMLNode getAs() {		
		return writeTo(null, null, true);
	}

	@Override
	public String getTag() {		
		return tag;
	}

	@Override
	public String toString() {		
		// Shows only the tag and role; the parties are left out.
		return new StringBuilder("<ebxml:").append(tag).append(" Role=\"").append(role).append("\"/>").toString();
	}
	
	public Vector<EbXMLPartyId> getParties() {
		return parties;
	}
	
	/**
	 * Appends to the existing list rather than replacing it.
	 */
	public void addPartyIds(final Vector<EbXMLPartyId> parties) {
		this.parties.addAll(parties);
	}
	
	public void addPartyId(final EbXMLPartyId party) {
		if(parties == null) {
			parties = new Vector<EbXMLPartyId>();
		}
		parties.add(party);
	}
	
	public String getRole() {
		return role;
	}
	
	public void setRole(final String role) {
		this.role = role;
	}

	@Override
	public String getXPath(final boolean full) {		
		String xpath = new StringBuilder("*/").append(tag).toString();
		
		if(role != null) {
			xpath = xpath + new StringBuilder("[Role='").append(role).append("']").toString();
		}
		
		if(full) {
			if(parties != null && parties.size() > 0) {
				xpath = xpath + parties.get(0).getXPath(true).substring(1);
			}
		}
		
		return xpath;
	}
}
