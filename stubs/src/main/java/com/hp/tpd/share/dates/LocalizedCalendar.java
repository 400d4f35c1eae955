package com.hp.tpd.share.dates;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Stand-in for the host server's shared library: a calendar value (possibly null) sent to the
 * client with its date and time formatted for the server's locale.
 */
public class LocalizedCalendar {

   private final Calendar calendar;

   public LocalizedCalendar(Calendar calendar) {
      this.calendar = calendar;
   }

   public Calendar getCalendar() {
      return calendar;
   }

   /**
    * @return the date and time in the default locale's medium style, null without a calendar
    */
   public String getLocalizedDatetime() {
      if (calendar == null) {
         return null;
      }
      DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
      format.setTimeZone(calendar.getTimeZone());
      return format.format(calendar.getTime());
   }
}
