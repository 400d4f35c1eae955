package com.hp.tpd.metrics;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDStatsManagerIfc;
import com.tpd.inform.data.exception.TPDException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host server's metrics service: a named metric over instances of T (here the
 * storage arrays), either sampled on a schedule or fetched on demand from System Reporter.
 */
public class Metric<T> {

   /**
    * Chooses the instances whose history {@link Metric#getSeries(TimeRange, InstanceFilter)}
    * fetches.
    */
   public interface InstanceFilter<T> {
      boolean accept(T instance);
   }

   private final Class<T> type;
   private final String name;
   private final MetricFactory.SRAdapter<T> adapter;
   private final Map<T, DataSeries> series = new ConcurrentHashMap<>();

   Metric(Class<T> type, String name, MetricFactory.SRAdapter<T> adapter) {
      this.type = type;
      this.name = name;
      this.adapter = adapter;
   }

   Class<T> getType() {
      return type;
   }

   String getName() {
      return name;
   }

   /**
    * @return the live map of sampled series; an instance appears once it has a point
    */
   public Map<T, DataSeries> getSeries() {
      return series;
   }

   /**
    * Fetches the last {@code range} of history of every instance the filter accepts.
    *
    * @throws RuntimeException wrapping the TPDException of a failed fetch
    */
   public Map<T, DataSeries> getSeries(TimeRange range, InstanceFilter<T> filter) {
      long end = System.currentTimeMillis();
      TPDStatsManagerIfc stats = TPDApi.getInstance().getStatsManager();
      Map<T, DataSeries> result = new LinkedHashMap<>();
      for (T instance : MetricFactory.instances(type)) {
         if (filter.accept(instance)) {
            try {
               result.put(instance, adapter.fetch(end - range.toMillis(), end, stats, instance, name));
            } catch (TPDException e) {
               throw new RuntimeException(e);
            }
         }
      }
      return result;
   }
}
