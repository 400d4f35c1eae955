package com.hp.tpd.system.intercomm;

import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.foundation.host.StubData;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacitySamplesWrapperV1;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacityWrapperV1;
import com.hp.tpd.system.web.v1.model.LicenseFeatureV1;
import com.hp.tpd.system.web.v1.model.LicenseV1;
import com.hp.tpd.system.web.v1.model.SystemV1;
import com.hp.tpd.system.web.v1.model.cage.CageV1;
import com.hp.tpd.system.web.v1.model.capacity.CapacityV1;
import com.hp.tpd.system.web.v1.model.disk.PhysicalDiskV1;
import com.hp.tpd.system.web.v1.model.node.NodeV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDLicenseFeature;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.node.TPDControllerNode;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the host server's system service: a storage system's description, licence,
 * hardware states and capacity, derived from the arrays of the array API, and its capacity history
 * from the data file's {@code capacityHistory} section. A system the array API does not know is a
 * 404, one the session does not reach a 403; the boolean arguments are not used.
 */
public final class SystemCommunicator {

   private static final String ALL = "DEVICE_TYPE_ALL";

   private SystemCommunicator() {
   }

   public static SystemV1 getSystem(URI uri, String sessionToken, String systemWWN) throws BaseException {
      TPDStorageArray array = getReachableArray(uri, sessionToken, systemWWN);
      TPDLicense license = array.getLicense();
      LicenseV1 licenseV1 = null;
      if (license != null) {
         List<LicenseFeatureV1> features = null;
         if (license.getFeatures() != null) {
            features = new ArrayList<>();
            for (TPDLicenseFeature feature : license.getFeatures()) {
               features.add(new LicenseFeatureV1(feature.getName(), date(feature.getExpirationAgeHours())));
            }
         }
         licenseV1 = new LicenseV1(date(license.getIssueAgeHours()), features);
      }
      return new SystemV1(array.getName(), array.getModel(), array.getIpAddress(), array.getSerialNumber(),
            new VersionGetWrapper(array.getVersion()), licenseV1);
   }

   public static List<PhysicalDiskV1> getPhysicalDisks(URI uri, String sessionToken, String systemWWN)
         throws BaseException {
      List<PhysicalDiskV1> disks = new ArrayList<>();
      for (TPDSystemDisk disk : getReachableArray(uri, sessionToken, systemWWN).getDisks()) {
         disks.add(new PhysicalDiskV1(OverallState.getState(disk.getOverallState())));
      }
      return disks;
   }

   public static List<NodeV1> getNodes(URI uri, String sessionToken, String systemWWN) throws BaseException {
      List<NodeV1> nodes = new ArrayList<>();
      for (TPDControllerNode node : getReachableArray(uri, sessionToken, systemWWN).getNodes()) {
         OverallState state = OverallState.getState(node.getOverallState());
         nodes.add(new NodeV1(node.isInCluster() ? state : state.worst(OverallState.DEGRADED)));
      }
      return nodes;
   }

   public static List<CageV1> getCages(URI uri, String sessionToken, String systemWWN) throws BaseException {
      List<CageV1> cages = new ArrayList<>();
      for (TPDDriveCage cage : getReachableArray(uri, sessionToken, systemWWN).getCages()) {
         cages.add(new CageV1(OverallState.getState(cage.getOverallState())));
      }
      return cages;
   }

   /**
    * @return one row per device type of the array's capacities (in bytes), after a
    *         "DEVICE_TYPE_ALL" row that sums them
    */
   public static List<CapacityV1> getSystemCapacity(URI uri, String sessionToken, String systemWWN,
         boolean unused) throws BaseException {
      List<CapacityV1> rows = new ArrayList<>();
      long total = 0;
      long allocated = 0;
      long free = 0;
      long failed = 0;
      for (TPDCapacity c : getReachableArray(uri, sessionToken, systemWWN).getCapacities()) {
         long rowAllocated = c.getAllocated() == null ? 0 : c.getAllocated().getTotal();
         long rowFree = c.getFree() == null ? 0 : c.getFree().getTotal();
         rows.add(new CapacityV1(WrapperUtil.getDeviceType(c.getDevType()), c.getTotal(), rowAllocated, rowFree,
               c.getFailed()));
         total += c.getTotal();
         allocated += rowAllocated;
         free += rowFree;
         failed += c.getFailed();
      }
      rows.add(0, new CapacityV1(ALL, total, allocated, free, failed));
      return rows;
   }

   /**
    * @param raidLevel not used: the history is kept per device type only
    * @return for the device type, the samples within the range summed over the systems the
    *         session reaches (others are left out, as the current capacity ignores them)
    */
   public static List<HistoricalCapacitySamplesWrapperV1> getAggregatedHistoricalCapacity(URI uri,
         String sessionToken, List<String> systemWWNs, boolean unused, String raidLevel, TimeRange timeRange,
         String deviceType) throws BaseException {
      Collection<String> reached = SessionCommunicator.getAccessibleSystems(uri, sessionToken);
      List<String> systems = new ArrayList<>(systemWWNs);
      systems.retainAll(reached);
      return List.of(new HistoricalCapacitySamplesWrapperV1(deviceType,
            getCapacityHistory(systems, timeRange, List.of(deviceType))));
   }

   /**
    * @return one samples wrapper per device type asked, with the system's samples within the range
    */
   public static List<HistoricalCapacitySamplesWrapperV1> getSystemHistoricalCapacity(URI uri, String sessionToken,
         String systemWWN, boolean unused, TimeRange timeRange, List<String> deviceTypes) throws BaseException {
      getReachableArray(uri, sessionToken, systemWWN);
      List<HistoricalCapacitySamplesWrapperV1> wrappers = new ArrayList<>();
      for (String deviceType : deviceTypes) {
         wrappers.add(new HistoricalCapacitySamplesWrapperV1(deviceType,
               getCapacityHistory(List.of(systemWWN), timeRange, List.of(deviceType))));
      }
      return wrappers;
   }

   /**
    * Not a host member; also used by the CapacityUtils stand-in. The history points of the given
    * systems and device types ("DEVICE_TYPE_ALL" for all) no older than the range, summed per age.
    *
    * @return the samples in bytes, oldest first
    */
   public static List<HistoricalCapacityWrapperV1> getCapacityHistory(Collection<String> systemWWNs,
         TimeRange timeRange, Collection<String> deviceTypes) {
      double maxAgeHours = timeRange.toMillis() / 3600000d;
      Map<Double, long[]> byAge = new TreeMap<>(Comparator.reverseOrder());
      for (String wwn : systemWWNs) {
         for (JsonNode point : StubData.section("capacityHistory").path(wwn)) {
            double age = point.path("ageHours").asDouble();
            String type = WrapperUtil.getDeviceType(TPDDevType.valueOf(point.path("devType").asText()));
            if (age < 0 || age > maxAgeHours || !(deviceTypes.contains(ALL) || deviceTypes.contains(type))) {
               continue;
            }
            long[] sum = byAge.computeIfAbsent(age, a -> new long[3]);
            sum[0] += point.path("total").asLong();
            sum[1] += point.path("allocated").asLong();
            sum[2] += point.path("free").asLong();
         }
      }
      long now = System.currentTimeMillis();
      List<HistoricalCapacityWrapperV1> samples = new ArrayList<>();
      byAge.forEach((age, sum) -> samples.add(
            new HistoricalCapacityWrapperV1(now - Math.round(age * 3600000d), sum[0], sum[1], sum[2])));
      return samples;
   }

   /**
    * Not a host member; also used by the provisioning stand-ins.
    *
    * @return the array, if the session reaches it
    * @throws BaseException 401 for an unknown token, 404 for a system the array API does not know,
    *            403 for one the session does not reach
    */
   public static TPDStorageArray getReachableArray(URI uri, String sessionToken, String systemWWN)
         throws BaseException {
      Collection<String> reached = SessionCommunicator.getAccessibleSystems(uri, sessionToken);
      TPDStorageArray array = TPDApi.getInstance().getArrayManager().getArray(systemWWN);
      if (array == null) {
         throw new BaseException("Unknown system " + systemWWN, 404);
      }
      if (!reached.contains(systemWWN)) {
         throw new BaseException("The session has no access to system " + systemWWN, 403);
      }
      return array;
   }

   private static LocalizedCalendar date(Double ageHours) {
      return ageHours == null ? null : new LocalizedCalendar(StubData.ago(ageHours));
   }
}
