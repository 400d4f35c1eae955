package com.hp.tpd.metrics;

import java.util.Map;

/**
 * Stand-in for the host server's metrics service: one sample of a metric, the values taken at
 * one moment.
 */
public class DataPoint {

   private final long timestamp;
   private final Map<?, ?> values;

   public DataPoint(long timestampMs, Map<?, ?> values) {
      this.timestamp = timestampMs;
      this.values = values;
   }

   /**
    * @return when the sample was taken, in milliseconds since the epoch
    */
   public long getTimestamp() {
      return timestamp;
   }

   /**
    * @return the map given to the constructor
    */
   public Map<?, ?> getValues() {
      return values;
   }
}
