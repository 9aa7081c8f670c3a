package com.elmelia.foundation.text;

import com.elmelia.foundation.NECalendarDate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Formater für allgemeine Datums/Zeit Formate<br>
 * <b>patterns for formaters:</b>
 * <ul>
 * 	<li>dd,day</li>
 *  <li>MM,month</li>
 *  <li>hh,HH,hour</li>
 *  <li>yy,yyyy,YY,YYYY,year</li>
 *  <li>mm,minute</li>
 *  <li>ss,SS,second</li>
 *  <li>zzz,timezone</li>
 * </ul>
 * @see com.elmelia.foundation.NECalendarDate
 */
public class NEDateFormat implements NEFormatterInterface {

	private String pattern;
	/**
	 * Chooses between separate() and separateReverse() in parse(); it matters when the string
	 * holds fewer fields than the pattern.
	 */
	private boolean reverseParsing=false;
	
	//nur verwendet durch getFormatter(); 
	private static NEDateFormat formater = null;
	/**
	 * The shared instance built here has no pattern. parseString() on it returns the input
	 * unchanged and flagged implausible, and format(NECalendarDate) on it returns null.
	 */
	private NEDateFormat() {
	}
	
	/**
	 * konstruiert ein NEDateFormat objekt mit dem gegebenem Pattern
	 * zu parsinstrings.
	 * @param fpattern pattern definition formatdefinition 
	 */
	public NEDateFormat(String fpattern) {
		super();
		pattern = fpattern;
	}
	
	/**
	 * liefert eine referenz auf ein NEDateformat objekt. Dieses Objekt
	 * ist ein singleton, beim ersten aufruf wird die Instanz erzeugt,
	 * danach wird stets dieselbe Instanz geliefert. 
	 * @return formater referenz auf formater objekt
	 */
	public static NEDateFormat getFormatter() {
		// Created on first call; every later call returns the same instance, so its
		// reverse-parsing setting and implausible flag are shared by all callers.
		if (formater==null) {
			formater=new NEDateFormat();
		}
		return formater;
	}
	
	/**
	 * parsing eines datumstrings mit hilfe des objektspezifischen formatierungspatterns.
	 * @param dateString zu parsender datumsstring
	 * @return NECalendarDate parsdatum als calendardate
	 */
	public NECalendarDate parseString(String dateString) {
		return parse(dateString, pattern);
	}
	/**
	 * parsing eines datumstrings mit hilfe des objektspezifischen formatierungspatterns.
	 * Daten, die nicht aus dem parsestring ermittelt werden können, können dem parsemethode
	 * mit Hilfe einer unvollständig gefüllten calenderdate instanz übergeben werden. es 
	 * werden dann die entsprechenden Werte (tag, monat, stunde, zeitzone...) aus
	 * der übergebenen calendardate übernommen.
	 * @param inputdate ggf vorbereitetes calendardate objekt
	 * @param dateString zu parsender datumsstring
	 * @return NECalendarDate objekt ergebnisdatum als calendardate objekt
	 */
	public NECalendarDate parse(NECalendarDate inputdate, String dateString) {
		return parse(inputdate,dateString, pattern);
	}
	
	
	/**
	 * parsing eines datumstrings mit hilfe des übergebenen formatierungspatterns.
	 * @param dateString zu parsender datumsstring
	 * @param fpattern  formatierungsmuste als string für das parsing
	 * @return NECalendarDate objekt ergebnisdatum als calendardate objekt
	 */
	public NECalendarDate parse(String dateString,String fpattern) {
		return parse(null, dateString,fpattern);
	}
	
	
	/**
	 * Holds the result of the most recent parse on this instance only.
	 */
	private boolean implausible=false;
	/**
	 * parsing eines datumstrings mit hilfe des übergebenen formatierungspatterns.
	 * Daten, die nicht aus dem parsestring ermittelt werden können, können dem parsemethode
	 * mit Hilfe einer unvollständig gefüllten calenderdate instanz übergeben werden. es 
	 * werden dann die entsprechenden Werte (tag, monat, stunde, zeitzone...) aus
	 * der übergebenen calendardate übernommen.
	 * @param inputdate ggf vorbereitetes calendardate objekt
	 * @param dateString zu parsender datumsstring
	 * @param fpattern formatierungsmuste als string für das parsing
	 * @return NECalendarDate parsdatum als calendardate
	 */
	public NECalendarDate parse(NECalendarDate inputdate, String dateString,
			String fpattern) {
		implausible=false;
		if (dateString==null || fpattern==null) {
			implausible=true;
			// With a null string or pattern the caller's date, which may be null, comes back
			// untouched and flagged implausible.
			return inputdate;
		}
		
        boolean isCurrentDate=false;
        NECalendarDate retDate=null;
        if (inputdate==null) {
            retDate= new NECalendarDate();
            isCurrentDate=true;
        } else {
            retDate=inputdate;
        }
        
        // A blank string marks the date as infinite. format() turns an infinite date back into "",
        // so the two round-trip.
        if (dateString.trim().equals("")) {
            retDate.setInfinite(true);
            return retDate;
        }
		
		Map<String,String> values;
		String normPattern;
		if (reverseParsing) {
			values = separateReverse(dateString,fpattern);
			// The normalised pattern is removed before the loop so it is not read as a date field.
			normPattern = values.remove("normPATTERN");
		} else {
			values = separate(dateString,fpattern);
			normPattern = values.remove("normPATTERN");
		}
		
		int year=-1;
		int month=-1;
		int day=-1;
		
		Iterator<String> fragments = values.keySet().iterator();
		String key,datePart;
		final String yyyy="yyyy";
		final String yy="yy";
		
		while (fragments.hasNext()) {
			key = fragments.next();
			datePart = values.get(key);
			if (debug)  System.out.println(key+" : "+datePart);
			int tmpValue = -1;
			try {
				tmpValue = Integer.valueOf(datePart);
			} catch(NumberFormatException nfe) {
				System.err.println("NEDateFormat: NumberFormatException: "+key+" : "+datePart);
			}
			// -1 only comes from a failed number conversion, because separate() keeps digits only.
			// Such a field is skipped and its value in the date stays as it was.
			if (tmpValue == -1) {
			} else {
				if (key.equals(yy) || key.equals(yyyy)) {
					// Two-digit years pivot at 50: "07" becomes 2007 and "87" becomes 1987, while
					// "2007" stays unchanged. A four-digit field below 50, such as "0049", is also
					// shifted to 2049.
					if (tmpValue<50) 
						tmpValue += 2000;
					if (tmpValue<100) 
						tmpValue += 1900;
					// Out-of-range values are still stored in the date; they only raise the
					// implausible flag, which isImplausible() reports until the next parse on this
					// instance.
					if (tmpValue<1950 || tmpValue>2060) implausible=true;
					year=tmpValue;
					retDate.setYear(year);
				} else if (key.equals("MM") ) {
					month=tmpValue;
					if (tmpValue<1 || tmpValue>12) implausible=true;
					retDate.setMonth(month);				
				} else if (key.equals("dd") ) {
					day=tmpValue;
					if (tmpValue<1 || tmpValue>31) implausible=true;
					retDate.setDay(day);
				} else if (key.equals("hh") ) {
					if (tmpValue<0 || tmpValue>23) implausible=true;
					retDate.setHour(tmpValue);
				} else if (key.equals("mm") ) {
					if (tmpValue<0 || tmpValue>59) implausible=true;
					retDate.setMinute(tmpValue);
				} else if (key.equals("ss")) {
					if (tmpValue<0 || tmpValue>59) implausible=true;
					retDate.setSecond(tmpValue);
				} else if (key.equals("zzz")) {
					// Only a positive offset can be built, since the sign is fixed and the value
					// holds digits only.
					retDate.setTimeZone(TimeZone.getTimeZone("GMT"+"+"+datePart));
				} else {
					//unbekanntes format
				}
			} 
		}
		// Defaults are filled only for a freshly created date, cascading from seconds upward. The
		// cascade stops at the first field the string supplies. For "MM.yyyy", seconds, minutes
		// and hour become 0 and the day becomes 1. For "hh:mm", only seconds become 0, and day and
		// month keep whatever a new NECalendarDate holds.
		if (isCurrentDate == true) {
			int currentMonth=1;
			int currentDay=1;
			int currentHour=0;
			int currentMinute=0;
			int currentSecond=0;
			if (!values.containsKey("ss")) {
				retDate.setSecond(currentSecond);
				if (!values.containsKey("mm")) {
					retDate.setMinute(currentMinute);
					if (!values.containsKey("hh")) {
						retDate.setHour(currentHour);
						if (!values.containsKey("dd")) {
							retDate.setDay(currentDay);
							if (!values.containsKey("MM")) {
								retDate.setMonth(currentMonth);
							}
						}
					}
				}
			}
		}
		return retDate;
	}
	
	
	/**
	 * Ergänzen eines schon vorformatierten datenstrings mit angegebenen daten. passt
     * die angabe nicht in die vorgegebene maske wird mit blanks gefüllt.
     * die strings werden dann unter dem verwendeten format zusammengebaut.
	 * Beispiel: <br>
	 * formatpattern= "dd.MM.yy" <br>
	 * values: ( yy,"01" ), (MM ,"03") , (dd ,"11") <br>
	 * preformatedstring: "11.03." <br>
	 * Resultat: "11.03.01" <br>
	 * @param values Map key zeigt auf werte die über string eingefügt werden sollen
	 * @param preformatedString vorformatierter String
	 * @return String neuer formatierter String
	 */
	public String insert(Map<String,String> values, String preformatedString) {
		return insert(values,preformatedString,pattern);
	}
	/**
	 * Ergänzen eines schon vorformatierten datenstrings mit angegebenen daten. wenn
     * die angabe nicht in die vorgegebene maske passt wird mit blanks gefüllt.
     * die strings werden dann unter dem verwendeten format zusammengebaut.
	 * Beispiel: <br>
	 * formatpattern= "dd.MM.yy" <br>
	 * values: ( yy,"01" ), (MM ,"03") , (dd ,"11") <br>
	 * preformatedstring: "11.03." <br>
	 * Resultat: "11.03.01" <br>
	 * @param values Map key zeigt auf werte die über string eingefügt werden sollen
	 * @param preformatedString vorformatierter String
	 * @param formatpattern hier wird das interne pattern überschrieben
	 * @return String neuer formatierter String
	 */
	public String insert(Map<String,String> values, String preformatedString,String formatpattern) {
		// preformatedString must not be null when values and pattern are given.
		if (values==null || formatpattern==null) return null;
		
		// Fields are handled in the order they stand in the pattern, so an overlong value shifts
		// only the fields after it.
		List<String> fragmentList = new ArrayList<String>(values.keySet());
		fragmentList.sort(Comparator.comparingInt(formatpattern::indexOf));
		Iterator<String> fragments = fragmentList.iterator();
		StringBuilder stringBuilder = new StringBuilder(preformatedString);
		String fragment,value;
		int subPos;
		int offset=0;
		
		while (fragments.hasNext()) {
			fragment = fragments.next();
			value = values.get(fragment);
			// The position comes from the first occurrence of the field name in the pattern,
			// shifted by the widening of earlier overlong values.
			subPos=formatpattern.indexOf(fragment);
			if (subPos>-1) {
				subPos += offset;
				//behandlung des datenformats. ist das angegebene format größer als der datenstring, 
				//so wird der datenstring mit vorarzeichnenden "0" vervollständigt
				//beispiel: 
				//format="....dd...."
				//alt_datum=".....1...."
				//ergebnis_datum=".....01...."
				int lengthDiff=fragment.length()-value.length();
				// Short values get leading zeros, so "1" for dd becomes "01". Fields are at most
				// four characters long, so the zero prefix is long enough.
				if (lengthDiff>0) {
					value="000000".substring(0,lengthDiff)+value;
				}
				//ist das datum, welches eingefügt wird zu lang (lengthDiff<0) so verschiebe
				//alle nachfolgenden daten um x stellen nach rechts
				if(lengthDiff<0) {
					offset += lengthDiff *-1;
					String tmp = stringBuilder.substring(subPos);
					stringBuilder.delete(subPos,stringBuilder.length());
					stringBuilder.insert(subPos,"        "
							.substring(0,lengthDiff*-1)+tmp);
					
				}
				
				// replace() also appends past the end. In the doc example, yy "01" at index 6 of
				// "11.03." turns it into "11.03.01".
				stringBuilder.replace(subPos,subPos+value.length(),value);
			}
		}
		if (debug) System.out.println(stringBuilder.toString());
		return stringBuilder.toString();
	}

	/**
	 * hilfsmethode trennen der datumswerte aus einem datumsstring mit hilfe des formatpatterns
	 * @param valueString zu trennender datumsstring
	 * @param formatString formatpatern mit dessen hilfe getrennt werden soll.
	 * @return Map referenz auf map mit den getrennten werten
	 */
	public Map<String,String> separate(String valueString, String formatString) {

		int lengthValue=0;
		int lengthFormat = 0;
		
		if (valueString != null && formatString != null) {
			lengthValue = valueString.length();
			lengthFormat = formatString.length();
		}
		Map<String,String> values = new HashMap<String,String>();
		List<String> formats = new ArrayList<String>();
		StringBuilder normalizePatternBuffer = new StringBuilder();
		char c;
		// The pattern is reduced to an ordered list of fields. Single letters, runs of one, three
		// or five or more 'y', and all other characters are ignored. Upper-case D, H, S and Y
		// count as aliases.
		for (int i=0;i<lengthFormat;i++) {
			c=formatString.charAt(i);
			if (c=='d' || c=='D') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& (formatString.charAt(nextpos)=='d'
						|| formatString.charAt(nextpos)=='D') ) {
					formats.add("dd");
					normalizePatternBuffer.append("dd");
					i++;
				}
			} else if (c=='M') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& formatString.charAt(nextpos)=='M' ) {
					formats.add("MM");	
					normalizePatternBuffer.append("MM");
					i++;
				}
			} else if (c=='h'|| c=='H') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& (formatString.charAt(nextpos)=='h'	
						|| formatString.charAt(nextpos)=='H')) {
					formats.add("hh");
					normalizePatternBuffer.append("hh");
					i++;
				}
			}  else if (c=='m') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& formatString.charAt(nextpos)=='m' ) {	
					formats.add("mm");
					normalizePatternBuffer.append("mm");
					i++;
				}
			}  else if (c=='s' || c=='S') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& (formatString.charAt(nextpos)=='s'
						|| formatString.charAt(nextpos)=='S') ) {	
					formats.add("ss");
					normalizePatternBuffer.append("ss");
					i++;
				}
			} else if (c=='z') { 
				int nextpos=i+1;
				if ((nextpos+1)<lengthFormat && 
						formatString.charAt(nextpos)=='z' && 
						formatString.charAt(nextpos+1)=='z') {	
					formats.add("zzz");
					normalizePatternBuffer.append("zzz");
					i+=2;
				}
			} else if (c=='y'|| c=='Y') {
				int nextpos=i+1;
				int y_length=1;
				while (nextpos<lengthFormat 
						&& (formatString.charAt(nextpos)=='y'
						|| formatString.charAt(nextpos)=='Y')) {
					y_length++;
					nextpos++;
					i++;
				}
				if (y_length==2) {
					formats.add("yy");
					normalizePatternBuffer.append("yy");
				} else if (y_length==4) {
					formats.add("yyyy");
					normalizePatternBuffer.append("yyyy");
				}				
			}
		}
		
	
		values.put("normPATTERN",normalizePatternBuffer.toString());	
		
		String key=null;
		StringBuilder builder=new StringBuilder();
		int aktParsePosition=0;
		
		for (int i=0;i<lengthValue;i++) {
			c= valueString.charAt(i);
			
			// Once every field has a value, any remaining characters are ignored.
			if (!(formats.size()>aktParsePosition)) break;
			
			key=formats.get(aktParsePosition);
			
			// A digit run ends when it reaches the field width or hits a non-digit. This lets
			// "110307" and "1.3.07" both parse with "dd.MM.yy". Repeated separators are harmless
			// because they arrive with an empty builder.
			if (Character.isDigit(c)) {
				builder.append(c);	
				if (builder.length() == key.length()) {
					String value=builder.toString();
					values.put(key,value);
					aktParsePosition++;
					builder=new StringBuilder();
				}
			} else if (builder.length()>0){
				String value=builder.toString();
				values.put(key,value);
				aktParsePosition++;
				builder=new StringBuilder();
			}	
		}
		// Trailing digits at the end of the string belong to the field being read, so "1.3.7" with
		// "dd.MM.yy" gives yy=7, which parse() turns into 2007.
		if (builder.length()>0){
			String value=builder.toString();
			values.put(key,value);
			aktParsePosition++;
		}
		if (debug) System.out.println(values);
		return values;
	}
	private static boolean debug=false;
	/**
	 * umgekehrte separierung. nimmt gegen das ende des strings die elemente 
	 * vom pattern-ende.
	 * 
	 * @param valueString zu trennender datumsstring
	 * @param formatString formatpatern mit dessen hilfe getrennt werden soll.
	 * @return Map referenz auf map mit den getrennten werten
	 */
	public Map<String,String> separateReverse(String valueString, String formatString) {

		int lengthValue=0;
		int lengthFormat = 0;
		
		if (valueString != null && formatString != null) {
			lengthValue = valueString.length();
			lengthFormat = formatString.length();
		}
		Map<String,String> values = new HashMap<String,String>();
		List<String> formats = new ArrayList<String>();
		StringBuilder normalizePatternBuffer=new StringBuilder();
		char c;
		for (int i=0;i<lengthFormat;i++) {
			c=formatString.charAt(i);
			if (c=='d' || c=='D') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& (formatString.charAt(nextpos)=='d'
						|| formatString.charAt(nextpos)=='D') ) {
					formats.add("dd");
					normalizePatternBuffer.append("dd");
					i++;
				}
			} else if (c=='M') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& formatString.charAt(nextpos)=='M' ) {	
					formats.add("MM");	
					normalizePatternBuffer.append("MM");	
					i++;
				}
			} else if (c=='h'|| c=='H') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& (formatString.charAt(nextpos)=='h'	
						|| formatString.charAt(nextpos)=='H')) {
					formats.add("hh");
					normalizePatternBuffer.append("hh");
					i++;
				}			
			} else if (c=='m') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& formatString.charAt(nextpos)=='m' ) {
					formats.add("mm");
					normalizePatternBuffer.append("mm");
					i++;
				}
			} else if (c=='s' || c=='S') { 
				int nextpos=i+1;
				if ((nextpos)<lengthFormat 
						&& (formatString.charAt(nextpos)=='s'
						|| formatString.charAt(nextpos)=='S') ) {
					formats.add("ss");
					normalizePatternBuffer.append("ss");
					i++;
				}
			} else if (c=='z') { 
				int nextpos=i+1;
				if ((nextpos+1)<lengthFormat && 
						formatString.charAt(nextpos)=='z' && 
						formatString.charAt(nextpos+1)=='z') {
					formats.add("zzz");	
					normalizePatternBuffer.append("zzz");
					i+=2;
				}
			} else if (c=='y'|| c=='Y') {
				int nextpos=i+1;
				int y_length=1;
				while (nextpos<lengthFormat 
						&& (formatString.charAt(nextpos)=='y'
						|| formatString.charAt(nextpos)=='Y')) {
					y_length++;
					nextpos++;
					i++;
				}
				if (y_length==2) {
					formats.add("yy");
					normalizePatternBuffer.append("yy");
				} else if (y_length==4) {
					formats.add("yyyy");
					normalizePatternBuffer.append("yyyy");
				}				
			}
		}
		values.put("normPATTERN",normalizePatternBuffer.toString());	
		
		
		String key=null;
		StringBuilder builder=new StringBuilder();
		int aktParsePosition=0;
		aktParsePosition=formats.size()-1;
		
		// Fields are matched from the end of both string and pattern. "3.07" with "dd.MM.yy"
		// yields yy=07 and MM=3, and dd stays absent.
		for (int i=lengthValue-1;i>=0;i--) {
			if (!(aktParsePosition>=0)) break;
			
			try {
				key=formats.get(aktParsePosition);
			} catch(ArrayIndexOutOfBoundsException exc) {
				if (debug) System.out.println("datumsangabe grösser als formatpattern");
				break;
			}
			c= valueString.charAt(i);

			if (Character.isDigit(c)) {
				builder.append(c);
				
				if (builder.length() == key.length()) {
					// Digits were collected right to left, so they are reversed back into reading
					// order.
					builder.reverse();
					String value=builder.toString();
					values.put(key,value);
					aktParsePosition--;
					builder=new StringBuilder();
				}
			} else if (builder.length()>0){
				builder.reverse();
				String value=builder.toString();
				values.put(key,value);
				aktParsePosition--;
				builder=new StringBuilder();
			}	
		}
		if (builder.length()>0){
			builder.reverse();
			String value=builder.toString();
			values.put(key,value);
			aktParsePosition--;
		}
		if (debug) System.out.println(values);
		return values;
	}
	
	@Override
	public String format(String utcStr) {
		// Parses the string into a date first, then prints it with this instance's pattern.
		return format(new NECalendarDate(utcStr));
	}
	
	/**
	 * erzeugt einen formatierten datumsstring aus dem übergebenen
	 * java.util.Date objekt.
	 * @param date datum
	 * @param formatPattern formatpattern
	 * @return datum als formatierter datumsstring
	 */
	public String format(Date date, String formatPattern) {
		return format(new NECalendarDate(date),formatPattern);
	}
	
	/**
	 * erzeuge einen formatierten datumsstring aus einem NECalendarDate
	 * objekt unter beachtung des mit diesem objekt verbundenen formatpatterns
	 * @param date zu formatierendes datum
	 * @return formatierter string
	 */
	public String format(NECalendarDate date) {
		return format(date,pattern);
	}
 
	/**
	 * erzeugt einen formatierten datumsstring aus dem übergebenen
	 * NECalendarDate objekt.
	 * @param inputDate zu formatierendes datum
	 * @param formatPattern formatpattern
	 * @return datum als formatierter datumsstring
	 */
	public String format(NECalendarDate inputDate,String formatPattern) {
		if (formatPattern == null) return null;
        
        // inputDate must not be null; it is dereferenced here before any pattern is read.
        if (inputDate.isInfinite()) {
            return "";
        }
        
		final int length = formatPattern.length();
		boolean inQuote = false;
		char c;
		StringBuilder compiledPattern = new StringBuilder( length + 1 );
		
		for (int i=0;i<length;i++) {
			if (debug) System.out.print(i); 
			c=formatPattern.charAt(i);
			// Text between single quotes is copied literally without the quotes. An unclosed quote
			// copies the rest of the pattern.
			if (inQuote) {
				if (c=='\'') {
					inQuote=false;
				} else {
					compiledPattern.append(c);
				}
			} else if (c=='\'') {
				if (debug) System.out.println("'");
				inQuote=true;
			} else if ((c=='d' || c=='D')) {
			    if (debug) System.out.println("d");
			    if ((formatPattern.startsWith("dd", i) || formatPattern.startsWith("DD", i))) {
	                int day = inputDate.dayOfMonth();
	                if (day < 10) {
	                    compiledPattern.append("0");
	                }
	                compiledPattern.append(Integer.toString(day));
	                i++;
			    } else {
			        // Lone pattern letters throw instead of printing unpadded numbers. Letters
			        // without a branch here, such as 'z', are copied as plain text.
			        throw new NumberFormatException("single 'd' not allowed in formatpattern");
			    }
			} else if (c=='M') {
			    if (debug) System.out.println("M");
			    // "MMM" also prints the two-digit month but consumes three letters.
			    if (formatPattern.startsWith("MMM", i)) {
			        int month = inputDate.monthOfYear(); 
	                if (month < 10) {
	                    compiledPattern.append("0");
	                }
	                compiledPattern.append(Integer.toString(month));
			        i+=2;
			    } else if (formatPattern.startsWith("MM", i)) {
	                int month = inputDate.monthOfYear(); 
	                if (month < 10) {
	                    compiledPattern.append("0");
	                }
	                compiledPattern.append(Integer.toString(month));
	                i++;
			    } else {
			        throw new NumberFormatException("single 'M' not allowed in formatpattern");
			    }

            } else if (c=='y' || c=='Y' ) {
                if (debug) System.out.println("y");
                String year = Integer.toString(inputDate.getYear());
                if (year != null && year.length() < 4) {
                    int yearLength = year.length();
                    // Years are padded to four digits, so the year 7 prints as "0007" for yyyy and
                    // "07" for yy.
                    year = "0000".substring(yearLength) + year;
                }
                
                if (formatPattern.startsWith("yyyy", i) || formatPattern.startsWith("YYYY", i)) {
                    compiledPattern.append(year);
                    i+=3;
                } else if (formatPattern.startsWith("yy", i) || formatPattern.startsWith("YY", i)) {
                    // yy keeps everything after the first two digits: 2007 gives "07", but a
                    // five-digit year would give three characters.
                    compiledPattern.append(year.substring(2));
                    i+=1;
                } else {
                    throw new NumberFormatException("this format of year is not allowed in formatpattern");
                }
            } else if (c=='h'|| c=='H') { 
                if (debug) System.out.println("hh");
                if ((formatPattern.startsWith("hh", i) || formatPattern.startsWith("HH", i))) {
                    int hour = inputDate.hourOfDay(); 
                    if (hour < 10) {
                        compiledPattern.append("0");
                    }
                    compiledPattern.append(Integer.toString(hour));
                    i++;
                } else {
		            throw new NumberFormatException("single 'h' not allowed in formatpattern");
                }            
            } else if (c=='m') {
                if (debug) System.out.println("m");
                if ((formatPattern.startsWith("mm", i) || formatPattern.startsWith("MM", i))) {
                    int minute = inputDate.minuteOfHour(); 
                    if (minute < 10) {
                        compiledPattern.append("0");
                    }
                    compiledPattern.append(Integer.toString(minute));
                    i++;
                } else {
                    throw new NumberFormatException("single 'm' not allowed in formatpattern");
                }
            } else if (c=='s' || c=='S') {
                if (debug) System.out.println("s");
                if ((formatPattern.startsWith("ss", i) || formatPattern.startsWith("SS", i))) {
                    int second = inputDate.secondOfMinute(); 
                    if (second < 10) {
                        compiledPattern.append("0");
                    }
                    compiledPattern.append(Integer.toString(second));
                    i++;
                } else {
                    throw new NumberFormatException("single 's' not allowed in formatpattern");
                }
            } else {
                if (debug) System.out.println("->"+c);
                compiledPattern.append(c);
            }

		}
		
		return compiledPattern.toString();

	}
	
	public boolean isReverseParsing() {
		return reverseParsing;
	}
	/**
	 * Affects only later parse calls on this instance.
	 */
	public void setReverseParsing(boolean reverseParsing) {
		this.reverseParsing = reverseParsing;
	}

	@Override
	public boolean isImplausible() {
		return implausible;
	}
}
