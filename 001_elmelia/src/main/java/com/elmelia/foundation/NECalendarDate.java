/*
 * A GregorianCalendar that can also be "infinite", meaning unset or open-ended. Null Longs and
 * blank strings set this flag. Instants passed as Long are cut to whole seconds, and months are
 * taken as 1 to 12. The formatting methods read the fields in the calendar's own zone. Those that
 * check the flag return INFINITY, null or a fixed text instead. before, after and compareTo treat
 * an infinite date as later than any finite one, and getDifference reports unusable inputs through
 * NEException.
 */
package com.elmelia.foundation;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class NECalendarDate extends GregorianCalendar {
	/**
	 * Returned by getDateAsString, getDateAsUTCString, getTimestampAsUTCString and toUTCString in
	 * place of a formatted date when the infinite flag is set.
	 */
	public static final String INFINITY = "";
	// Name: INFINITY
	// Purpose: The INFINITY constant marks a calendar date that is not set.
	
	private boolean isInfinite;
	// Name: isInfinite
	// Purpose: This property is set true if the calendar date was initialized with INFINITY constant
	
	// Name: Constructors
	// Purpose: Here are the constructors for NECalendarDate

	/** Creates a NECalendarDate for the current time with the
	 * milliseconds cleared.
	 */
	
	public NECalendarDate () {
		super();
		isInfinite = false;
		set(Calendar.MILLISECOND, 0);
	}

	// Name: NECalendarDate (year, month, date)
	// Purpose: Creates a NECalendarDate object with year,
	//          month (January = 1) and date for 00:00:00 of this date
	//          (12:00:00 AM)

	public NECalendarDate (int year, int month, int date) {
		// GregorianCalendar counts months from 0, so month 3 becomes Calendar.MARCH, which is 2.
		super(year, month - 1, date);
		isInfinite = false;
		set(Calendar.HOUR_OF_DAY, 0);
		set(Calendar.MINUTE, 0);
		set(Calendar.SECOND, 0);
		set(Calendar.MILLISECOND, 0);
	}

	// Name: NECalendarDate (year, month, date, hrs, min)
	// Purpose: Creates a NECalendarDate object with year,
	//          month (January = 1) and date and the time 
	//          hrs:min:00 (like 3:12:00 AM)

	public NECalendarDate (int year, int month, int date, int hrs, int min) {
		super (year, month - 1, date, hrs, min);
		isInfinite = false;
		set(Calendar.MILLISECOND, 0);
	}

	// Name: NECalendarDate (year, month, date, hrs, min, sec)
	// Purpose: Creates a NECalendarDate object with year,
	//          month (January = 1) and date and the time 
	//          hrs:min:sec (like 3:12:44 AM)

	public NECalendarDate (int year, int month, int date,
			int hrs, int min, int sec) {
		super (year, month - 1, date, hrs, min, sec);
		isInfinite = false;
		set(Calendar.MILLISECOND, 0);
	}

	// Name: NECalendarDate (Date)
	// Purpose: Creates a NECalendarDate object from java.util.Date

	public NECalendarDate (Date date) {
		// The implicit superclass constructor first sets the current time in the default zone, and
		// the Date's instant then replaces it; clearing the millisecond turns 10:00:00.750 into
		// 10:00:00.000.
		setTime(date);
		isInfinite = false;
		set(Calendar.MILLISECOND, 0);
	}
	
	// Name: NECalendarDate (GregorianCalendar)
	// Purpose: Creates a NECalendarDate object from GregorianCalendar

	public NECalendarDate (GregorianCalendar cal) {
		isInfinite = false;
		// A null calendar leaves the current time in the default zone. Otherwise zone and instant
		// are copied, and the long goes to Calendar's own setTimeInMillis, so only the following
		// line drops the milliseconds.
		if (cal != null) {
			setTimeZone(cal.getTimeZone());
			setTimeInMillis(cal.getTimeInMillis());
		}
		set(Calendar.MILLISECOND, 0);
	}

	/**
	 * A null instant keeps the current time but sets the infinite flag; a non-null one is
	 * truncated, so 1999 ms is stored as 1000.
	 */
	public NECalendarDate (Long timeInMillis, TimeZone tz) {
		isInfinite = false;
		setTimeZone(tz);
		setTimeInLong(timeInMillis);
	}

	/**
	 * Takes over the other date's instant, not its wall-clock fields, so the same moment is read
	 * in tz. A null date leaves the current time; an infinite date yields null from getTimeInLong
	 * and so sets the flag here too.
	 */
	public NECalendarDate (NECalendarDate date, TimeZone tz) {
		isInfinite = false;
		setTimeZone(tz);
		if (date != null) {
			setTimeInLong(date.getTimeInLong());
		}
	}
	
	
	/**
	 * Chosen for plain long arguments; unlike the Long overload it never sets the infinite flag.
	 */
	public NECalendarDate (long timeInMillis) {
		isInfinite = false;
		// Integer division truncates toward zero, so 1999 becomes 1000 and -1500 becomes -1000.
		timeInMillis = (timeInMillis / 1000) * 1000;
		super.setTimeInMillis(timeInMillis);
	}

	// Name: NECalendarDate (Long)
	// Purpose: Creates a NECalendarDate object from a time in milliseconds;
	// Purpose: null marks the date as infinite

	public NECalendarDate (Long timeInMillis) {
		// Null sets the infinite flag and leaves the current time in place.
		isInfinite = false;
		setTimeInLong(timeInMillis);
	}
	
	// Name: NECalendarDate (UTC String)
	// Purpose: yyyy-mm-ddThh:mm:ss

  public NECalendarDate (String utc) {
 		isInfinite = false;
 		// Null keeps the current time as a finite date, a blank string after trimming sets the
 		// infinite flag, and anything else is parsed by setWithUTCString, which also sets the
 		// zone.
 		if (utc != null) {
 			if (utc.trim().equals("")) {
 				isInfinite=true;
 			} else {
 				setWithUTCString(utc);
 			}
 		}
 		set(Calendar.MILLISECOND, 0);
  }

	/**
	 * Resets every field finer than dim, putting the hour of day at starthour. For example dim
	 * MONTH with starthour 6 turns 2007-03-15 14:07:09 into 2007-03-01 06:00:00.000; a dim such as
	 * MINUTE changes nothing.
	 */
	public void normalize (int dim, int starthour) {
		// falls through on purpose: every coarser field also resets the finer ones
		switch (dim) {
			case Calendar.YEAR: set(Calendar.MONTH, Calendar.JANUARY);
			case Calendar.MONTH: set(Calendar.DAY_OF_MONTH, 1);
			case Calendar.DAY_OF_MONTH: set(Calendar.HOUR_OF_DAY, starthour);
			case Calendar.HOUR:
			case Calendar.HOUR_OF_DAY:
				set(Calendar.MINUTE, 0);
				set(Calendar.SECOND, 0);
				set(Calendar.MILLISECOND, 0);
			default:
		}
	}

	/**
	 * Keeps the instant, truncated to whole seconds, and changes only the zone, so 12:00 in GMT+0
	 * reads as 14:00 in GMT+2. An infinite date gives null, and setTimeInLong(null) keeps the flag
	 * set.
	 */
	public void localize (TimeZone tz) {
		Long ts = getTimeInLong();
		setTimeZone(tz);
		setTimeInLong(ts);
	}


	/**
	 * Made to set the date with an ISO 8601 String like 2006-12-31T10:30:15
	 * to be seen as 10:30:15 on the 31st of Dec 2006.
	 * @param utc ISO 8601 Compliant String like yyyy(-MM-dd)(Thh:mm:ss)
	 * @return NECaledarDate pointer
	 */
	public NECalendarDate setWithUTCString(String utc) {
	  // Defaults fill any part the string lacks, so 2006-12 gives 2006-12-01T00:00:00.
	  int year=0, month=1, date=1, hour=0, min=0, sec=0;
  	if (utc == null) {
    	return this;
    }
    if (utc.trim().equals("")) {
      isInfinite=true;
      return this;
    }
    // For 2006-12-31T10:30:15+02:00 this yields 2006, 12, 31, 10, 30, 15, 02 and 00. The first six
    // are the date and time, the last two the offset's hours and minutes.
    String[] dateValues = utc.split("[+:T-]");
    int anzValues = dateValues.length;
    // A part that fails to parse stops the nested reads, so 2006-xx keeps year 2006 with the
    // default month 1 and day 1.
    try {
      if (anzValues > 0) {
        year = Integer.parseInt(dateValues[0]);
        if (anzValues > 1) {
          month = Integer.parseInt(dateValues[1]);
          if (anzValues > 2) {
            date = Integer.parseInt(dateValues[2]);
            if (anzValues > 3) {
              hour = Integer.parseInt(dateValues[3]);
              if (anzValues > 4) {
                min = Integer.parseInt(dateValues[4]);
                if (anzValues > 5) {
                  sec = Integer.parseInt(dateValues[5]);
                }
              }
            }
          }
        }
      }
    } catch (IndexOutOfBoundsException | NumberFormatException e) { }  // ... this is not a problem! Just keeping default values represents any datelike string.
    set(Calendar.YEAR, year);
    set(Calendar.MONTH, month - 1);
    set(Calendar.DATE, date);
    set(Calendar.HOUR_OF_DAY,hour);
    set(Calendar.MINUTE, min);
    set(Calendar.SECOND, sec);
    set(Calendar.MILLISECOND, 0);
    try {
	    if (anzValues > 6) {
	      // Only the offset's hours are read and its minutes part is not used; 02 gives GMT+2.
	      int off = Integer.parseInt(dateValues[6]);
	      // The split drops the offset's sign: a '-' after the 'T' makes it negative.
	      if (utc.lastIndexOf('-') < utc.indexOf('T')) {
	        // In ...T10:30:15+02:00 the last '-' lies before the 'T', so the offset stays
	        // positive. In ...T10:30:15-05:00 it lies after, giving GMT-5.
	        setTimeZone(TimeZone.getTimeZone("GMT+" + off));
	      } else {
	        setTimeZone(TimeZone.getTimeZone("GMT-" + off));
	      }
	    } else {
	    	// Without an offset the parsed fields are taken as GMT.
	    	setTimeZone(TimeZone.getTimeZone("GMT+0"));
	    }
    } catch (IndexOutOfBoundsException | NumberFormatException e) { }
    return this;
  }

	/**
	 * Sets the time in milliseconds, truncated to whole seconds.
	 * @param timeInMillis time in milliseconds; null marks the date as infinite.
	 */
	public void setTimeInLong(Long timeInMillis) {
	  // Null sets the flag and leaves the instant as it was; a non-null value does not clear a
	  // flag that is already set.
	  if (timeInMillis==null) {
	    isInfinite=true;
	    return;
	  }
	  long time = (timeInMillis / 1000) * 1000;
	  super.setTimeInMillis(time);
	}


	/**
	 * Returns the time represented by this Calendar in milliseconds.
	 * @return time in milliseconds, or null if the date is infinite
	 */
	public Long getTimeInLong() {
		// While the flag is set the stored instant is ignored, and callers see null.
		if (isInfinite) {
			return null;
		} else {
			return super.getTimeInMillis();
		}
	}

	/**
	 * Sets timeInMillis
	 * @param timeInMillis time in milliseconds; null marks the date as infinite.
	 */
	public void setTimeInMillis(Long timeInMillis) {
		// Overloads rather than replaces Calendar.setTimeInMillis(long). Only Long arguments reach
		// this truncating version, while a plain long, as in the GregorianCalendar constructor and
		// dateByAdding, keeps its milliseconds.
		setTimeInLong(timeInMillis);
	}


	/**
	 * Copies the other date's fields, as read in its zone, into this calendar's fields. The
	 * wall-clock time matches, but the instant differs when the zones differ. The infinite flag is
	 * copied too, and a null date changes nothing.
	 */
	public void setting (NECalendarDate date) {
		if (date != null) {
			set(Calendar.YEAR, date.get(Calendar.YEAR));
			set(Calendar.MONTH, date.get(Calendar.MONTH));
			set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
			set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY));
			set(Calendar.MINUTE, date.get(Calendar.MINUTE));
			set(Calendar.SECOND, date.get(Calendar.SECOND));
			set(Calendar.MILLISECOND, date.get(Calendar.MILLISECOND));
			setInfinite(date.isInfinite());
		}
	}


	/**
	 * Month is 1-based and the millisecond is cleared; zone and infinite flag stay as they are.
	 */
	public void setting ( int year,  int month,  int date,  int hrs,  int min, int sec) {
		set(Calendar.YEAR, year);
		set(Calendar.MONTH, month - 1);
		set(Calendar.DAY_OF_MONTH, date);
		set(Calendar.HOUR_OF_DAY,hrs);
		set(Calendar.MINUTE, min);
		set(Calendar.SECOND, sec);
		set(Calendar.MILLISECOND, 0);
	}


	/**
	 * Changes only the date and clears the millisecond, keeping hours, minutes and seconds.
	 */
	public void setting ( int y,  int mo,  int d) {
		set(Calendar.YEAR, y);
		set(Calendar.MONTH, mo - 1);
		set(Calendar.DAY_OF_MONTH, d);
		set(Calendar.MILLISECOND, 0);
	}


	/**
	 * Adds from years down to seconds. Calendar.add clamps the day when a month is shorter, so
	 * January 31 plus one month gives the last day of February, and the days value then counts
	 * from that clamped date.
	 */
	public void adding(int years, int months, int days,
			int hours, int minutes, int seconds) {
		add(Calendar.YEAR, years);
		add(Calendar.MONTH, months);
		add(Calendar.DATE, days);
		add(Calendar.HOUR_OF_DAY, hours);
		add(Calendar.MINUTE, minutes);
		add(Calendar.SECOND, seconds);
	}
	
	
	public void adding(int years, int months, int days,
			int hours, int minutes, int seconds, TimeZone tz) {
		// The zone is switched first, so the following additions work on the fields as read in tz,
		// which matters across daylight-saving changes.
		setTimeZone(tz);
		add(Calendar.YEAR, years);
		add(Calendar.MONTH, months);
		add(Calendar.DATE, days);
		add(Calendar.HOUR_OF_DAY, hours);
		add(Calendar.MINUTE, minutes);
		add(Calendar.SECOND, seconds);
	}


	/**
	 * Leaves this date unchanged and returns a copy with the same instant, zone and infinite flag.
	 * The long passed to setTimeInMillis keeps its milliseconds, and the copy starts finite, so
	 * the flag is copied over.
	 */
	public NECalendarDate dateByAdding (int years, int months, int days,
			int hours, int minutes, int seconds) {
		NECalendarDate x = new NECalendarDate();
		x.setTimeInMillis(this.getTimeInMillis());
		x.setTimeZone(this.getTimeZone());
		x.adding(years, months, days, hours, minutes, seconds);
		x.setInfinite(this.isInfinite);
		return (x);
	}

	
	public NECalendarDate dateByAdding (int years, int months, int days,
			int hours, int minutes, int seconds, TimeZone tz) {
		// Built from this date's fields as read in its own zone, with the 0-based Calendar month
		// turned back into the 1-based month the constructor expects.
		NECalendarDate x = new NECalendarDate (this.get(Calendar.YEAR), this.get(Calendar.MONTH) + 1, this.get(Calendar.DAY_OF_MONTH), this.get(Calendar.HOUR_OF_DAY), this.get(Calendar.MINUTE),  this.get(Calendar.SECOND) );
		x.setTimeZone(tz);
		x.add(Calendar.YEAR, years);
		x.add(Calendar.MONTH, months);
		x.add(Calendar.DATE, days);
		x.add(Calendar.HOUR_OF_DAY, hours);
		x.add(Calendar.MINUTE, minutes);
		x.add(Calendar.SECOND, seconds);
		// The constructor cleared the millisecond, so this date's millisecond is put back after
		// the additions.
		x.set(Calendar.MILLISECOND, this.get(Calendar.MILLISECOND));
		x.setInfinite(this.isInfinite);
		return (x);
	}


	/**
	 * Month is 1 to 12; the new date takes this date's millisecond and zone but not its infinite
	 * flag.
	 */
	public NECalendarDate dateWith(int year,int month,int day, int hour, int minute, int second) {
	    NECalendarDate tmp = new NECalendarDate(year, month, day, hour, minute, second);
	    tmp.set(Calendar.MILLISECOND, this.get(Calendar.MILLISECOND));
	    tmp.setTimeZone(this.getTimeZone());
	    return tmp;
	  }

	/**
	 * An infinite date is never before anything, and any finite date is before an infinite one.
	 * Two finite dates go to Calendar.compareTo, which compares instants.
	 */
	public boolean before(NECalendarDate datetime) {

		if (isInfinite) return false;
		if (datetime.isInfinite()) return true;
		if (datetime instanceof Calendar) {
			if (super.compareTo(datetime) < 0) return true;
		}
		return false;
	}

	/**
	 * Mirrors before: an infinite argument is never exceeded, not even by another infinite date,
	 * and an infinite date is after every finite one.
	 */
	public boolean after(NECalendarDate datetime) {
		if (datetime.isInfinite()) return false;
		if (isInfinite) return true;
		if (datetime instanceof Calendar) {
			if (super.compareTo(datetime) > 0) return true;
		}
		return false;
	}

	/**
	 * Two infinite dates are equal; otherwise the stored instants decide, even when only one of
	 * the dates is infinite.
	 */
	public boolean equals(NECalendarDate datetime) {
		if (isInfinite && datetime.isInfinite()) return true;
		if (getTimeInMillis() == datetime.getTimeInMillis()) return true;
		return false;
	}


	public int dayOfMonth() {
		return get(DATE);
	}

	public int dayOfWeek() {
		return get(DAY_OF_WEEK);
	}

	public int dayOfYear() {
		return get(DAY_OF_YEAR);
	}


	/**
	 * Drops the milliseconds and rebuilds a Date from the fields read in this calendar's zone.
	 * Date counts years from 1900 and its deprecated constructor reads the fields in the JVM
	 * default zone, so the instant moves when the zones differ.
	 */
	public Date getAsDate() {
		Date x = new Date (get(YEAR) - 1900, get(MONTH),
				get(DAY_OF_MONTH), get(HOUR_OF_DAY),
				get(MINUTE), get(SECOND));
		return (x);
	}

	public int getDate() {
		return get(DATE);
	}

	/**
	 * Gives dd.MM.yyyy, such as 05.03.2007 for March 5, 2007, with the year padded by formatYear.
	 */
	public String getDateAsString() {
		if (isInfinite) {
			return (INFINITY);
		} else {
			String erg;
			int year = getYear();
			int month = getMonth();
			int day = getDate();
			String yearString = formatYear(year);
			String monthString;
			if (month < 10) {
				monthString = "0" + month;
			} else {
				monthString = Integer.toString(month);
			}
			String dayString;
			if (day < 10) {
				dayString = "0" + day;
			} else {
				dayString = Integer.toString(day);
			}
			erg = dayString + "." + monthString + "." + yearString;
			return (erg);
		}
	}

	/**
	 * Gives the date alone in ISO order, such as 2007-03-05, without time or offset.
	 */
	public String getDateAsUTCString() {
		if (isInfinite) {
			return (INFINITY);
		} else {
			String erg;
			int year = getYear();
			int month = getMonth();
			int day = getDate();
			String yearString = formatYear(year);
			String monthString;
			if (month < 10) {
				monthString = "0" + month;
			} else {
				monthString = Integer.toString(month);
			}
			String dayString;
			if (day < 10) {
				dayString = "0" + day;
			} else {
				dayString = Integer.toString(day);
			}
			erg = yearString + "-" + monthString + "-" + dayString;
			return (erg);
		}
	}

	public int hourOfDay() {
		return get(HOUR_OF_DAY);
	}

	public int minuteOfHour() {
		return get(MINUTE);
	}

	public int secondOfMinute() {
		return get(SECOND);
	}


	
	public int getHour() {
		return get(HOUR_OF_DAY);
	}

	public int getMinute() {
		return get(MINUTE);
	}

	public int getSecond() {
		return get(SECOND);
	}

	public int getMonth() {
		return get(MONTH) + 1;
	}

	public int getYear() {
		return get(YEAR);
	}

	public int monthOfYear() {
		return get(MONTH) + 1;
	}

	public int weekOfYear() {
		return get(WEEK_OF_YEAR);
	}

	public int yearOfCommonEra() {
		return get(YEAR);
	}


	public void setYear(int y) { set(YEAR, y);}

	public void setMonth(int m) { set(MONTH, m-1); }

	public void setDay(int d) { set(DAY_OF_MONTH, d); }

	public void setHour(int h) { set(HOUR_OF_DAY, h); }

	public void setMinute(int m) { set(MINUTE, m); }

	public void setSecond(int s) { set(SECOND, s); }

	/**
	 * Gives dd.MM.yyyy HH:mm:ss, such as 05.03.2007 14:07:09. It does not look at the infinite
	 * flag, so it formats whatever instant is stored.
	 */
	public String getTimestampAsString() {
		int year = getYear();
		int month = getMonth();
		int day = getDate();
		int hour = getHour();
		int min = getMinute();
		int sec = getSecond();
		String erg;
		String yearString = formatYear(year);
		String monthString;
		if (month < 10) {
			monthString = "0" + month;
		} else {
			monthString = Integer.toString(month);
		}
		String dayString;
		if (day < 10) {
			dayString = "0" + day;
		} else {
			dayString = Integer.toString(day);
		}
		String hourString;
		if (hour < 10) {
			hourString = "0" + hour;
		} else {
			hourString = Integer.toString(hour);
		}
		String minString;
		if (min < 10) {
			minString = "0" + min;
		} else {
			minString = Integer.toString(min);
		}
		String secString;
		if (sec < 10) {
			secString = "0" + sec;
		} else {
			secString = Integer.toString(sec);
		}
		erg = dayString + "." + monthString + "." + yearString + " " + hourString + ":" + minString + ":" +secString;
		return (erg);
	}


	/**
	 * @return ISO Compliant String yyyy-MM-ddThh:mm:ss+hh:mm, see toUTCString()
	 */
	public String getAsUTCString() {
		return (this.toUTCString());
	}

	/**
	 * Same layout as toUTCString but without the zone offset, such as 2007-03-05T14:07:09.
	 */
	public String getTimestampAsUTCString() {
		if (isInfinite) {
			return (INFINITY);
		} else {
			String erg;
			int year = getYear();
			int month = getMonth();
			int day = getDate();
			int hour = getHour();
			int min = getMinute();
			int sec = getSecond();
			String yearString = formatYear(year);
			//  yyyy-mm-ddThh:mm:ss
			erg = yearString;
			erg += "-";
			String monthString;
			if (month < 10) {
				monthString = "0" + month;
			} else {
				monthString = Integer.toString(month);
			}
			erg += monthString;
			erg += "-";
			String dayString;
			if (day < 10) {
				dayString = "0" + day;
			} else {
				dayString = Integer.toString(day);
			}
			erg += dayString;
			erg += "T";
			String hourString;
			if (hour < 10) {
				hourString = "0" + hour;
			} else {
				hourString = Integer.toString(hour);
			}
			erg += hourString;
			erg += ":";
			String minString;
			if (min < 10) {
				minString = "0" + min;
			} else {
				minString = Integer.toString(min);
			}
			erg += minString;
			erg += ":";
			String secString;
			if (sec < 10) {
				secString = "0" + sec;
			} else {
				secString = Integer.toString(sec);
			}
			erg += secString;
			return (erg);
		}
	}

	/**
	 * Gives the text infinite for an infinite date, otherwise toUTCString with its offset.
	 */
	public String toString() {
		if (isInfinite) return "infinite";
		return toUTCString();
	}


	/**
	 * Each two steps of length add one part: 4 gives 2007, 8 gives 20070305 and 14 gives
	 * 20070305140709. Odd lengths act like the next lower even one, lengths below 4 give an empty
	 * string, and an infinite date gives a single space. The year is appended unpadded.
	 */
	public String toString(int length) {
		if (isInfinite) return " ";
		StringBuffer result = new StringBuffer();
		if (length >= 4) {
			result.append(getYear());
			if (length >= 6) {
				int month = getMonth();
				if (month < 10) {
					result.append("0");
				}
				result.append(month);
				if (length >= 8) {
					int day = getDate();
					if (day < 10) {
						result.append("0");
					}
					result.append(day);
					if (length >= 10) {
						int hour = getHour();
						if (hour < 10) {
							result.append("0");
						}
						result.append(hour);
						if (length >= 12) {
							int min = getMinute();
							if (min < 10) {
								result.append("0");
							}
							result.append(min);
							if (length >= 14) {
								int sec = getSecond();
								if (sec < 10) {
									result.append("0");
								}
								result.append(sec);
							}
						}
					}
				}
			}
		}
		return (result.toString());
	}

	/**
	 * Contatinating ISO Compliant time of this NECalendarDate to a long.
	 * @param length 8 for date, 14 for full ISO-Compilant long format YYYYMMDDHHMMSS.
	 * @return the concatenated value, or null if the date is infinite
	 */
	public Long toLong(int length) {
		// Builds the digits of toString(length) as a number, shifting two decimal places per part,
		// so length 14 for 2007-03-05 14:07:09 gives 20070305140709.
		if (isInfinite) return null;
		long value = 0;
		if (length >= 4) {
			value = getYear();
			if (length >= 6) {
				value = value*100+getMonth();
				if (length >= 8) {
					value = value*100+getDate();
					if (length >= 10) {
						value = value*100+getHour();
						if (length >= 12) {
							value = value*100+getMinute();
							if (length >= 14) {
								value = value*100+getSecond();
							}
						}
					}
				}
			}
		}
		return new Long(value);
	}
	
	/**
	 * The offset comes in whole hours from getTimeZoneHourOffset, so its minutes always read :00.
	 * GMT-3 gives -03:00, GMT+5:30 gives +05:00 and zero gives +00:00.
	 */
	public String toUTCString() {
		if (isInfinite) {
			return (INFINITY);
		}
		String erg = "";
		int year = getYear();
		int month = getMonth();
		int day = getDate();
		int hour = getHour();
		int min = getMinute();
		int sec = getSecond();
		erg += formatYear(year);
		erg += "-";
		if (month < 10) {
			erg += "0" + month;
		} else {
			erg += month;
		}
		erg += "-";
		if (day < 10) {
			erg += "0" + day;
		} else {
			erg += day;
		}
		erg += "T";
		if (hour < 10) {
			erg += "0" + hour;
		} else {
			erg += hour;
		}
		erg += ":";
		if (min < 10) {
			erg += "0" +  min;
		} else {
			erg += min;
		}
		erg += ":";
		if (sec < 10) {
			erg += "0" + sec;
		} else {
			erg += sec;
		}
		int off = getTimeZoneHourOffset();
		if (off > 0) {
			if (off < 10) {
				erg +="+0" + off;
			} else {
				erg +="+" + off;
			}
			erg +=":00";
		} else if (off < 0) {
			if (off > -10) {
				erg +="-0" + (-off);
			} else {
				erg +="-" + (-off);
			}
			erg +=":00";
		} else {
			erg+="+00:00";
		}
		return (erg);
	}

	/**
	 * Measures this date minus w in the unit aWhat, so a w later than this gives a negative count.
	 * A null or infinite side throws NEException with code -1 and an empty message.
	 */
	public int getDifference(NECalendarDate w, int aWhat) throws NEException {
		if (w == null || isInfinite() || w.isInfinite()) { // ignore infinite
			throw new NEException(-1,"");
		} else {

			long difference = getTimeInMillis() - w.getTimeInMillis();

			// The millisecond-based units divide with truncation toward zero, so 36 hours gives 1
			// day and -36 hours gives -1.
			switch (aWhat) {
				case Calendar.DAY_OF_MONTH:
					return (int) (difference / (24*60*60*1000)); // 86.400.000 ms sind ein Tag
				case Calendar.HOUR:
				case Calendar.HOUR_OF_DAY:
					return (int) (difference / (60*60*1000)); // 3.600.000 ms sind eine Stunde
				case Calendar.MINUTE:
					return (int) (difference / (60*1000)); // 60.000 ms sind eine Minute
				case Calendar.SECOND:
					return (int) (difference / (1000)); // 1.000 ms sind eine Sekunde
				// Gaps beyond Integer.MAX_VALUE ms, about 24.8 days, do not fit, and the cast
				// keeps only the low 32 bits.
				case Calendar.MILLISECOND:
					return (int) difference;

				// Counts whole months: w's day and time are moved into this date's year and month,
				// and if that falls later the last month is incomplete. For this 2007-03-15 and w
				// 2007-01-20, the copy 2007-03-20 is later, giving 3 - 1 - 1 = 1.
				case Calendar.MONTH: {
					NECalendarDate temp = (NECalendarDate)w.clone();
					temp.setMonth(getMonth());
					temp.setYear(getYear());
					if (temp.compareTo(this) <= 0) {
						return (getMonth() - w.getMonth()) + 12*(getYear() - w.getYear());
					}
					return (getMonth() - w.getMonth() -1) + 12*(getYear() - w.getYear());
				}

				// Whole years the same way, with w's month, day and time moved into this date's
				// year, while dates in the same year give 0 at once. For this 2008-03-01 and w
				// 2006-06-01, the copy 2008-06-01 is later, giving 2008 - 2006 - 1 = 1.
				case Calendar.YEAR: {
					NECalendarDate temp = (NECalendarDate)w.clone();
					if (temp.getYear() == getYear()) {
						return 0;
					}
					temp.setYear(getYear());
					if (temp.compareTo(this) <= 0) {
						return (getYear() - w.getYear());
					}
					return (getYear() - w.getYear() -1);
				}

				default:
					// difference in whole days
					return (int) ((getTimeInMillis() - w.getTimeInMillis()) / 1000 / 60 / 60 / 24);
			}
		}
	}


	/**
	 * Uses the zone's total offset at this instant, daylight saving included, divided with
	 * truncation toward zero, so +5:30 gives 5 and -3:30 gives -3.
	 */
	public int getTimeZoneHourOffset() {
		int off = getTimeZone().getOffset(getTimeInMillis());
		off = off / (60*60*1000);
		return off;
	}

	public boolean isInfinite() {
		return isInfinite;
	}

	public void setInfinite(boolean isInfinite) {
		this.isInfinite = isInfinite;
	}

	/**
	 * Against another NECalendarDate it uses after and before, so two infinite dates give 0 and an
	 * infinite one sorts after every finite one. A plain GregorianCalendar is compared by instant,
	 * ignoring this date's flag, and any other Calendar counts as equal.
	 */
	@Override
	public int compareTo(Calendar candidate) {
		if (candidate instanceof NECalendarDate) {
			if (after((NECalendarDate)candidate)) return 1;
			if (before((NECalendarDate)candidate)) return -1;
			return 0;
		} else if (candidate instanceof GregorianCalendar) {
			GregorianCalendar gcal = (GregorianCalendar)candidate;
			if (gcal.after(this)) return -1;
			if (gcal.before(this)) return 1;
			return 0;
		} else return 0;
	}

	/**
	 * True only for a finite date whose zone uses daylight saving and whose offset at this instant
	 * differs from the raw offset.
	 */
	public boolean inDaylightTime() {
		boolean tmp = false;
		TimeZone tz = this.getTimeZone();
		if (!isInfinite && tz.useDaylightTime()) {
			if (tz.getRawOffset() != tz.getOffset(this.getTimeInMillis())) {
				tmp = true;
			}
		}
		return tmp;
	}

	/**
	 * Whole days between the two instants regardless of order, truncated, so dates 36 hours apart
	 * give 1.
	 */
	public int dayDiff(NECalendarDate date) {
		int erg = (int) ((getTimeInMillis() - date.getTimeInMillis()) / 1000 / 60 /*seconds*/ /60/* minutes*/ /24/* hours*/);
		if (erg < 0) {
		  return -erg;
		}
		return erg;
	}

	/**
	 * Pads to four digits, so 987 gives 0987 and 5 gives 0005; years of zero or below give null.
	 */
	private String formatYear(int year) {
		if (year > 999) return String.valueOf(year);
		if (year > 99) return new String("0"+year);
		if (year > 9) return new String("00"+year);
		if (year > 0) return new String("000"+year);
		return null;
	}


}
