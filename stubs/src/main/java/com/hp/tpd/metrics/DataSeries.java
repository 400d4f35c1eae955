package com.hp.tpd.metrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host server's metrics service: the samples of a metric for one instance,
 * oldest first. The sampler appends to it while readers iterate it.
 */
public class DataSeries {

   private final List<DataPoint> points = new CopyOnWriteArrayList<>();

   public void addPoint(DataPoint point) {
      points.add(point);
   }

   /**
    * @return the live list of points, safe to iterate while the sampler appends
    */
   public List<DataPoint> getPoints() {
      return points;
   }
}
