package com.elmelia.xml;

/**
 * The namespace allows for alternative handling to see to which the tags belong. In general, arrangement is for the class 
 * to add the namespace before writing to a document (namespaced) or to try to resolve a tag upon read. Namespaces are useful 
 * to convert business objects in API or Web-Services
 */
public class NEXMLNamespace {
    protected String uri;
    protected String prefix;

    /**
     * The argument order is prefix, then uri; swapping them still compiles.
     */
    public NEXMLNamespace(String prefix, String uri) {
	super();
	this.uri = uri;
	this.prefix = prefix;
    }
    
    public void init(String prefix, String uri) {
	this.uri = uri;
	this.prefix = prefix;
    }
    
    /**
     * @return Returns the prefix.
     */
    public String getPrefix() {
	return prefix;
    }

    /**
     * @param prefix The prefix to set.
     */
    public void setPrefix(String prefix) {
	this.prefix = prefix;
    }

    /**
     * @return Returns the uri.
     */
    public String getUri() {
	return uri;
    }

    /**
     * @param uri The uri to set.
     */
    public void setUri(String uri) {
	this.uri = uri;
    }

    /**
     * do we have prefix and uri
     */
    public boolean isComplete() {
        // Empty strings count as absent. NEXMLContext.createNode applies a namespace only when
        // this holds.
        if (uri != null &&!uri.equals("") && prefix != null && !prefix.equals(""))
            return true;
        else
            return false;
    }

    /**
     * do we have prefix 
     */
    public boolean hasPrefix() {
	if (prefix != null && !prefix.equals(""))
	    return true;
	else
	    return false;
    }
    
    /**
     * do we have uri 
     */
    public boolean hasUri() {
	if (uri != null && !uri.equals(""))
	    return true;
	else
	    return false;
    }
    
    /**
     * Prefix "ne" with a uri gives "xmlns:ne". A prefix without a uri gives null, which callers
     * must handle. No prefix gives the default "xmlns", even when uri is empty.
     */
    public String getAttributeName() {
	// return the name of the namespace as attribute as "xmlns:prefix"
	if (uri != null &&!uri.equals("") && prefix != null && !prefix.equals(""))
	    return new StringBuilder("xmlns:").append(prefix).toString();
	else if (prefix != null &&!prefix.equals("")) 
	    return null;
	else  // default namespace
	    return "xmlns";
    }
    
    /*
     * returns the namespace as xmlns:prefix="uri"
     */
    public String toString() {
           // Empty unless both prefix and uri are set, so a default namespace is never rendered
           // here.
           if (uri != null &&!uri.equals("") && prefix != null && !prefix.equals(""))
               return new StringBuilder("xmlns:").append(prefix).append("=\"").append(uri).append("\"").toString();
           else
               return "";
    }
}
