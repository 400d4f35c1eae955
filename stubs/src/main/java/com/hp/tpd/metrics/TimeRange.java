package com.hp.tpd.metrics;

/**
 * Stand-in for the host server's metrics service: the time windows a metric's history can be
 * asked for, each knowing its length.
 */
public enum TimeRange {
   ONE_HOUR(1), THREE_HOURS(3), FOUR_HOURS(4), SIX_HOURS(6), TWELVE_HOURS(12), ONE_DAY(24),
   THREE_DAYS(3 * 24), ONE_WEEK(7 * 24), TWO_WEEKS(14 * 24), ONE_MONTH(30 * 24),
   THREE_MONTHS(90 * 24), SIX_MONTHS(180 * 24), TWELVE_MONTHS(365 * 24);

   private final long hours;

   TimeRange(long hours) {
      this.hours = hours;
   }

   /**
    * @return the length of the window in milliseconds
    */
   public long toMillis() {
      return hours * 3600000L;
   }
}
