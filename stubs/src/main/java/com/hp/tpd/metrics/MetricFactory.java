package com.hp.tpd.metrics;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDStatsManagerIfc;
import com.tpd.inform.data.exception.TPDException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host server's metrics service: defines metrics over the storage arrays and
 * samples the scheduled ones on a daemon thread, keeping a bounded series per array.
 */
public final class MetricFactory {

   private static final Logger LOG = Logger.getLogger(MetricFactory.class.getName());

   private static final Map<String, Metric<?>> METRICS = new ConcurrentHashMap<>();

   private static final ScheduledExecutorService SAMPLER =
         Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "metric-sampler");
            thread.setDaemon(true);
            return thread;
         });

   /**
    * Takes one sample of a scheduled metric for one instance; null means no point.
    */
   public abstract static class GenericMetricAdapter<T> {
      public abstract Map<?, ?> sample(T instance, String statsName);
   }

   /**
    * Fetches the history of an on-demand metric for one instance between two times (ms).
    */
   public abstract static class SRAdapter<T> {
      public abstract DataSeries fetch(long beginMs, long endMs, TPDStatsManagerIfc statsMgr,
            T instance, String statName) throws TPDException;
   }

   private MetricFactory() {
   }

   /**
    * @return the metric defined under that name, or null before it is defined
    */
   @SuppressWarnings("unchecked")
   public static <T> Metric<T> getAndExpressInterestedIn(String name) {
      return (Metric<T>) METRICS.get(name);
   }

   /**
    * Defines an on-demand metric whose history the adapter fetches.
    */
   public static <T> Metric<T> defineMetric(Class<T> type, String statName, SRAdapter<T> adapter) {
      Metric<T> metric = new Metric<>(type, statName, adapter);
      METRICS.put(statName, metric);
      return metric;
   }

   /**
    * Defines one sampled metric per name: every {@code frequencyMs} (the first time at once) the
    * adapter samples each array, and each array keeps at most {@code maxSamples} points.
    */
   public static <T> Map<String, Metric<T>> defineMetric(Class<T> type,
         GenericMetricAdapter<T> adapter, long frequencyMs, int maxSamples, String[] names) {
      Map<String, Metric<T>> defined = new LinkedHashMap<>();
      for (String name : names) {
         Metric<T> metric = new Metric<>(type, name, null);
         METRICS.put(name, metric);
         defined.put(name, metric);
         SAMPLER.scheduleAtFixedRate(() -> sample(metric, adapter, maxSamples), 0, frequencyMs,
               TimeUnit.MILLISECONDS);
      }
      return defined;
   }

   private static <T> void sample(Metric<T> metric, GenericMetricAdapter<T> adapter,
         int maxSamples) {
      try {
         for (T instance : instances(metric.getType())) {
            Map<?, ?> values = adapter.sample(instance, metric.getName());
            if (values != null) {
               DataSeries series = metric.getSeries().computeIfAbsent(instance, i -> new DataSeries());
               series.addPoint(new DataPoint(System.currentTimeMillis(), values));
               while (series.getPoints().size() > maxSamples) {
                  series.getPoints().remove(0);
               }
            }
         }
      } catch (RuntimeException e) {
         // a failed run must not cancel the schedule
         LOG.log(Level.WARNING, "sampling " + metric.getName() + " failed", e);
      }
   }

   /**
    * @return the storage arrays of the inform API that are instances of the type
    */
   static <T> List<T> instances(Class<T> type) {
      List<T> list = new ArrayList<>();
      for (Object array : TPDApi.getInstance().getArrayManager().getAllArrays()) {
         if (type.isInstance(array)) {
            list.add(type.cast(array));
         }
      }
      return list;
   }
}
