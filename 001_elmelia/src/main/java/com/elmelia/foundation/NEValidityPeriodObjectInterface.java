package com.elmelia.foundation;

/**
 * This interface lets an object communicate using periods.<p>
 * An object implementing this interface promises to have a Validity Period associated
 * with it through the methodes <code>isValid()</code> and <code>isValidNow()</code>.
 *
 */
public interface NEValidityPeriodObjectInterface {
	/**
	 * Should return true if the VP(Validity Period) object is valid at the 
	 * given time.
	 * 
	 * Should even return true when the object has no validity period yet.
	 * 
	 * Will for example be used to filter the set of all events, eliminating each
	 * event which is not valid at this time.
	 * 
	 * @param calendar
	 * 		time for which to test for validity
	 * @return
	 * 		true if the object is valid at this time. false if not valid
	 */
	public boolean isValid(NECalendarDate calendar);
	
	/**
	 * Should return true if the object is valid at this very moment in time.
	 * 
	 * @return
	 * 			true if the object is valid at this very moment
	 */
	public boolean isValidNow();	
	
	/**
	 * Should return a valid period object of this VPObject, or
	 * null if one does not exist.
	 * 
	 * @return
	 * 		the valid period of this object
	 */
	public NEPeriod getValidity();

	/**
	 * Sets the validity period of this object.
	 * @throws NEPeriodException
	 */
	public void setValidity(NEPeriod period_VP)  throws NEPeriodException;
}
