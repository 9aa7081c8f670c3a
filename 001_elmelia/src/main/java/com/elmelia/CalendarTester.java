/*
 * Exercises NECalendarDate, NEDateFormat and NECalendarUtil by printing dates, time-zone offsets
 * and daylight-saving flags around clock changes, mostly in Europe/Berlin or in the zone a new
 * NECalendarDate starts with. Each method builds its own dates and moves them either in place with
 * adding or through dateByAdding, which yields a result that is then used. toUTCString is printed
 * next to getOffset values so the output can be read across a switch. main calls only testLocal;
 * no state is shared between the methods.
 */
package com.elmelia;

import com.elmelia.foundation.NECalendarDate;
import com.elmelia.foundation.text.NEDateFormat;
import com.elmelia.util.NECalendarUtil;

import java.util.TimeZone;

public class CalendarTester {
    public static void main(String[] args) {
        CalendarTester tester = new CalendarTester();
        tester.testLocal();
    }

    public void testLocal() {
        NECalendarDate local = new NECalendarDate();
        // The string has no offset, so its UTC text is printed before and after
        // localize(TimeZone.getDefault()) to make any shift of the instant visible.
        NECalendarDate date = new NECalendarDate("2007-03-24T04");
        System.out.println("UTC: "+date.toUTCString());
        date.localize(TimeZone.getDefault());
        System.out.println("UTC: "+date.toUTCString());
        // setting then overwrites the fields, and time is read right after. The printed offset
        // therefore belongs to the 6:00 value, not to the parsed one.
        date.setting(2007, 3, 24, 6, 0, 0);
        long time = date.getTimeInMillis(); 
        System.out.println("==================== Test local ==========================");
        System.out.println("==================== zu Sommerzeit ==========================");
        System.out.println("Zone: "+date.getTimeZone().toString());
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        System.out.println("UTC: "+date.toUTCString());
        // Each pass moves date one hour forward in place and copies that instant into local, so
        // getTimeZoneChanging is asked about 24 consecutive hours. The offset printed after the
        // loop is for the instant 24 hours after the start.
        for (int b = 0; b < 24; b++) {
            date.adding(0,0,0,1,0,0);
            local.setTimeInMillis(date.getTimeInMillis());
            System.out.println("UTC: "+date.toUTCString() + " ist: "+NECalendarUtil.getTimeZoneChanging(local));
        }
        time = date.getTimeInMillis(); 
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        
        date = new NECalendarDate();
        date.setting(2007, 10, 27, 6, 0, 0);
        time = date.getTimeInMillis(); 
        System.out.println("==================== zu Winterzeit ==========================");
        System.out.println("Zone: "+date.getTimeZone().toString());
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        System.out.println("UTC: "+date.toUTCString());
        int hour = 0, index = 0;
        // Unlike the loop above, dateByAdding is applied to date with b hours for each b from 0 to
        // 24, so all 25 results are measured from the same start. The offset printed after the
        // loop is taken from date again.
        for (int b = 0; b < 25; b++) {
            hour = b + 1;
            NECalendarDate update = date.dateByAdding(0,0,0,b,0,0);
            // index latches at 1 on the first hour whose getTimeZoneChanging result is negative
            // and is never reset, so from then on realhour is hour plus one. For example, if b = 3
            // is the first negative one, that line prints hour 4 and realhour 5, and b = 4 prints
            // 5 and 6.
            if (NECalendarUtil.getTimeZoneChanging(update) < 0) {
                index = 1;
            }
            System.out.println("UTC: "+update.toUTCString() 
                                     + " realhour="+(hour+index)+" hour="+hour+" index="+b+" ist: "+NECalendarUtil.getTimeZoneChanging(update));
        }
        time = date.getTimeInMillis(); 
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        
        
    }

    public void testUtil() {
        System.out.println("==================== Test Util ==========================");
        // hoursInDay is asked about the same literal in three ways. First it is asked as parsed
        // with +01:00. Then it is asked after setTimeZone to Europe/Berlin on that object. Last,
        // it is asked on a separate Berlin date given the parsed instant through setTimeInMillis,
        // so differences come only from the attached zone and how it was attached.
        NECalendarDate aDate = new NECalendarDate("2005-03-26T06:00:00+01:00");
        System.out.println(aDate.toUTCString()+" has hours next day = "
                                                                      +NECalendarUtil.hoursInDay(aDate));
        aDate.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        System.out.println(aDate.toUTCString()+" has hours next day = "
                                                                      +NECalendarUtil.hoursInDay(aDate));
        NECalendarDate bDate = new NECalendarDate("2005-03-26T06:00:00+01:00");
        System.out.println(bDate.toUTCString()+" has hours next day = "
                                                                      +NECalendarUtil.hoursInDay(bDate));
        NECalendarDate date = new NECalendarDate();
        date.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        date.setTimeInMillis(bDate.getTimeInMillis());
        System.out.println(date.toUTCString()+" has hours next day = "
                                                                      +NECalendarUtil.hoursInDay(date));
        
        // The short "+01" offset form is parsed here for comparison with the "+01:00" form above.
        bDate = new NECalendarDate("2005-03-26T06:00:00+01");
        System.out.println(bDate.toUTCString()+" has hours next day = "
                                                                      +NECalendarUtil.hoursInDay(bDate));
        bDate.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        System.out.println(bDate.toUTCString()+" has hours next day = "
                                                                      +NECalendarUtil.hoursInDay(bDate));
        // date starts from bDate's instant with a zero offset added. The loop moves date one hour
        // per pass, and getHourIndex receives bDate first and the moved date second.
        date = bDate.dateByAdding(0,0,0,0,0,0);
        for (int a = 0; a < 24; a++) {
           
            date.adding(0,0,0,1,0,0);
            System.out.println("date: "+date.toUTCString()
                                           +" ;pos: "+NECalendarUtil.getHourIndex(bDate,date));
        }
        
        
        
    }

    public void testFormat() {
        System.out.println("==================== Test Format ==========================");
        NECalendarDate aDate = new NECalendarDate("2005-03-26T06:00:00+01:00");
        NEDateFormat formatter = new NEDateFormat("MM.YYYY;");
        // The formatted value is printed before each change of one in adding's second argument and
        // once more after the loop, so 24 steps give 25 lines.
        for (int a = 0; a < 24; a++) {
           
            System.out.println("Format MM.YYYY; => "+formatter.format(aDate));
            aDate.adding(0,1,0,0,0,0);
        }
        System.out.println("Format MM.YYYY; => "+formatter.format(aDate));
    }



    public void testA() {
        System.out.println("==================== Test A ==========================");
        // Starting at midnight +01 on 2005-03-27, the 24 hourly steps cover the day on which
        // Europe/Berlin moved from +01 to +02 that year.
        String uts = "2005-03-27T00:00:00+01";
        NECalendarDate udate = new NECalendarDate(uts);
        long utime = udate.getTimeInMillis(); 
        System.out.println("UTC GMT: "+udate.toUTCString());
        System.out.println("Zone: "+udate.getTimeZone().toString());
        System.out.println("offset TimeZone: "+udate.getTimeZone().getOffset(utime));
        System.out.println("useDaylightTime: "+udate.getTimeZone().useDaylightTime());
        NECalendarDate date = new NECalendarDate();
        TimeZone tz = TimeZone.getTimeZone("Europe/Berlin");
        // date holds the same instant as udate but in Europe/Berlin, so each printed pair is one
        // instant rendered under the parsed zone and under Berlin rules.
        date.setTimeZone(tz);
        date.setTimeInMillis(utime);
        long time = date.getTimeInMillis(); 
        System.out.println("UTC LOC: "+date.toUTCString());
        System.out.println("Zone: "+date.getTimeZone().toString());
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        for (int a = 0; a < 24; a++) {
           
            // Only udate is advanced, and date follows it by copying the millisecond value. This
            // keeps both on one instant even where their zones disagree about wall-clock time.
            udate.adding(0,0,0,1,0,0);
            date.setTimeInMillis(udate.getTimeInMillis());
            System.out.println("UTC GMT: "+udate.toUTCString()+" ;UTC LOC: "+date.toUTCString());
        }
        
    }

    public void testB() {
        System.out.println("==================== Test B ==========================");
        // Same walk as testA, but on 2005-10-30, the day Berlin went back from +02 to +01, so one
        // Berlin wall-clock hour occurs twice within the 24 steps.
        String uts = "2005-10-30T00:00:00+01";
        NECalendarDate udate = new NECalendarDate(uts);
        long utime = udate.getTimeInMillis(); 
        System.out.println("UTC GMT: "+udate.toUTCString());
        System.out.println("Zone: "+udate.getTimeZone().toString());
        System.out.println("offset TimeZone: "+udate.getTimeZone().getOffset(utime));
        System.out.println("useDaylightTime: "+udate.getTimeZone().useDaylightTime());
        NECalendarDate date = new NECalendarDate();
        TimeZone tz = TimeZone.getTimeZone("Europe/Berlin");
        date.setTimeZone(tz);
        date.setTimeInMillis(utime);
        long time = date.getTimeInMillis(); 
        System.out.println("UTC LOC: "+date.toUTCString());
        System.out.println("Zone: "+date.getTimeZone().toString());
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        for (int a = 0; a < 24; a++) {
           
            udate.adding(0,0,0,1,0,0);
            date.setTimeInMillis(udate.getTimeInMillis());
            System.out.println("UTC GMT: "+udate.toUTCString()+" ;UTC LOC: "+date.toUTCString());
        }
        
    }


    public void testBoth() {
        System.out.println("==================== Test ==========================");
        // 02:00 at +01 is 01:00 UTC, the instant Berlin switched to +02 in 2005.
        String uts = "2005-03-27T02:00:00+01";
        NECalendarDate udate = new NECalendarDate(uts);
        long utime = udate.getTimeInMillis(); 
        System.out.println("Zone: "+udate.getTimeZone().toString());
        System.out.println("offset TimeZone: "+udate.getTimeZone().getOffset(utime));
        System.out.println("useDaylightTime: "+udate.getTimeZone().useDaylightTime());
        System.out.println("UTC: "+udate.toUTCString());
        NECalendarDate date = new NECalendarDate();
        // The second date gets that instant without setTimeZone, so its printed zone and offset
        // come from whatever a new NECalendarDate starts with.
        date.setTimeInMillis(utime);
        long time = date.getTimeInMillis(); 
        System.out.println("Zone: "+date.getTimeZone().toString());
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        System.out.println("UTC: "+date.toUTCString());
        
    }

    public void testGMT() {
        NECalendarDate date = new NECalendarDate("2011-03-01T00:00:00+01");
        long time = date.getTimeInMillis(); 
        System.out.println("==================== Test GMT ==========================");
        System.out.println("==================== zu Sommerzeit ==========================");
        System.out.println("Zone: "+date.getTimeZone().toString());
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        System.out.println("UTC: "+date.toUTCString());
        // Thirty-one one-day steps from 2011-03-01 cross the spring switch. The offsets printed
        // before and after the run show whether date's own zone changed its offset over that span.
        for (int a = 0; a < 31; a++) {
            date.adding(0,0,1,0,0,0);
            System.out.println("UTC: "+date.toUTCString());
        }
        time = date.getTimeInMillis(); 
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        
        // setting reuses the same object for the autumn run, which again takes 31 one-day steps
        // and prints the offset at both ends.
        date.setting(2011, 10, 1, 0, 0, 0); 
        time = date.getTimeInMillis(); 
        System.out.println("==================== zu Winterzeit ==========================");
        System.out.println("Zone: "+date.getTimeZone().toString());
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        System.out.println("UTC: "+date.toUTCString());
        for (int a = 0; a < 31; a++) {
            date.adding(0,0,1,0,0,0);
            System.out.println("UTC: "+date.toUTCString());
        }
        time = date.getTimeInMillis(); 
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        
    }

    
    public void test() {
        NECalendarDate date = new NECalendarDate();
        // The two setting calls give two 2005 dates months apart, so getOffset at each instant can
        // be read against the zone's useDaylightTime flag.
        date.setting(2005, 1, 1, 10, 0, 0);
        System.out.println("date    UTC: "+date.toUTCString());
        
    
        long time = date.getTimeInMillis(); 
        long off = date.getTimeZone().getRawOffset();
    
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        System.out.println("Zone: "+date.getTimeZone().toString());
        date.setting(2005, 4, 20, 10, 0, 0);
        time = date.getTimeInMillis(); 
        off = date.getTimeZone().getRawOffset();
    
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        System.out.println("Zone: "+date.getTimeZone().toString());
    
        // This literal carries an explicit +00 offset, so the zone printed below shows what
        // parsing such an offset attaches.
        date = new NECalendarDate("2005-05-20T11:11:11+00");
    
        time = date.getTimeInMillis(); 
        off = date.getTimeZone().getRawOffset();
    
        System.out.println("offset TimeZone: "+date.getTimeZone().getOffset(time));
        System.out.println("useDaylightTime: "+date.getTimeZone().useDaylightTime());
        System.out.println("Zone: "+date.getTimeZone().toString());
    
        NEDateFormat formatter = new NEDateFormat("dd.MM.yyyy hh"); 
        // format each date, then parse the formatted string back
        for (int a = 1; a < 50; a++) {
          System.out.println("date        UTC: "+date.toUTCString());
          System.out.println("date FORMATIERT: "+formatter.format(date));
          // Each round adds one day and one hour, then replaces date with the result of parsing
          // its own formatted text. Any field the pattern leaves out, such as the 11:11 minutes
          // and seconds, is whatever parseString fills in, and the next round starts from that
          // parsed value.
          date = date.dateByAdding(0,0,1,1,0,0);
          System.out.println("new date    UTC: "+date.toUTCString());
          String dateStr = formatter.format(date);
          System.out.println("date string    : "+dateStr);
          date = formatter.parseString(dateStr);
          
        }
        
        // The two-field text "11.2005" is parsed once against date as reference and once with
        // none. The printed pair shows what each call fills in for the day and hour the text
        // lacks.
        date = formatter.parse(date, "11.2005"); 
        System.out.println("11.2005 mit date: "+date.toUTCString());
        
        date = formatter.parseString("11.2005"); 
        System.out.println("11.2005 ohne date: "+date.toUTCString());
        
        System.out.println("1: date mit format: "+formatter.format(date));
        // The first line uses the pattern given to the constructor, and the second passes its own
        // pattern for that single call.
        System.out.println("2: date mit format: "+formatter.format(date, "yyyy-MM-ddTHHmm"));

        System.out.println("UTC: "+date.toUTCString());
        // Here the text "02.03.05" is parsed against date together with an extra pattern argument,
        // "dd/MM".
        date = formatter.parse(date, "02.03.05", "dd/MM"); 
        System.out.println("UTC: "+date.toUTCString());
    
        // searchDate names +02:00 and begin names no offset, so the before, after and equals
        // checks show how the two compare when only one side carries a zone. Only the branches
        // whose test holds print anything.
        NECalendarDate searchDate = new NECalendarDate("2003-10-05T06:00:00+02:00");
        NECalendarDate begin = new NECalendarDate("2003-10-05T06:00:00");
        System.out.println("<");
        if (searchDate.before(begin))
          System.out.println("Vergleich before: "+searchDate.toUTCString()+" < "+begin.toUTCString());
        System.out.println(">");
        if (searchDate.after(begin))
          System.out.println("Vergleich after: "+searchDate.toUTCString()+" > "+begin.toUTCString());
        System.out.println("=");
        // When equals holds, both zones are printed too, so a match can be checked for whether the
        // zones also agree.
        if (searchDate.equals(begin)) {
          System.out.println("Vergleich equals: "+searchDate.toUTCString()+" = "+begin.toUTCString());
          System.out.println("Vergleich equals: "+searchDate.getTimeZone().toString()+"\n = "+begin.getTimeZone().toString());
        }
      }

      /**
       * Parses the short inputs "11.05" and "11" with dd.MM.yyyy and then with MM.yyyy. Each is
       * parsed once against a reference date from setting(2008, 4, 21, 10, 0, 0) and once with a
       * null reference, first as constructed and then after setReverseParsing(true). The printed
       * UTC strings show which missing fields come from the reference and how the short text is
       * mapped onto the pattern.
       */
      public void testDF() {
        NECalendarDate date = new NECalendarDate();

        NEDateFormat formatter = new NEDateFormat("dd.MM.yyyy");

        System.out.println("===== forward parsing dd.MM.yyyy =====");

        date.setting(2008,4,21,10,0,0);
        date = formatter.parse(date, "11.05");
        System.out.println("11.05 date: "+date.toUTCString());
        // The cast makes the null reference match parse's NECalendarDate parameter.
        date = formatter.parse((NECalendarDate)null, "11.05");
        System.out.println("11.05 date: "+date.toUTCString());
        // date was just replaced by the null-reference result, so the reference fields are set
        // again before the next input.
        date.setting(2008,4,21,10,0,0);
        date = formatter.parse(date, "11");
        System.out.println("11 date: "+date.toUTCString());
        date = formatter.parse((NECalendarDate)null, "11");
        System.out.println("11 date: "+date.toUTCString());

        System.out.println("===== reverse parsing dd.MM.yyyy =====");

        // setReverseParsing(true) stays on this formatter for the rest of the dd.MM.yyyy block.
        formatter.setReverseParsing(true);
        date.setting(2008,4,21,10,0,0);
        date = formatter.parse(date, "11.05");
        System.out.println("11.05 date: "+date.toUTCString());
        date = formatter.parse((NECalendarDate)null, "11.05");
        System.out.println("11.05 date: "+date.toUTCString());
        date.setting(2008,4,21,10,0,0);
        date = formatter.parse(date, "11");
        System.out.println("11 date: "+date.toUTCString());
        date = formatter.parse((NECalendarDate)null, "11");
        System.out.println("11 date: "+date.toUTCString());

        // A new formatter is built for MM.yyyy, so the reverse flag set above does not apply to it
        // until setReverseParsing is called on it again.
        formatter = new NEDateFormat("MM.yyyy");

        System.out.println("===== forward parsing MM.yyyy =====");

        date.setting(2008,4,21,10,0,0);
        date = formatter.parse(date, "11.05");
        System.out.println("11.05 date: "+date.toUTCString());
        date = formatter.parse((NECalendarDate)null, "11.05");
        System.out.println("11.05 date: "+date.toUTCString());
        date.setting(2008,4,21,10,0,0);
        date = formatter.parse(date, "11");
        System.out.println("11 date: "+date.toUTCString());
        date = formatter.parse((NECalendarDate)null, "11");
        System.out.println("11 date: "+date.toUTCString());

        System.out.println("===== reverse parsing MM.yyyy =====");

        formatter.setReverseParsing(true);
        date.setting(2008,4,21,10,0,0);
        date = formatter.parse(date, "11.05");
        System.out.println("11.05 date: "+date.toUTCString());
        date = formatter.parse((NECalendarDate)null, "11.05");
        System.out.println("11.05 date: "+date.toUTCString());
        date.setting(2008,4,21,10,0,0);
        date = formatter.parse(date, "11");
        System.out.println("11 date: "+date.toUTCString());
        date = formatter.parse((NECalendarDate)null, "11");
        System.out.println("11 date: "+date.toUTCString());
      }



}
