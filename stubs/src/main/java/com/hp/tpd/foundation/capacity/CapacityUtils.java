package com.hp.tpd.foundation.capacity;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.intercomm.SystemCommunicator;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacityWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.provisioning.TPDVolume;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ws.rs.core.UriInfo;

/**
 * Stand-in for the host server's capacity helpers: the capacity history of several systems as
 * chart series (from the system service's history) and the compaction of their volumes.
 */
public final class CapacityUtils {

   private CapacityUtils() {
   }

   /**
    * @param devTypeNames TPDDevType names
    * @param useSystemUnits not used: the figures are always in the given unit (GiB when null)
    * @return the series of the systems the session reaches and the array API knows (the valid
    *         systems), summed over them and the device types, within the range
    */
   public static HistoricalCapacityData getHistoricalCapacityData(List<String> systemWWNs, List<String> devTypeNames,
         TimeRange timeRange, boolean useSystemUnits, CapacityUnit capacityUnit, UriInfo uriInfo, String cookie,
         String acceptLanguages, String sessionToken) {
      CapacityUnit unit = capacityUnit == null ? CapacityUnit.GiB : capacityUnit;
      Collection<String> reached;
      try {
         reached = SessionCommunicator.getAccessibleSystems(uriInfo.getBaseUri(), sessionToken, false);
      } catch (BaseException e) {
         reached = List.of(); // no session: no valid system
      }
      List<String> deviceTypes = new ArrayList<>();
      devTypeNames.forEach(name -> deviceTypes.add(WrapperUtil.getDeviceType(TPDDevType.valueOf(name))));
      List<String> validSystems = new ArrayList<>();
      int withData = 0;
      for (String wwn : systemWWNs) {
         if (reached.contains(wwn)) {
            validSystems.add(wwn);
            if (!SystemCommunicator.getCapacityHistory(List.of(wwn), timeRange, deviceTypes).isEmpty()) {
               withData++;
            }
         }
      }
      List<HistoricalCapacityWrapperV1> samples = SystemCommunicator.getCapacityHistory(validSystems, timeRange,
            deviceTypes);
      long[][] total = new long[samples.size()][];
      long[][] allocated = new long[samples.size()][];
      for (int i = 0; i < samples.size(); i++) {
         HistoricalCapacityWrapperV1 sample = samples.get(i);
         sample.setDisplayUnit(unit);
         total[i] = new long[] { sample.getTimestamp(), Math.round(sample.getTotal()) };
         allocated[i] = new long[] { sample.getTimestamp(), Math.round(sample.getAllocated()) };
      }
      return new HistoricalCapacityData(total, allocated, withData, validSystems, unit);
   }

   /**
    * @return the compaction of the arrays' volumes (shadow volumes left out) over their allocated
    *         capacity, in bytes
    */
   public static EfficiencyData getCapacityEfficiencyForSystems(List<TPDStorageArray> arrays) {
      long virtualSize = 0;
      long usedSize = 0;
      for (TPDStorageArray array : arrays) {
         for (TPDVolume volume : array.getVolumes()) {
            virtualSize += volume.isShadowObject() ? 0 : volume.getSize();
         }
         for (TPDCapacity capacity : array.getCapacities()) {
            if (capacity.getDevType() != TPDDevType.UNKNOWN && capacity.getAllocated() != null) {
               usedSize += capacity.getAllocated().getTotal();
            }
         }
      }
      return new EfficiencyData(new EfficiencyData.Compaction(virtualSize, usedSize));
   }

   /**
    * Capacity history as chart series: [epoch ms, value in the unit] pairs, oldest first.
    */
   public static class HistoricalCapacityData {

      private final long[][] total;
      private final long[][] allocated;
      private final int numberOfSystems;
      private final List<String> validSystems;
      private final CapacityUnit capacityUnit;

      HistoricalCapacityData(long[][] total, long[][] allocated, int numberOfSystems, List<String> validSystems,
            CapacityUnit capacityUnit) {
         this.total = total;
         this.allocated = allocated;
         this.numberOfSystems = numberOfSystems;
         this.validSystems = validSystems;
         this.capacityUnit = capacityUnit;
      }

      public long[][] getTotal() {
         return total;
      }

      public long[][] getAllocated() {
         return allocated;
      }

      /**
       * @return how many of the valid systems have samples in the range
       */
      public int getNumberOfSystems() {
         return numberOfSystems;
      }

      public List<String> getValidSystems() {
         return validSystems;
      }

      public CapacityUnit getCapacityUnit() {
         return capacityUnit;
      }
   }

   /**
    * Capacity efficiency of several systems.
    */
   public static class EfficiencyData {

      private final Compaction compaction;

      EfficiencyData(Compaction compaction) {
         this.compaction = compaction;
      }

      public Compaction getCompaction() {
         return compaction;
      }

      /**
       * Volume (virtual) size against allocated (used) size, in bytes; the ratio is 0 when nothing
       * is used.
       */
      public static class Compaction {

         private final long virtualSize;
         private final long totalUsedSize;

         Compaction(long virtualSize, long totalUsedSize) {
            this.virtualSize = virtualSize;
            this.totalUsedSize = totalUsedSize;
         }

         public long getVirtualSize() {
            return virtualSize;
         }

         public long getTotalUsedSize() {
            return totalUsedSize;
         }

         public long getSavings() {
            return Math.max(0, virtualSize - totalUsedSize);
         }

         public float getRatio() {
            return totalUsedSize == 0 ? 0f : (float) virtualSize / totalUsedSize;
         }
      }
   }
}
