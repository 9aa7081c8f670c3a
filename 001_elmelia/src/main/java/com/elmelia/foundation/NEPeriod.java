package com.elmelia.foundation;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A period of time defined by two points in time.
 *
 */
public final class NEPeriod implements Serializable, Comparable<NEPeriod>, Cloneable {
	
	/** The first date of this period */
	private NECalendarDate begin;
	
	/** The last date of this period */
	private NECalendarDate end;
	
	/** The minimum date a period can handle */
	public static final NECalendarDate MIN_DATE = new NECalendarDate(new Long(0));
	
	/** Represents the infinity date of an open ended period */
	public static final NECalendarDate INFINITY = new NECalendarDate((Long) null);
	
	/** Represents the whole epoch */
	public static final NEPeriod EVER = new NEPeriod(MIN_DATE, INFINITY);
	
	/**
	 * Initialises a period.
	 * 
	 * @param begin  The beginning date.
	 * @param end  The end date.
	 * @throws IllegalArgumentException  If invalid period.
	 */
	public NEPeriod(NECalendarDate begin, NECalendarDate end) {
		// Rejects a null begin or end, an infinite begin, and an end that is not strictly after
		// begin, so a zero-length period is never built here.
		if(isValid(begin, end) == false) {
			throw new IllegalArgumentException(begin + " " + end + " is not a valid period");
		}
		if (begin == null || begin.before(MIN_DATE)) {
			this.begin = new NECalendarDate(MIN_DATE);
		} else {
			this.begin = (NECalendarDate) begin.clone();
		}
		// End is cloned so that later changes to the caller's date do not alter this period.
		this.end = (NECalendarDate) end.clone();
		
		// Validates again after checkDates may have turned a far-future end into infinity.
		checkDates();
	}
	
	/**
	 * Initialises a period using long values.
	 * 
	 * @param begin The beginning date.
	 * @param end The end date.
	 * @throws IllegalArgumentException If invalid period.
	 */
	public NEPeriod(Long begin, Long end) {
		// Begin dates earlier than MIN_DATE are clamped rather than rejected.
		this.begin = new NECalendarDate();
		this.begin.setTimeInLong(begin);
		if (this.begin.before(MIN_DATE)) {
			this.begin = (NECalendarDate) MIN_DATE.clone();
		}
		this.end = new NECalendarDate();
		this.end.setTimeInLong(end);
		
		checkDates();
	}
	
	/**
	 * Checks if the dates are valid (ordered).
	 * @throws IllegalArgumentException If invalid period.
	 */
	private void checkDates() throws IllegalArgumentException {
		// Make sure to account for infinity.
		if (end.isInfinite() || end.getYear() >= 9999) {
			// Any end in year 9999 or later is stored as infinite, so such periods count as open
			// ended.
			end.setInfinite(true);
		}

		if (isValid(begin, end) == false) {
			throw new IllegalArgumentException("Inconsistent validity period: " + begin + " to " + end);
		}
	}
	
	/**
	 * Initialises a period of days from start to end. Based on 00:00 of the first day, to 23:59 of the last day.
	 * @param fromYear  The first year.
	 * @param fromMonth  The first month.
	 * @param fromDay  The first day.
	 * @param toYear  The last year.
	 * @param toMonth  The last month.
	 * @param toDay  The last day.
	 */
	public NEPeriod(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
		this(fromYear, fromMonth, fromDay, 0, 0, toYear, toMonth, toDay, 23, 59);
	}
	
	/**
	 * Initializes a period defined by day, hour and min.
	 * @param fromYear
	 * @param fromMonth
	 * @param fromDay
	 * @param fromHour
	 * @param fromMinute
	 * @param toYear
	 * @param toMonth
	 * @param toDay
	 * @param toHour
	 * @param toMinute
	 * @throws IllegalArgumentException If invalid period.
	 */
	public NEPeriod(int fromYear, int fromMonth, int fromDay, int fromHour, int fromMinute, int toYear, int toMonth, int toDay, int toHour, int toMinute) {
		begin = new NECalendarDate(fromYear, fromMonth, fromDay, fromHour, fromMinute);
		
		if (begin.before(MIN_DATE)) {
			begin = (NECalendarDate) MIN_DATE.clone();
		}
		end = new NECalendarDate(toYear, toMonth, toDay, toHour, toMinute);
		
		checkDates();
	}
	
	/**
	 * Initialises a period using a period object.
	 * @param period The period to copy.
	 */
	public NEPeriod(NEPeriod period) {
		// No checkDates call, since the source period was already validated when it was built.
		this.begin = (NECalendarDate) period.begin.clone();
		this.end = (NECalendarDate) period.end.clone();
	}
	
	/**
	 * Initialises a period of one month. Based on 06:00 the first of the current month, to 06:00 the first of next month.
	 * 
	 * @param date The first date of the period.
	 */
	public NEPeriod(NECalendarDate date) {
		if (date.before(MIN_DATE)) {
			begin = (NECalendarDate) MIN_DATE.clone();
		} else {
			begin = (NECalendarDate) date.clone();
		}
		
		// Day and hour are set in the default time zone, so the boundaries depend on where the
		// code runs.
		begin.localize(TimeZone.getDefault());
		// Begin may end up after the given date: 1 March 03:00 gives 1 March 06:00 to 1 April
		// 06:00.
		begin.setDay(1);
		begin.setHour(6);
		begin.setMinute(0);
		begin.setSecond(0);
		
		end = (NECalendarDate) begin.clone();
		end.localize(TimeZone.getDefault());
		end.add(Calendar.MONTH, 1);
		end.setDay(1);
		end.setHour(6);
		end.setMinute(0);
		end.setSecond(0);
		
		checkDates();
	}
	
	/**
	 * @return NEPeriod The period from 06:00 the first of last month to 06:00 the first of the current month.
	 */
	public static NEPeriod lastMonth() {
		NECalendarDate begin = new NECalendarDate();
		begin.add(Calendar.MONTH, -1);
		begin.setDay(1);
		begin.setHour(6);
		begin.setMinute(0);
		begin.setSecond(0);
		NECalendarDate end = new NECalendarDate();
		end.setDay(1);
		end.setHour(6);
		end.setMinute(0);
		end.setSecond(0);
		
		return new NEPeriod(begin, end);
	}
	
	/**
	 * 
	 * @param accBase The hour of the day of start of month.
	 * @return NEPeriod Period expanded to full month defined by hours of day of start of month.
	 */
	public NEPeriod toMonth(int accBase) {
		NECalendarDate begin = (NECalendarDate) this.begin.clone();
		begin.setDay(1);
		begin.setHour(accBase);
		begin.setMinute(0);
		begin.setSecond(0);
		// A begin that is before the boundary moves back to the previous boundary: begin 1 March
		// 03:00 with accBase 6 gives 1 Feb 06:00, while 1 March 06:00 stays.
		if (begin.after(this.begin)) {
			begin.add(Calendar.MONTH, -1);
		}
		
		NECalendarDate end = (NECalendarDate) this.end.clone();
		end.setDay(1);
		end.setHour(accBase);
		end.setMinute(0);
		end.setSecond(0);
		// An end that is past the boundary moves forward to the next boundary: end 15 March with
		// accBase 6 gives 1 April 06:00.
		if (end.before(this.end)) {
			end.add(Calendar.MONTH, 1);
		}

		return new NEPeriod(begin, end);
	}
	
	/**
	 * Creates a period defined only by a start and an open end.
	 * 
	 * @param begin  The start date.
	 */
	public static NEPeriod openEnd(NECalendarDate begin) {
		return new NEPeriod(begin, INFINITY);
	}
	
	/**
	 * Checks if the dates define a valid period.
	 * 
	 * @param begin  The first date.
	 * @param end  The last date.
	 */
	public static boolean isValid(NECalendarDate begin, NECalendarDate end) {
		if (begin == null || end == null) {
			return false;
		}
		
		// The checks run in this order, so an infinite end is accepted without being compared to
		// begin.
		if (end.before(MIN_DATE))
			return false;
		
		if (begin.isInfinite())
			return false;
		
		if (end.isInfinite())
			return true;
		
		// Equal dates fail here, because the end is exclusive.
		if (end.after(begin) == false)
			return false;
		
		return true;
	}
	
	/**
	 * Rounds down to the minute: 12:07:23 becomes 12:07:00.
	 * 
	 * @param date
	 */
	public static NECalendarDate ceilToMinute(NECalendarDate date) {
		// Despite the name, this rounds down and changes the given instance, which it also
		// returns.
		if (date.isInfinite() == true) {
			return date;
		}
		// Integer division drops the remainder: 12:07:23.456 becomes 12:07:00.000.
		long millis = (date.getTimeInLong()/60000L)*60000L;
		date.setTimeInLong(millis);
		return date;
	}
	
	/**
	 * Rounds down to the hour: 12:07:23 becomes 12:00:00.
	 * 
	 * @param date
	 */
	public static NECalendarDate ceilToHour(NECalendarDate date) {
		if (date.isInfinite() == true) {
			return date;
		}
		long millis = (date.getTimeInLong()/3600000L)*3600000L;
		date.setTimeInLong(millis);
		return date;
	}
	
	/**
	 * @return NECalendarDate The first date of the validity period.
	 */
	public NECalendarDate getBegin() {
		return this.begin;
	}
	
	/**
	 * @return NECalendarDate The last date of the validity period.
	 */
	public NECalendarDate getEnd() {
		return this.end;
	}
	
	/**
	 * 
	 * @return NECalendarDate The last date of the validity period minus one second.
	 */
	public NECalendarDate getEndMinusOneSecond() {
		// For an open end this returns the stored instance itself, otherwise a new date.
		if (this.end.isInfinite()) {
			return this.end;
		}
		
		Long millis = this.end.getTimeInLong();
		return new NECalendarDate(millis - 1000L);
	}
	
	/**
	 * Gets the length of this period as a long, delta value between begin and end.
	 * A period with unspecified end returns Long.MAX_VALUE.
	 * @return the length
	 */
	public long getLength() {
		if (this.end.isInfinite()) {
			return Long.MAX_VALUE;
		}
		
		// Millisecond difference, for example 1 Jan 00:00 to 2 Jan 00:00 gives 86400000.
		return getEnd().getTimeInLong() - getBegin().getTimeInLong();
	}
	
	/**
	 * Gets a period between two periods if there is a gap between them.
	 * @param period  The other period.
	 */
	public NEPeriod getGap(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		// Later begin and earlier end of the two; a gap exists only when that end is strictly
		// before that begin.
		NECalendarDate begin = (this.begin.before(period.begin) ? period.begin : this.begin);
		NECalendarDate end = (this.end.after(period.end) ? period.end : this.end);
		// Arguments are swapped so the gap runs from the earlier end to the later begin; touching
		// periods have no gap.
		if (isValid(end, begin)) {
			return new NEPeriod(end, begin);
		}
		return null;
	}
	
	/**
	 * Gets the common part of two periods if any.
	 * @param period  The other period.
	 */
	public NEPeriod getOverlap(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		NECalendarDate begin = (this.begin.before(period.begin) ? period.begin : this.begin);
		NECalendarDate end = (this.end.after(period.end) ? period.end : this.end);
		// Periods that only touch give no overlap, since isValid needs end strictly after begin.
		if (isValid(begin, end)) {
			return new NEPeriod(begin, end);
		}
		return null;
	}
	
	/**
	 * Checks if the end date of this period is before the start date of given period.
	 * @param period  The other period.
	 */
	public boolean before(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		return before(period.getBegin());
	}
	
	/**
	 * Checks if the end date of this period is before the given time.
	 * @param time  The other time.
	 */
	public boolean before(NECalendarDate time) {
		if (time == null) {
			throw new IllegalArgumentException("Unspecified time!");
		}

		// An infinite time lies after every period, including open-ended ones.
		if (time.isInfinite()) {
			return true;
		}
		
		if (end.isInfinite()) {
			return false;
		} else {
			// The end is exclusive, so an end equal to time counts as before.
			if ((end.before(time) == true) || (end.equals(time) == true)) {
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Checks if the start date of this period is after the end date of given period.
	 * @param period  The other period.
	 */
	public boolean after(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		return period.before(this);
	}
	
	/**
	 * Checks if the start date of this period is after the given time.
	 * @param time  The other time.
	 */
	public boolean after(NECalendarDate time) {
		if (time == null) {
			throw new IllegalArgumentException("Unspecified time!");
		}

		// The begin is inclusive, so a begin equal to time is not after it.
		if (time.isInfinite() == false && begin.after(time)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if this period is fully inside another period.
	 * @param period  The other period.
	 */
	public boolean in(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		// Both ends are compared inclusively, so a period is inside itself.
		if ((this.begin.after(period.begin) || this.begin.equals(period.begin)) && (this.end.before(period.end) || this.end.equals(period.end))) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if a date is inside the period.
	 * @param date	The date.
	 */
	public boolean contains(NECalendarDate date) {
		if (date == null) {
			throw new IllegalArgumentException("Unspecified date!");
		}
		// Half-open range: begin is included and end is excluded.
		if (date.equals(this.begin) || (date.after(this.begin) && date.before(this.end))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks if another period is fully inside this period.
	 * @param period	The other period.
	 */
	public boolean contains(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		return period.in(this);
	}
	
	/**
	 * Checks if there is a gap between two periods.
	 * @param period  Another period to compare.
	 */
	public boolean hasGap(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		if (getGap(period) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if the validity periods overlap.
	 * @param period  Another period to compare.
	 */
	public boolean overlaps(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		if (getOverlap(period) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if the new period could be appended without a gap, that is whether the two touch
	 * or overlap; the period set merges such periods.
	 * @param period  Another period to compare.
	 */
	public boolean isAppendable(NEPeriod period) {
		if (period == null) {
			throw new IllegalArgumentException("Unspecified validity period!");
		}
		if (getGap(period) == null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the validity period as a text string.
	 */
	public String toString() {
		return begin + " - " + end;
	}
	
	/**
	 * Returns the validity period as a text string in UTC.
	 */
	public String toUTCString() {
		return begin.toUTCString() + " - " + end.toUTCString();
	}
	
	@Override
	public int hashCode() {
		// Hashes the text form so that it stays consistent with equals.
		return toString().hashCode();
	}
	
	@Override
	public boolean equals(Object object) {
		if (object instanceof NEPeriod) {
			// Two periods are equal only when their string forms match, so equality is only as
			// precise as NECalendarDate.toString.
			return toString().equals(object.toString());
		} else {
			return false;
		}
	}
	
	@Override
	public int compareTo(NEPeriod otherPeriod) {
		// Sorts by begin first and uses end only to break ties.
		if (begin.equals(otherPeriod.begin)) {
			return end.compareTo(otherPeriod.end);
		} else {
			return begin.compareTo(otherPeriod.begin);
		}
	}
	
	/**
	 * Expands this period with one other period, if needed.
	 * @param otherPeriod The period to expand with.
	 * @return A period covering both dates.
	 */
	public NEPeriod expand(NEPeriod otherPeriod) {
		// The result also covers any gap between the two periods.
		return new NEPeriod(begin.after(otherPeriod.begin) ? (NECalendarDate) otherPeriod.begin.clone() : (NECalendarDate) begin.clone(),
							end.before(otherPeriod.end) ? (NECalendarDate) otherPeriod.end.clone() : (NECalendarDate) end.clone());
	}
	
	/**
	 * 
	 * @param date
	 * @return NEPeriod The period between this period and the date, or null if the date is not outside this period.
	 */
	public NEPeriod getNeighbour(NECalendarDate date) {	
		if (date == null) {
			return null;
		}
		
		// A date equal to the end touches this period, so there is no period between them.
		if (end.before(date)) {
			NECalendarDate begin = (NECalendarDate) end.clone();
			NECalendarDate end = (NECalendarDate) date.clone();
			return new NEPeriod(begin, end);
		} else if (this.after(date)) {
			NECalendarDate begin = (NECalendarDate) date.clone();
			NECalendarDate end = (NECalendarDate) this.begin.clone();
			return new NEPeriod(begin, end);
		}
		return null;
	}
	
	/**
	 * Gets the complementary period before.
	 * @param otherPeriod
	 * @return cloned begin to otherPeriod.begin or this
	 */
	public NEPeriod complementaryBefore(NEPeriod otherPeriod) {
		// Returns null unless this period starts strictly before the other one.
		if (begin.before(otherPeriod.begin) == false) {
			return null;
		}
		
		return new NEPeriod((NECalendarDate) begin.clone(),
				end.before(otherPeriod.begin) ? (NECalendarDate) end.clone() : (NECalendarDate) otherPeriod.begin.clone());
	}
	
	/**
	 * Gets the complementary period after.
	 * @param otherPeriod
	 * @return otherPeriod.end to cloned this.end.
	 */
	public NEPeriod complementaryAfter(NEPeriod otherPeriod) {
		if (end.after(otherPeriod.end) == false) {
			return null;
		}
		
		// Starts at the later of this begin and the other end.
		return new NEPeriod(begin.after(otherPeriod.end)? (NECalendarDate) begin.clone() : (NECalendarDate) otherPeriod.end.clone(), (NECalendarDate) end.clone());
	}
	
	/**
	 * Creates a period based on a String containing period information.
	 * @param data The string format is assumed to be			<br>
	 * <b>sbegin</b> - <b>send</b>.
	 * Spaces are allowed between <b>sbegin</b> and <b>-</b>	<br> 
	 * and between <b>-</b> and <b>send</b>.					<br>
	 */
	public static NEPeriod parse(String data) {
		// The dates are split at a '-' with a space beside it; a text without one, such as
		// "2006-2007", is split at every '-' with all spaces removed.
		String []sdates = data.trim().split("\\s+-\\s*|\\s*-\\s+");
		if (sdates.length == 1) {
			sdates = data.replaceAll(" ", "").split("-");
		}
		if (sdates.length != 2) {
			throw new IllegalArgumentException("Cannot parse string to period: " + data);
		}
		
		NECalendarDate begin = new NECalendarDate(sdates[0]);
		NECalendarDate end = new NECalendarDate(sdates[1]);
		return new NEPeriod(begin, end);
	}
	
	@Override
	protected NEPeriod clone() {
		NECalendarDate newBegin = (NECalendarDate) begin.clone();
		NECalendarDate newEnd = (NECalendarDate) end.clone();
		// Goes through the validating constructor, so the copy is checked again.
		return new NEPeriod(newBegin, newEnd);
	}

	public NEPeriodSet getDiff(NEPeriod otherPeriod) {
		return new NEPeriodSet(this).getDiff(new NEPeriodSet(otherPeriod));
	}
	
	public void set(int field, int value) {
		// Both dates are changed before checkDates runs, so if it throws, the period keeps the
		// new, invalid values.
		begin.set(field, value);
		end.set(field, value);
		checkDates();
	}
}
