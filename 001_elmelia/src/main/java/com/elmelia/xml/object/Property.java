package com.elmelia.xml.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.EnumValueType;
import com.elmelia.xml.object.type.NEEnumType;

@XMLEntity(tag = "property")
public class Property extends NEEnterpriseObject implements NEXMLInterface {
	/** Name of key of the property */
	@XMLAttribute(name = "name")
	protected String name;
	/** Value of property */
	@XMLAttribute(name = "value")
  protected String value = null;
  @XMLAttribute(name = "unit")
  protected String unit = null;

  @XMLAttribute(name = "type", defaultValue = "xs:string")
  protected EnumValueType type = null;

	@XMLAttribute(name = "required", defaultValue = "false", type="boolean")
  protected boolean required = false;
  
  @XMLAttribute(name = "desc")
  protected String desc = null;
  
  @XMLAttribute(name = "begin", type = "date")
  protected NECalendarDate begin = null;

  @XMLAttribute(name = "end", type = "date")
  protected NECalendarDate end = null;

  @XMLObject
  protected NEXMLInterface object = null;


	/** 
	 * Default constructor 
	 */
	public Property() {
		super();
	}

	/**
	 * Constructor with initializers
	 * @param name Name of key
	 * @param value Value of the property
	 */
	public Property(String name, String value) {
		super();
    this.name = name;
    this.value = value;
  }

  public Property(String name, int value) {
    super();
    this.name = name;
    // Stored as decimal text typed INTEGER, so 42 becomes "42".
    this.value = value + "";
    this.type = EnumValueType.INTEGER;
  }
  public Property(String name, long value) {
    super();
    this.name = name;
    this.value = Long.toString(value);
    this.type = EnumValueType.LONG;
  }

  public Property(String name, double value) {
    super();
    this.name = name;
    this.value = Double.toString(value);
    this.type = EnumValueType.DOUBLE;
  }

  public Property(String name, NEEnumType enumer) {
    super();
    this.name = name;
    // The type is not set, and a null enum leaves the value null.
    if (enumer != null) {
      this.value = enumer.getValue();
    }
  }

  public Property(String name, boolean value) {
    super();
    this.name = name;
    this.type = EnumValueType.BOOLEAN;
    if (value)
      this.value = "true";
    else
      this.value = "false";
  }
  public Property(String name, NECalendarDate value) {
    super();
    this.name = name;
    // The type is DATETIME even when value is null, in which case the value stays null.
    this.type = EnumValueType.DATETIME;
    if (value != null) {
        this.type = EnumValueType.DATETIME;
        this.value = value.toUTCString();
    }
  }
  public Property(String name, NEXMLInterface object) {
    super();
    this.name = name;
    this.object = object;
  }

  /**
   * NEXMLInterface intitialization constructor
   * @param dm NEXMLDataMarshaller
   * @param node NEXMLNode
   * @param context NEXMLContext
   */
  public Property(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
    super();
     initWith(dm,node,context);
  }

	@Override
  public void init(){
    super.init();
		this.name = null;
		this.value = null;
    this.begin = null;
    this.end = null;
    // init sets the type to STRING, while a newly constructed Property with no type starts with
    // null. The required flag and object are not reset.
    this.type = EnumValueType.STRING;
    this.unit = null;
    this.desc = null;
	}
	
	/** 
	 * Get integer value of the property.
	 * @return Value of the property.
	 */
	public int getIntValue(){
		// Throws NumberFormatException for non-integer text or a null value.
		return new Integer(value).intValue();
	}

  /**
   * Get integer value of the property.
   * @return Value of the property.
   */
  public Integer getValueAsInteger() {
    return Integer.valueOf(this.value);
  }

  /**
   * Get boolean value of the property
   * @return Value of the property
   */
  public boolean getBooleanValue() {
    // Only "true", ignoring case, gives true. A null value gives false.
    return Boolean.valueOf(this.value).booleanValue();
  }
  /**
   * Get boolean value of the property
   * @return Value of the property
   */
  public Boolean getValueAsBoolean() {
    return Boolean.valueOf(this.value);
  }

  /**
   * Get datetime value of the property
   * @return Value of the property
   */
  public NECalendarDate getValueAsDate() {
    if (this.value != null) {
      return new NECalendarDate(this.value);
    }
    return null;
  }

	/**
	 * Get datetime value of the property
	 * @return Value of the property
	 */
	public NECalendarDate getValueAsLongDate() {
		if (this.value != null) {
			// The value is read as a long count for NECalendarDate. Non-numeric text throws
			// NumberFormatException.
			return new NECalendarDate(Long.valueOf(this.value));
		}
		return null;
	}
  public Long getValueAsLong() {
    if (this.value != null) {
      return Long.valueOf(this.value);
    }
    return null;
  }
  public Double getValueAsDouble() {
    if (this.value != null) {
      // A comma is read as a decimal point, so "1,5" gives 1.5. Every comma is replaced, so
      // "1,234.5" becomes "1.234.5" and throws NumberFormatException.
      return Double.valueOf(this.value.replace(',', '.'));
    }
    return null;
  }

  /**
   * Get name of the property
   * @return Name of the property
   * @uml.property  name="name"
   */
	public String getName() {
		return this.name;
	}

  /**
   * Get string value of the property
   * @return Value of the property
   * @uml.property  name="value"
   */
	public String getValue() {
		return this.value;
	}

  /**
   * Set name of the property
   * @param newName New name of property
   * @uml.property  name="name"
   */
	public void setName(String newName){
		this.name = newName;
	}

  /**
   * Set value of the property
   * @param newValue New value of property
   * @uml.property  name="value"
   */
	public void setValue(String newValue){
		// The type is left unchanged, so a previously set INTEGER or DATETIME type stays.
		this.value = newValue;
	}
  public void setValue(int newValue) {
    this.value = newValue + "";
    this.type = EnumValueType.INTEGER;
  }
	public void setValue(NECalendarDate value) {
		// A null date is ignored, and the previous value and type are kept. This differs from
		// setValue(NEEnumType), where null clears the value.
		if (value != null) {
			this.type = EnumValueType.DATETIME;
			this.value = value.toUTCString();
		}
	}
  public void setValue(boolean value) {
    this.type = EnumValueType.BOOLEAN;
    this.value = Boolean.valueOf(value).toString();
  }

  public void setValue(NEEnumType enumer) {
    // The type is not changed, and a null enum clears the value.
    if (enumer != null) {
      this.value = enumer.getValue();
    } else {
      this.value = null;
    }
  }

  public void setValue(Double doubleValue) {
    // A null value is ignored, and the previous value and type are kept.
    if (doubleValue != null) {
      this.type = EnumValueType.DOUBLE;
      this.value = doubleValue.toString();
    }
  }
  /**
   * Get property attribute as string
   * @return Name and string value
   */
  public String toAttributeString(){
    String attr = "";
    // Returns an empty string when the name or value is null or empty. Otherwise it returns
    // name="value".
    if (this.name != null && this.name.equals("") == false) {
      if (this.value != null && this.value.equals("") == false) {
        attr = this.name + "=\"" + this.value + "\"";
      }
    }
    return attr;
  }

	/**
	 * Get textual representation of the property
	 */
  public String toString() {
    return "<property name=\"" + this.name + "\" value=\"" + value + "\">";
  }

  public NECalendarDate getBegin() {
    return begin;
  }

  public void setBegin(NECalendarDate begin) {
    this.begin = begin;
  }

  public NECalendarDate getEnd() {
    return end;
  }

  public void setEnd(NECalendarDate end) {
    this.end = end;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public NEXMLInterface getObject() {
    return object;
  }

  public void setObject(NEXMLInterface object) {
    this.object = object;
  }

  public boolean isRequired() {
    return required;
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  public String getXPath(boolean full) {
    return "*/" + getTag() + "[@name='" + this.name + "']";
  }

  /**
   * @return the type as string
   */
  public String getTypeAsString() {
    // Returns null when the type has not been set, which is the case for constructors that leave
    // it unset.
    if (this.type != null) {
      return this.type.getValue();
    }
    return null;
  }
  public final EnumValueType getType() {
    return type;
  }
  /**
   * @param type the type to set
   */
  public final void setType(EnumValueType type) {
    this.type = type;
  }
}
