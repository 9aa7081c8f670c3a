package com.elmelia.xml.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObjectList;
import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.type.EnumValueType;
import com.elmelia.xml.object.type.NEEnumType;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * General purpose class for holding list of parameters.
 */
@XMLEntity(tag = "properties")
public class Properties extends NEEnterpriseObject implements NEXMLInterface {

  @XMLAttribute(name = "name")
  protected String name;

  @XMLAttribute(name = "begin", type = "date")
  protected NECalendarDate begin;
  @XMLAttribute(name = "end", type = "date")
  protected NECalendarDate end;

  /** vector list of parameter elements */
  @XMLObjectList(tag = "property")
  protected Vector<Property> elementList = new Vector<Property>();

  /**
   * Default constructor
   */
  public Properties() {
    super();
  }

  /**
   * Constructor with name attribute
   * @param name Name of the parameter list
   */
  public Properties(String name) {
    super();
    this.name = name;
  }

  /**
   * NEXMLInterface intitialization constructor
   * @param dm NEXMLDataMarshaller
   * @param node NEXMLNode
   * @param context NEXMLContext
   */
  public Properties(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context) {
    super();
    initWith(dm,node,context);
  }

  /**
   * NEXMLInterface intitialization constructor
   * @param dm NEXMLDataMarshaller
   * @param node NEXMLNode
   * @param context NEXMLContext
   * @param tag Tag of the element
   */
  public Properties(NEXMLDataMarshaller dm, NEXMLNode node, NEXMLContext context,String tag) {
    super();
    // The tag is set before initWith, so initialization sees it.
    super.setTag(tag);
    initWith(dm,node,context);
  }

  /**
   * Get Iterator of properties
   * @return Iterator of properties
   */
  public Iterator<Property> getPropertyIterator() {
    return this.elementList.iterator();
  }

  /**
   * Get or add a property by name
   * <p>Get a property by name and return it. If property does not found then add
   * a new property with name and value.</p>
   * @param parametername Name of the property
   * @param defaultValue Default value of the new property if it does not found.
   * @return Found or new property
   */
  public Property getOrAddProperty(String parametername, String defaultValue) {
    Property obj = getProperty(parametername);
    if (obj == null) {
      obj = new Property(parametername, defaultValue);
      this.addProperty(obj);
    }
    return obj;
  }
  /**
   * Get or add a property by name
   * <p>Get a property by name and return it. If property does not found then add
   * a new property with name and value.</p>
   * @param parametername Name of the property
   * @param defaultValue Default value of the new property if it does not found.
   * @return String value of found property or the new property value
   */
  public String getOrAddPropertyValue(String parametername, String defaultValue) {
    // A property whose value is null is treated like a missing one, so a new property with the
    // same name is appended even though one already exists.
    String result = getValueForKey(parametername);
    if (result == null) {
      Property obj = new Property(parametername, defaultValue);
      this.addProperty(obj);
      return defaultValue;
    }
    return result;
  }

  /**
   * Set a property's value by name otherwise create new property with name and value.
   * @param parametername Name of the property
   * @param value New value of the property.
   */
  public void setPropertyValue(String parametername, String value) {
    // Updates only the first property with this name. setValue(String) leaves the existing type
    // unchanged.
    Property obj = getProperty(parametername);
    if (obj == null) {
      obj = new Property(parametername, value);
      this.addProperty(obj);
    } else {
      obj.setValue(value);
    }
  }

  /**
   * Set a property's value by name otherwise create new property with name and value.
   * @param parametername Name of the property
   * @param value New value of the property.
   */
  public void setPropertyValue(String parametername, double value) {
    Property obj = getProperty(parametername);
    if (obj == null) {
      obj = new Property(parametername, value);
      this.addProperty(obj);
    } else {
      // Boxing selects setValue(Double), which also sets the type to DOUBLE.
      obj.setValue(Double.valueOf(value));
    }
  }
  /**
   * Set a property's value by name otherwise create new property with name and value.
   * @param parametername Name of the property
   * @param value New value of the property.
   */
  public void setPropertyValue(String parametername, int value) {
    Property obj = getProperty(parametername);
    if (obj == null) {
      obj = new Property(parametername, value);
      this.addProperty(obj);
    } else {
      obj.setValue(value);
    }
  }

  /**
   * Set a property's value by name otherwise create new property with name and value.
   * @param parametername Name of the property
   * @param enumer New value of the property.
   */
  public void setPropertyValue(String parametername, NEEnumType enumer) {
    // Neither the enum constructor nor setValue(NEEnumType) sets the type, so an existing type is
    // kept.
    Property obj = getProperty(parametername);
    if (obj == null) {
      obj = new Property(parametername, enumer);
      this.addProperty(obj);
    } else {
      obj.setValue(enumer);
    }
  }

  /**
   * Set a property's value by name otherwise create new property with name and value.
   * @param parametername Name of the property
   * @param value New value of the property.
   */
  public void setPropertyValue(String parametername, boolean value) {
    Property obj = getProperty(parametername);
    if (obj == null) {
      obj = new Property(parametername, value);
      this.addProperty(obj);
    } else {
      obj.setValue(value);
    }
  }

  /**
   * <p>Set a property's value by name otherwise create new property with name and value.</p>
   * <p> If value is null then remove the property</p>
   * @param parametername Name of the property
   * @param flag New value of the property.
   */
  public void setPropertyValue(String parametername, Boolean flag) {
    // A null flag removes only the first property with this name. If no property exists, a null
    // flag does nothing.
    Property obj = getProperty(parametername);
    if (obj == null && flag != null) {
      obj = new Property(parametername, flag.booleanValue());
      this.addProperty(obj);
    } else if (obj != null && flag == null) {
      this.removeProperty(parametername);
    } else {
      if (obj != null) obj.setValue(flag.booleanValue());
    }
  }
  /**
   * Follows the same rule as the Boolean setter: null removes the first match, and null with no
   * match does nothing.
   */
  public void setPropertyObject(String parametername, NEXMLInterface object) {
    Property obj = getProperty(parametername);
    if (obj == null && object != null) {
      obj = new Property(parametername, object);
      this.addProperty(obj);
    } else if (obj != null && object == null) {
      this.removeProperty(parametername);
    } else {
      if (obj != null) obj.setObject(object);
    }
  }

  /**
   * <p>Set a property's value by name otherwise create new property with name and value.</p>
   * <p> If value is null then remove the property</p>
   * @param parametername Name of the property
   * @param value New value of the property.
   */
  public void setPropertyValue(String parametername, NECalendarDate value) {
    // Follows the same null rule as the Boolean setter. A non-null value is stored as UTC text
    // typed DATETIME.
    Property obj = getProperty(parametername);
    if (obj == null && value != null) {
      obj = new Property(parametername, value);
      this.addProperty(obj);
    } else if (obj != null && value == null) {
      this.removeProperty(parametername);
    } else {
      if (obj != null) obj.setValue(value);
    }
  }

  /**
   * Stores the getTimeInMillis value as decimal text typed LONG. For example, 1500 is stored as
   * "1500".
   */
  public void setPropertyValueAsLong(String parametername, NECalendarDate value) {
    Property obj = getProperty(parametername);
    if (obj == null && value != null) {
      obj = new Property(parametername, value.getTimeInMillis());
      this.addProperty(obj);
    } else if (obj != null && value == null) {
      this.removeProperty(parametername);
    } else {
      if (obj != null) {
        // setValue(String) does not touch the type, so LONG is set explicitly after it.
        obj.setValue(Long.toString(value.getTimeInMillis()));
        obj.setType(EnumValueType.LONG);
      }
    }
  }

	/**
	 * Set a property's value by name otherwise create new property with name and value.
	 * 
	 * @param parametername Name of the property
	 * @param value New value of the property.
	 */
	public void setPropertyValueAsDate(String parametername, Long value) {
		Property obj = getProperty(parametername);
		if (obj == null) {
			obj = new Property(parametername, new NECalendarDate(value));
			this.addProperty(obj);
		} else {
			if( obj != null) obj.setValue(new NECalendarDate(value));
		}
	}

  @Override
  public void init() {
    super.init();
    this.name = null;
    this.begin = null;
    this.end = null;
    // The list is cleared rather than replaced, so references obtained from getElementList see the
    // emptied list.
    this.elementList.clear();
  }

  /**
   * Get name of the parameter list
   * @return Name of the parameter list
   * @uml.property  name="name"
   */
  public String getName() {
    return this.name;
  }

  /**
   * Set name of the parameter list
   * @param newName Name of the parameter list
   * @uml.property  name="name"
   */
  public void setName(String newName) {
    this.name = newName;
  }

  /**
   * Get list of the parameters elements
   * @return Vector of Parameter elements
   */
  public Vector<Property> getElementList() {
    // This is the live list, and changes made through it bypass addProperty's null filter.
    // hasProperty, removeProperty and getValueForKey call getName on every element without a null
    // check.
    return this.elementList;
  }

  /**
   * Check that the properties has or not a property having given name
   * @param parametername Name of the checked property
   * @return True if the Properties has the checked property, or false otherwise.
   */
  public boolean hasProperty(String parametername) {
    Property obj;
    // Each element must be non-null and have a non-null name, or this throws NullPointerException.
    // The name match is exact and case-sensitive.
    for (Enumeration<Property> e = this.elementList.elements(); e.hasMoreElements(); ) {
      obj = e.nextElement();
      if (obj.getName().equals(parametername)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Check that the properties has property elements or not.
   * @return True if the properties has property elements.
   */
  public boolean hasPropertyItems() {
    if (this.elementList!= null && this.elementList.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Remove the first occured property element having given name
   * @param parametername Name of the removed property
   * @return True if the property is removed successfully, otherwise false
   */
  public boolean removeProperty(String parametername) {
    Property obj;
    for (Enumeration<Property> e = this.elementList.elements(); e.hasMoreElements(); ) {
      obj = e.nextElement();
      if (obj.getName().equals(parametername)) {
        // Only the first match is removed; use removeAllProperty to remove duplicates.
        return this.elementList.remove(obj);
      }
    }
    return false;
  }

  /**
   * Remove all property element from properties list.
   */
  public void clear() {
    this.elementList.clear();
  }

  /**
   * Remove all property element having given name
   * @param parametername Name of the removed property
   * @return Number of the removed property elements
   */
  public int removeAllProperty(String parametername) {
    Property obj;
    int count = 0;
    // iterate over a copy, removing from the live list would skip elements
    for (Enumeration<Property> e = new Vector<Property>(this.elementList).elements(); e.hasMoreElements(); ) {
      obj = e.nextElement();
      if (obj != null && obj.getName().equals(parametername)) {
        this.elementList.remove(obj);
        count++;
      }
    }
    return count;
  }

  /**
   * Get the first occured property element having given name
   * @param parametername Name of the searched property
   * @return Property element if the property has been found, otherwise null
   */
  public Property getProperty(String parametername) {
    Property obj;
    for (Enumeration<Property> e = this.elementList.elements(); e.hasMoreElements(); ) {
      obj = e.nextElement();
      if (obj != null && obj.getName().equals(parametername)) {
        return obj;
      }
    }
    return null;
  }

  /**
   * Get the valid property element having given name
   * @param parametername Name of the searched property
   * @return Property element if the property has been found, otherwise null
   */
  public Property getProperty(String parametername, NECalendarDate searchDate) {
    // Returns the first property, in list order, whose period holds searchDate: begin <=
    // searchDate < end. With begin 10 and end 20, a search at 10 matches and one at 20 does not. A
    // null parametername matches any name, and a null searchDate never matches. A property with a
    // null begin throws NullPointerException, which is caught, so that property is skipped.
    for (Enumeration<Property> e = this.elementList.elements(); e.hasMoreElements(); ) {
      Property obj = e.nextElement();
      if (obj != null && (parametername == null || obj.getName().equals(parametername))) {
        try {
          if (searchDate != null && (obj.getBegin().after(searchDate) == false && searchDate.before(obj.getEnd()) == true)) {
            return obj;
          }
        } catch (NullPointerException exc) {
        }
      }
    }
    return null;
  }

  /**
   * Returns all matches in list order, and a null name returns every element. The new Vector holds
   * the same Property instances.
   */
  public Vector<Property> getProperties(String parametername) {
    Vector<Property> result = new Vector<Property>();
    for (Enumeration<Property> e = this.elementList.elements(); e.hasMoreElements(); ) {
      Property obj = e.nextElement();
      if (obj != null && (parametername == null || obj.getName().equals(parametername))) {
        result.add(obj);
      }
    }
    return result;
  }


  /**
   * Only the end is checked here; begin is ignored. A null searchDate keeps every property whose
   * name matches.
   */
  public Vector<Property> getValidPropertyList(String parametername, NECalendarDate searchDate) {
    Vector<Property> result = new Vector<Property>();
    for(Property obj : this.elementList) {
      if (obj != null && (parametername == null || obj.getName().equals(parametername))) {
        try {
          if (searchDate == null || searchDate.before(obj.getEnd()) == true) {
            result.add(obj);
          }
        } catch (NullPointerException exc) {
        }
      }
    }
    return result;
  }
  /**
   * A null begin or end is treated as an open bound. Otherwise the period is half-open, as in
   * getProperty(String, NECalendarDate). A null searchDate gives an empty result. The result
   * shares the same Property instances and does not copy name, begin or end.
   */
  public Properties getValidProperties(String parametername, NECalendarDate searchDate) {
    Properties result = new Properties();
    for (Enumeration<Property> e = this.elementList.elements(); e.hasMoreElements(); ) {
      Property obj = e.nextElement();
      if (obj != null && (parametername == null || obj.getName().equals(parametername))) {
        try {
          if (searchDate != null && ((obj.getBegin() == null || obj.getBegin().after(searchDate) == false) && (obj.getEnd() == null || searchDate.before(obj.getEnd()) == true))) {
            result.addProperty(obj);
          }
        } catch (NullPointerException exc) {
        }
      }
    }
    return result;
  }
  /**
   * Keeps properties whose period overlaps from..to under strict comparisons, so periods that only
   * touch are left out. With begin 10 and end 20, the range 20..30 does not match. A property with
   * a null begin or end throws NullPointerException, which is caught, so it is never returned.
   */
  public Vector<Property> getProperties(String parametername, NECalendarDate from, NECalendarDate to) {
    Vector<Property> result = new Vector<Property>();
    for (Property obj : this.elementList) {
      if (obj != null && (parametername == null || obj.getName().equals(parametername))) {
        try {
          if (obj.getBegin().before(to) && obj.getEnd().after(from)) {
            result.add(obj);
          }
        } catch (NullPointerException exc) {
        }
      }
    }
    return result;
  }

  /**
   * Get the first occured property element value having given name
   * @param parametername Name of the searched property
   * @return Value of property element if the property has been found, otherwise null
   */
  public String getPropertyValue(String parametername) {
    return this.getValueForKey(parametername);
  }

  /**
   * Get the first occured property element boolean value having given name
   * @param parametername Name of the searched property
   * @return Boolean value of the property element
   * @throws NullPointerException if the searched property does not found
   */
  public boolean getPropertyBooleanValue(String parametername) {
    Property obj = getProperty(parametername);
    if (obj == null) {
      // Fails with a message naming the property instead of returning a default.
      throw new NullPointerException("Property " + parametername + " is not available!");
    }
    return obj.getBooleanValue();
  }
  public NEXMLInterface getPropertyObject(String parametername) {
    Property obj = this.getProperty(parametername);
    if (obj == null) return null;
    return obj.getObject();
  }

  public int getPropertyIntValue(String parametername) {
    Property obj = this.getProperty(parametername);
    if (obj == null) {
      throw new NullPointerException("Property " + parametername + " is not available!");
    }
    return obj.getIntValue();
  }

  public Integer getPropertyAsInteger(String parametername) {
    Property obj = this.getProperty(parametername);
    if (obj != null) {
      // Only a missing property gives null. Non-numeric text, including a null value, throws
      // NumberFormatException.
      return obj.getValueAsInteger();
    }
    return null;
  }

  public Double getPropertyAsDouble(String parametername) {
    Property obj = this.getProperty(parametername);
    if (obj != null) {
      return obj.getValueAsDouble();
    }
    return null;
  }
  public Boolean getPropertyAsBoolean(String parametername) {
    Property obj = this.getProperty(parametername);
    if (obj == null) return null;
    // Never returns null for a present property, because any text other than "true" (ignoring
    // case) reads as false.
    return obj.getValueAsBoolean();
  }

  public NECalendarDate getPropertyAsDate(String parametername) {
    Property obj = this.getProperty(parametername);
    if (obj == null) {
      return null;
    } else {
      // Any parse failure returns null, so an unparsable value looks the same as a missing
      // property.
      try {
        return obj.getValueAsDate();
      } catch (Exception exc) {
        return null;
      }
    }
  }

  public Long getPropertyAsLong(String parametername) {
    Property obj = this.getProperty(parametername);
    if (obj == null) {
      return null;
    } else {
      try {
        return obj.getValueAsLong();
      } catch (Exception exc) {
        return null;
      }
    }
  }

  public NECalendarDate getPropertyAsLongDate(String parametername) {
    Property obj = this.getProperty(parametername);
    if (obj == null) {
      return null;
    } else {
      try {
        return obj.getValueAsLongDate();
      } catch (Exception exc) {
        return null;
      }
    }
  }

  /**
   * Get value of the first occured property element having given name
   * @param key Name of the searched property
   * @return Value of property element if the property is found, otherwise null
   */
  public String getValueForKey(String key) {
    Property obj;
    for (Enumeration<Property> e = this.elementList.elements(); e.hasMoreElements(); ) {
      obj = e.nextElement();
      // Returns the first match's value. A null value is indistinguishable from a missing
      // property.
      if (obj.getName().equals(key)) {
        return obj.getValue();
      }
    }
    return null;
  }

  /**
   * Add parameter element to the list.
   * @param property Parameter to be added to the list
   */
  public void addProperty(Property property) {
    // Nulls are dropped, which keeps the list safe for lookups that do not check for null.
    if (property != null) {
      this.elementList.add(property);
    }
  }

  /**
   * Add parameter element array to the list.
   * @param prop Parameter array to be added to the list.
   */
  public void addPropertyArray(Property[] prop) {
    int index;
    if (prop != null) {
      for (index = 0; index < prop.length; index++) {
        if (prop[index] != null) {
          this.elementList.add(prop[index]);
        }
      }
    }
  }

  /**
   * Namespaces are cleared in place on the caller's objects. This covers the property, its nested
   * object, and that object's direct children, one level deep. The nested object is cast to
   * Properties, so any other object type throws ClassCastException. Properties without a namespace
   * are added unchanged.
   */
  public void addPropertyArrayWithoutNamespace(Property[] prop) {
    Property property = null;
    Properties object = null;
    Property subProperty = null;
    if (prop != null) {
      for (int index = 0; index < prop.length; index++) {
        if (prop[index] != null && prop[index].getNamespace() != null) {
          property = prop[index];
          property.setNamespace(null);
          if (property.getObject() != null) {
            object = (Properties) property.getObject();
            object.setNamespace(null);
            if (object.getElementList() != null) {
              for (int i = 0; i < object.getSize(); i++) {
                subProperty = object.getElementList().get(i);
                subProperty.setNamespace(null);
              }
            }
          }
          this.elementList.add(prop[index]);
        } else if (prop[index] != null) {
          this.elementList.add(prop[index]);
        }
      }
    }
  }

  /**
   * Convert elements of the list to the array
   * @return Array of parameter elements
   */
  public Property[] getPropertyArray() {
    // The array is new, but its elements are the same Property instances as the list holds.
    Property[] result = new Property[this.elementList.size()];
    for (int i = 0; i < this.elementList.size(); i++) {
      Property e = this.elementList.get(i);
      result[i] = e;
    }
    return result;
  }

  /**
   * Get textual representation of the properties list
   */
  public String toString() {
    // Shows only an opening tag with the name, not the full XML.
    return "<properties name=\"" + this.name + "\">";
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

  public int getSize() {
    return this.elementList.size();
  }

  /**
   * Collects the begin and end of this list and of every property into a TreeSet. Dates that
   * compare equal collapse into one entry, and iteration runs in ascending order.
   */
  public SortedSet<NECalendarDate> getHistory() {
    SortedSet<NECalendarDate> set = new TreeSet<NECalendarDate>();
    if (this.end != null) {
      set.add(this.end);
    }
    if (this.begin != null) {
      set.add(this.begin);
    }

    if (this.elementList != null) {
      Property prop;
      for (Enumeration<Property> e = this.elementList.elements(); e.hasMoreElements(); ) {
        prop = e.nextElement();
        if (prop != null) {
          NECalendarDate date = prop.getBegin();
          if (date != null) {
            set.add(date);
          }
          date = prop.getEnd();
          if (date != null) {
            set.add(date);
          }
        }
      }
      return set;
    }
    return set;
  }

  public String getXPath(boolean full) {
    return "*/" + getTag() + "[@name='" + this.name + "']";
  }
  
  public void setTag(String tag) {
    super.setTag(tag);
  }

}
