package com.hp.tpd.provisioning.intercomm;

import com.hp.tpd.provisioning.web.v1.model.base.HealthCountsV1;
import com.hp.tpd.provisioning.web.v1.model.base.OverallStateCountsV1;
import com.hp.tpd.provisioning.web.v1.wrappers.base.allocation.VolumeAllocationWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.intercomm.SystemCommunicator;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDStatedObject;
import com.tpd.inform.data.provisioning.TPDRaid;
import com.tpd.inform.data.provisioning.TPDVolume;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host server's provisioning service for volumes: the state counts and the size
 * per RAID type of an array's volumes, shadow volumes left out. A system the session does not reach
 * is a 403, one the array API does not know a 404; the boolean argument is not used.
 */
public final class VolumeCommunicator {

   private VolumeCommunicator() {
   }

   /**
    * @return how many of the array's volumes are NORMAL, DEGRADED and FAILED
    */
   public static HealthCountsV1 getHealthCounts(URI uri, String sessionToken, String systemWWN)
         throws BaseException {
      return countStates(SystemCommunicator.getReachableArray(uri, sessionToken, systemWWN).getVolumes());
   }

   /**
    * @return the summed volume sizes (bytes) per RAID key, and of all volumes under the key of
    *         {@code TPDRaid.UNKNOWN}
    */
   public static Map<String, VolumeAllocationWrapperV1> getVolumeAllocationByRaid(URI uri, String sessionToken,
         String systemWWN, boolean unused) throws BaseException {
      Map<String, Long> sizes = new HashMap<>();
      long all = 0;
      for (TPDVolume volume : SystemCommunicator.getReachableArray(uri, sessionToken, systemWWN).getVolumes()) {
         if (volume.isShadowObject()) {
            continue;
         }
         all += volume.getSize();
         if (volume.getRaid() != null && volume.getRaid() != TPDRaid.UNKNOWN) {
            sizes.merge(WrapperUtil.getRaid(volume.getRaid()), volume.getSize(), Long::sum);
         }
      }
      sizes.put(WrapperUtil.getRaid(TPDRaid.UNKNOWN), all);
      Map<String, VolumeAllocationWrapperV1> allocations = new HashMap<>();
      sizes.forEach((raid, total) -> allocations.put(raid, new VolumeAllocationWrapperV1(raid, total)));
      return allocations;
   }

   /**
    * Counts the objects per state, shadow objects and other states left out.
    */
   static HealthCountsV1 countStates(List<? extends TPDStatedObject> objects) {
      int normal = 0;
      int degraded = 0;
      int failed = 0;
      for (TPDStatedObject object : objects) {
         if (object.isShadowObject()) {
            continue;
         }
         TPDOverallState state = object.getOverallState();
         normal += state == TPDOverallState.NORMAL ? 1 : 0;
         degraded += state == TPDOverallState.DEGRADED ? 1 : 0;
         failed += state == TPDOverallState.FAILED ? 1 : 0;
      }
      return new HealthCountsV1(new OverallStateCountsV1(normal, degraded, failed));
   }
}
