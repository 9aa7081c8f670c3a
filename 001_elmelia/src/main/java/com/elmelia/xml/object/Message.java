package com.elmelia.xml.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLContentValue;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.EnumMessageLevel;

/*******************************************************************************
 * ABSTRACT: an object wrapper for messages with id, level, and string message.
 ******************************************************************************/
@XMLEntity(tag = "msg")
public class Message extends NEEnterpriseObject implements NEXMLInterface {
	/**
	 * Not a constructor argument in every overload; without an id, getXPath puts the text null
	 * into the id test.
	 */
	@XMLAttribute(name = "id")
	protected String id = null; // id of message
	
	@XMLContentValue
	protected String description = null; // description of message
	
	@XMLAttribute(name = "object")
	protected String object = null; // affected object of message
	
	@XMLAttribute(name = "level")
	protected EnumMessageLevel level = EnumMessageLevel.ERROR; // message level
	
	/**
	 * Not reset by init(). isLangsensitive() ignores this flag for PROTOCOL messages.
	 */
	protected boolean langsensitive = false;

	public Message() {
	}

	public Message(final EnumMessageLevel level, final String id, 
			final String object, final String description) {
		// Chains through the three-argument constructor, so level, object and description are set
		// before id.
		this(level, object, description);
		
		this.id = id;
	}	

	public Message(final EnumMessageLevel level, final String object, final String description) {
		this(object, description);
		
		this.level = level;
	}
	
	public Message(final EnumMessageLevel level, final String object, 
			final String description, final boolean langsensitive) {
		this(object, description);
		
		this.level = level;
		this.langsensitive = langsensitive;
	}

	public Message(final String object, final String description) {
		super();
		
		this.description = description;
		this.object      = object;
	}
	
	public Message(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
		// Starts from ERROR before initWith runs, the same value as the field default and init().
		level = EnumMessageLevel.ERROR;
		
		initWith(dm, node, context);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.elmelia.xml.object.NEEnterpriseObject#init()
	 */
	@Override
	public void init() {
		// Resets the XML-mapped fields to their defaults; langsensitive keeps its value.
		this.id          = null;
		this.description = null;
		this.object      = null;
		this.level       = EnumMessageLevel.ERROR;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
        return this.description;
    }

    /**
     * @return the level
     */
    public EnumMessageLevel getLevel() {
        return this.level;
    }
    
    /**
     * @return the numeric level, or -1 if no level is set
     */
    public int getLevelAsInteger() {
    	if(this.level != null)
    		return this.level.getLevel();
    	else
    		return -1;
    }
    
    /**
     * Returns null, not an empty string, when no level is set.
     */
    public String getLevelAsString() {
    	if(this.level != null)
    		return this.level.getValue();
    	else
    		return null;
    }
    
    /**
     * @return the object
     */
    public String getObject() {
    	return this.object;
    }

	@Override
	public String toString() {
		StringBuffer text = new StringBuffer();
		
		text.append("<msg level=\"");
		// Each level is written as one letter, e.g. WARNING gives level="W", and no level as
		// level="". The id is not part of the output.
		if(this.level == null) {
			text.append("\"");
		} else
		switch(this.level) {
		case ERROR:
			text.append("E\"");
			break;
		case EXCEPTION:
			text.append("X\"");
			break;
		case INFO:
			text.append("I\"");
			break;
		case PROTOCOL:
			text.append("P\"");
			break;
		case WARNING:
			text.append("W\"");
			break;
		default:
			break;
		}
		
		// An empty object is left out just like a null one, while an empty description still
		// prints description="".
		if(this.object != null && !this.object.equals("")) {
			text.append(" object=\"");
			text.append(this.object);
			text.append("\"");
		}
		
		if(this.description != null) {
			text.append(" description=\"");
			text.append(this.description);
			text.append("\"");
		}
		
		text.append("/>");

		return text.toString();
	}
	
	/**
	 * @return the id
	 */
    public String getId() {
    	return this.id;
    }

	/**
	 * @param id the id to set
	 */
    public void setId(final String id) {
    	this.id = id;
    }

	/**
	 * @param description the description to set
	 */
    public void setDescription(final String description) {
    	this.description = description;
    }

	/**
	 * @param object the object to set
	 */
    public void setObject(String object) {
    	this.object = object;
    }

    /**
     * @return the langsensitive
     */
    public boolean isLangsensitive() {
    	// PROTOCOL messages always count as language sensitive, whatever the flag holds.
    	if(this.level == EnumMessageLevel.PROTOCOL)
    		return true;
    	else 
    		return this.langsensitive;
    }

    /**
     * @param langsensitive the langsensitive to set
     */
    public void setLangsensitive(boolean langsensitive) {
    	this.langsensitive = langsensitive;
    }

	/**
	 * @param level the level to set
	 */
    public final void setLevel(final EnumMessageLevel level) {
    	this.level = level;
    }

	/*
	 * (non-Javadoc)
	 * @see com.elmelia.xml.NEXMLInterface#getXPath(boolean)
	 */
	@Override
	public String getXPath(boolean full) {
		// A null id is concatenated as the text null, giving [@id='null'].
		return "*/" + getTag() + "[@id=\'" + id + "\']";
	}
}
