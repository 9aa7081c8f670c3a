/*
 * Measures hour spans between NECalendarDate values and finds where a time zone's offset changes,
 * as at daylight saving transitions. hoursInDay and getHourIndex divide elapsed epoch milliseconds
 * by 3,600,000, so they count real hours, not clock hours. getTimeChange steps hour by hour
 * through a range and asks getTimeZoneChanging whether each hour's offset differs from the hour
 * before it.
 */
package com.elmelia.util;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.foundation.NEException;

import java.util.TimeZone;

public class NECalendarUtil {
    public int getDifference(int comparsion, NECalendarDate oDate1, NECalendarDate oDate2) throws NEException {
        return oDate1.getDifference(oDate2, comparsion);
    }

    /**
     * Get count of hours of day
     *
     * @param beginDay NECalendarDate
     * @return int
     */
    public static int hoursInDay(NECalendarDate beginDay) {
        // A null or infinite date gives 0. Because the span is in epoch milliseconds, a normal day
        // gives 24, a spring-forward day 23 and a fall-back day 25.
        if (beginDay != null && !beginDay.isInfinite()) {
            long thisDay = beginDay.getTimeInMillis();
            NECalendarDate oneDayAfter = beginDay.dateByAdding(0, 0, 1, 0, 0, 0);

            long nextDay = oneDayAfter.getTimeInMillis();
            return (int) ((nextDay - thisDay) / 3600000L);
        }
        return 0;
    }

    public static int getHourIndex(NECalendarDate base, NECalendarDate current) {
        if (base != null && current != null) {
            long baseMillis = 0;
            if (base != null)
                baseMillis = base.getTimeInMillis();
            long currentMillis = current.getTimeInMillis();
            if (current != null)
                currentMillis = current.getTimeInMillis();
            // Integer division truncates toward zero: 90 minutes after base gives 1, and 30
            // minutes before base gives 0.
            return (int) ((currentMillis - baseMillis) / 3600000L);
        } else
            return 0;
    }

    /**
     * Copies are built so dt itself is not changed. The result is nonzero only when
     * getTimeZoneHourOffset differs between dt and one hour earlier, that is, when the offset
     * changed within that hour.
     */
    public static int getTimeZoneChanging(NECalendarDate dt) {
        NECalendarDate thisHour = new NECalendarDate();
        thisHour.setTimeZone(dt.getTimeZone());
        thisHour.setTimeInMillis(dt.getTimeInMillis());
        NECalendarDate previousHour = new NECalendarDate();
        previousHour.setTimeZone(dt.getTimeZone());
        previousHour.setTimeInMillis(dt.getTimeInMillis() - 3600000l);
        int thisTZ = thisHour.getTimeZoneHourOffset();
        int previousTZ = previousHour.getTimeZoneHourOffset();
        return thisTZ - previousTZ;
    }

    /**
     * Returns true, if hour is first hour in winter
     *
     * @param thisHour NECalendarDate
     * @return boolean
     */
    public static boolean firstHourInWinterTime(NECalendarDate thisHour) {
        NECalendarDate previousHour = new NECalendarDate();
        previousHour.setTimeZone(thisHour.getTimeZone());
        previousHour.setting(thisHour);
        previousHour.adding(0, 0, 0, -1, 0, 0);
        // True only when the zone observes daylight time, the hour before was in daylight time,
        // and this hour is not.
        if (thisHour.getTimeZone().useDaylightTime() && previousHour.inDaylightTime() && !thisHour.inDaylightTime())
            return true;
        else
            return false;
    }

    /**
     * Get the first hour after the time zone offset changed
     *
     * @param timezone TimeZone
     * @param begin    NECalendarDate
     * @param end      NECalendarDate
     * @return NECalendarDate
     */
    public static NECalendarDate getTimeChange(TimeZone timezone,
                                               NECalendarDate begin, NECalendarDate end) {
        NECalendarDate myEnd = new NECalendarDate();
        NECalendarDate myBegin = new NECalendarDate();
        int tempOffset = 0;

        if (timezone != null) {
            myEnd.setTimeZone(timezone);
            myBegin.setTimeZone(timezone);
        }

        // A null begin returns null. Without an end the search covers 25 hours, enough for a full
        // fall-back day.
        if (begin != null) {
            // Setting myBegin with begin
            myBegin.setTimeInMillis(begin.getTimeInMillis());

            // Check date end (adding 25h)
            if (end == null)
                myEnd.setTimeInMillis(begin.dateByAdding(0, 0, 0, 25, 0, 0)
                        .getTimeInMillis());
            else
                myEnd.setTimeInMillis(end.getTimeInMillis());

            // The search runs only when begin and end fall on opposite sides of daylight time. It
            // checks hours from begin plus one onward, never begin itself, and returns the first
            // hour whose offset changed, or null.
            if (myBegin.inDaylightTime() != myEnd.inDaylightTime()) {
                while (myBegin.before(myEnd)) {
                    myBegin.adding(0, 0, 0, 1, 0, 0);
                    tempOffset = getTimeZoneChanging(myBegin);
                    if (tempOffset != 0)
                        return myBegin;
                }
            }
        }
        return null;
    }

}
