/*
 * Builds a Properties object holding typed Property values and a MessageList, writes it to an
 * NEXMLNode and prints that XML. It then rebuilds a new Properties from the node through
 * NEXMLDataMarshaller and NEXMLContext and prints it again, so the two outputs show the write and
 * read round trip.
 */
package com.elmelia;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.MessageList;
import com.elmelia.xml.object.Properties;
import com.elmelia.xml.object.Property;

public class AnnotationTester {

    public static void main( String[] args ) {
        AnnotationTester tester = new AnnotationTester();
        tester.test();
    }
    
    public void test() {
        Property prop;
        Properties props = new Properties("test");
        props.addProperty(new Property("string", "hallo")); 
        props.addProperty(new Property("integer", 1)); 
        // Only the double property gets a required flag and a begin/end range, so it is the one
        // entry whose XML carries those extra settings.
        prop = new Property("double", 3.14); 
        prop.setRequired(true);
        prop.setBegin(new NECalendarDate());
        prop.setEnd(new NECalendarDate("2011-04-01"));
        props.addProperty(prop); 
        props.addProperty(new Property("boolean", true)); 
        
        props.addProperty(new Property("date", new NECalendarDate())); 

        
        MessageList msgList = new MessageList();
        // All five severities are recorded against props.getXPath(false), so every message points
        // at the root Properties node.
        msgList.addInfo(props.getXPath(false), "Info");
        msgList.addWarning(props.getXPath(false), "Warning");
        msgList.addError(props.getXPath(false), "Error");
        msgList.addException(props.getXPath(false), "Exception");
        msgList.addProtocol(props.getXPath(false), "Protocol");
        props.setPropertyObject("messages", msgList);
        NEXMLNode element = props.writeTo(null, null, true);
        System.out.println(element.toXMLString());

        Properties newProps = new Properties(new NEXMLDataMarshaller(), 
                                             element, new NEXMLContext());
        System.out.println(newProps.toXMLString());

    }

    
    /**
     * For int[][] the loop counts dimensions = 2 and stops at int, giving "int[][]" instead of
     * Class.getName's "[[I". Non-array types, and any Throwable raised while unwrapping, fall back
     * to type.getName().
     */
    protected String getTypeName(Class type) {
        if (type.isArray()) {
            try {
                Class cl = type;
                int dimensions = 0;
                while (cl.isArray()) {
                    dimensions++;
                    cl = cl.getComponentType();
                }
                StringBuffer sb = new StringBuffer();
                sb.append(cl.getName());
                for (int i = 0; i < dimensions; i++) {
                    sb.append("[]");
                }
                return sb.toString();
            } catch (Throwable e) { }
        }
        return type.getName();
    }

}
