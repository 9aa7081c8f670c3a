package com.elmelia.foundation.text;

/**
 * Facade für formatierungsvorgänge auf genormte Daten. z.B. für Daten mit
 * eindeutig definierten Formatierungsrichtlinien (z.B. Datum, Zahlen).
 * 
 * @see com.elmelia.foundation.NECalendarDate
 */
public interface NEFormatterInterface {

	/**
	 * formatiert den string gemäß der vorbestimmten konvertierungsregeln.
	 * 
	 * @param s
	 *            zeichenketten, die Konvertiert werden soll.
	 * @return formatierter Inputstring.
	 */
	public String format(String s);
	
	/**
	 * liefert true, wenn bei letzte formatierung nicht plausible werte
	 * vorgekommen sind - zb monat > 12
	 * @return true bei nicht plausiblen werten
	 */
	public boolean isImplausible();
	
}
