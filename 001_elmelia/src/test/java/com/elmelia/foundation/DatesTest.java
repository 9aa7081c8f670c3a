/*
 * Tests NECalendarDate, the NECalendarUtil time-change helpers, NEPeriod, NEPeriodSet,
 * NEDateFormat and Reference.getObjectValues. The class sets the JVM default zone to UTC for its
 * run, so text without an offset is read as UTC and printed with +00:00. Berlin is used only where
 * a date is moved into it explicitly.
 */
package com.elmelia.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmelia.foundation.text.NEDateFormat;
import com.elmelia.util.NECalendarUtil;
import com.elmelia.xml.object.Reference;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Dates, periods, period sets and date formats, in a JVM whose zone is UTC.
 */
public class DatesTest {

	/**
	 * A zone with daylight saving, needed for the time-change tests.
	 */
	private static final TimeZone BERLIN = TimeZone.getTimeZone("Europe/Berlin");
	/**
	 * Saved so restore can give later test classes their original zone.
	 */
	private static TimeZone defaultZone;

	@BeforeClass
	public static void utc() {
		defaultZone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@AfterClass
	public static void restore() {
		TimeZone.setDefault(defaultZone);
	}

	private static NECalendarDate berlin(String utc) {
		// Parses the text as UTC, through the default zone, and keeps the same instant in Berlin;
		// in winter 01:00 UTC becomes 02:00 local.
		return new NECalendarDate(new NECalendarDate(utc).getTimeInMillis(), BERLIN);
	}

	@Test
	public void calendarDateFieldsAndOffsets() throws Exception {
		NECalendarDate base = new NECalendarDate();
		// Month 3 comes out as 03, so dateWith counts months from 1, unlike Calendar.MONTH.
		assertEquals("2006-03-15T08:00:00+00:00", base.dateWith(2006, 3, 15, 8, 0, 0).toUTCString());
		assertEquals("2006-12-31T08:00:00+00:00", base.dateWith(2006, 12, 31, 8, 0, 0).toUTCString());

		NECalendarDate newYork = new NECalendarDate("2006-12-31T10:30:15-05:00");
		// An offset of -05:00 is the same instant five hours later in UTC: 10:30 becomes 15:30.
		assertEquals(new NECalendarDate("2006-12-31T15:30:15+00:00").getTimeInMillis(), newYork.getTimeInMillis());
		assertEquals(-5, newYork.getTimeZoneHourOffset());
		// Printing in UTC and parsing again keeps the instant.
		assertEquals(newYork.getTimeInMillis(), new NECalendarDate(newYork.toUTCString()).getTimeInMillis());
		assertEquals(new NECalendarDate("2006-12-31T09:30:15+00:00").getTimeInMillis(),
				new NECalendarDate("2006-12-31T10:30:15+01:00").getTimeInMillis());

		NECalendarDate ten = new NECalendarDate("2007-01-01T10:00:00");
		NECalendarDate seven = new NECalendarDate("2007-01-01T07:00:00");
		// For 10:00 minus 07:00, both HOUR_OF_DAY and HOUR give 3.
		assertEquals(3, ten.getDifference(seven, Calendar.HOUR_OF_DAY));
		assertEquals(3, ten.getDifference(seven, Calendar.HOUR));
	}

	@Test
	public void timeChangesAreFoundInTheDatesOwnZone() {
		// On the same spring change day, 01:00 UTC gives 1 but 03:00 UTC gives 0, so the result
		// depends on the hour, not only the day.
		assertEquals(1, NECalendarUtil.getTimeZoneChanging(berlin("2007-03-25T01:00:00")));
		assertEquals(0, NECalendarUtil.getTimeZoneChanging(berlin("2007-03-25T03:00:00")));
		assertEquals(-1, NECalendarUtil.getTimeZoneChanging(berlin("2007-10-28T01:00:00")));

		// Searching from an evening before the change, the result is the first local hour after
		// it, printed with the new offset.
		assertEquals("2007-03-25T03:00:00+02:00",
				NECalendarUtil.getTimeChange(BERLIN, berlin("2007-03-24T22:00:00"), null).toUTCString());
		assertEquals("2007-10-28T02:00:00+01:00",
				NECalendarUtil.getTimeChange(BERLIN, berlin("2007-10-27T21:00:00"), null).toUTCString());

		// 01:00 UTC on the autumn change day is 02:00 winter time, the first winter hour; 02:00
		// UTC is 03:00 and is not.
		assertTrue(NECalendarUtil.firstHourInWinterTime(berlin("2007-10-28T01:00:00")));
		assertFalse(NECalendarUtil.firstHourInWinterTime(berlin("2007-10-28T02:00:00")));
	}

	@Test
	public void periodsToMonthAndFromText() {
		NEPeriod period = new NEPeriod(new NECalendarDate("2007-03-15T10:30:15"), new NECalendarDate("2007-03-20T10:30:15"));
		// With hour 6, months run from 06:00 on the first: a period inside March gives March 1
		// 06:00 to April 1 06:00.
		NEPeriod month = period.toMonth(6);
		assertEquals("2007-03-01T06:00:00+00:00", month.getBegin().toUTCString());
		assertEquals("2007-04-01T06:00:00+00:00", month.getEnd().toUTCString());
		NEPeriod onBoundary = new NEPeriod(new NECalendarDate("2007-03-01T06:00:00"), new NECalendarDate("2007-03-20T10:30:15"));
		// A begin exactly on the boundary stays in that month rather than moving to the one
		// before.
		assertEquals("2007-03-01T06:00:00+00:00", onBoundary.toMonth(6).getBegin().toUTCString());
		assertNull(onBoundary.getNeighbour(onBoundary.getEnd()));

		// Text with only a date is read as midnight UTC.
		NEPeriod days = NEPeriod.parse("2006-01-01 - 2006-02-01");
		assertEquals("2006-01-01T00:00:00+00:00", days.getBegin().toUTCString());
		assertEquals("2006-02-01T00:00:00+00:00", days.getEnd().toUTCString());
		assertEquals("2006-01-01T10:00:00+00:00",
				NEPeriod.parse("2006-01-01T10:00:00 - 2006-02-01T12:00:00").getBegin().toUTCString());
		// toString and parse round-trip to an equal period.
		assertEquals(period, NEPeriod.parse(period.toString()));
		// For a span of two years, the end is the start of the second year.
		assertEquals("2007-01-01T00:00:00+00:00", NEPeriod.parse("2006-2007").getEnd().toUTCString());
	}

	@Test
	public void automergeTakesEveryPeriodTheNewOneReaches() {
		// The new period covers all three days, so with automerge they collapse into exactly that
		// period.
		NEPeriodSet wide = days(true);
		wide.add(new NEPeriod(2007, 1, 10, 2007, 1, 20));
		assertEquals(1, wide.size());
		assertEquals(new NEPeriod(2007, 1, 10, 2007, 1, 20), wide.first());

		NEPeriodSet middle = days(true);
		// This period overlaps all three, so they merge into their union, from the first begin to
		// the last end.
		middle.add(new NEPeriod(2007, 1, 12, 2007, 1, 15));
		assertEquals(1, middle.size());
		assertEquals(new NEPeriod(2007, 1, 11, 2007, 1, 16), middle.first());

		NEPeriodSet apart = days(true);
		// It touches none of the three, so it is simply added beside them.
		apart.add(new NEPeriod(2007, 1, 20, 2007, 1, 21));
		assertEquals(4, apart.size());

		NEPeriodSet unmerged = days(false);
		// Without automerge, nothing merges even when periods overlap.
		unmerged.add(new NEPeriod(2007, 1, 10, 2007, 1, 20));
		assertEquals(4, unmerged.size());
	}

	/**
	 * Three one-day periods, each with a one-day gap to the next.
	 */
	private static NEPeriodSet days(boolean automerge) {
		NEPeriodSet set = new NEPeriodSet(automerge);
		set.add(new NEPeriod(2007, 1, 11, 2007, 1, 12));
		set.add(new NEPeriod(2007, 1, 13, 2007, 1, 14));
		set.add(new NEPeriod(2007, 1, 15, 2007, 1, 16));
		return set;
	}

	@Test
	public void dateFormatsTakeUpperCaseSecondsAndInsertInPatternOrder() {
		// Upper-case SS is read as seconds here, where SimpleDateFormat would read milliseconds.
		NEDateFormat format = new NEDateFormat("HH:mm:SS");
		NECalendarDate date = new NECalendarDate("2007-03-11T07:08:09");
		assertEquals("07:08:09", format.format(date));
		assertEquals(9, format.parseString("07:08:09").getSecond());

		assertEquals("25.03.2007", new NEDateFormat("dd.MM.yyyy").format(new NECalendarDate("2007-03-25")));
		// YYYY and DD are accepted as year and day of month as well.
		assertEquals("2007-03-25", new NEDateFormat("YYYY-MM-DD").parseString("2007-03-25").toUTCString().substring(0, 10));

		Map<String, String> values = new HashMap<String, String>();
		values.put("yy", "2007");
		values.put("MM", "03");
		values.put("dd", "11");
		// Values are placed in pattern order; the four-digit value given for yy replaces the
		// two-digit year.
		assertEquals("11.03.2007", new NEDateFormat("dd.MM.yy").insert(values, "11.03.07"));
	}

	@Test
	public void objectValuesShowPrivateFields() throws Exception {
		Reference reference = new Reference();
		reference.setObject_id("4711");
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// System.err is captured so the test can check that getObjectValues prints nothing to it;
		// the finally block restores it before that check.
		System.setErr(new PrintStream(err));
		try {
			// The private field shows up with its name, type and value in this tab-separated form.
			assertTrue(reference.getObjectValues().contains("Attribute: object_id\tType: java.lang.String\tValue: 4711;"));
		} finally {
			System.setErr(old);
		}
		assertEquals("", err.toString());
	}
}
