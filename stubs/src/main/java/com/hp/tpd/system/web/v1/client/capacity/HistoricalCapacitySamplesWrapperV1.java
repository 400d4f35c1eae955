package com.hp.tpd.system.web.v1.client.capacity;

import java.util.List;

/**
 * Stand-in for the host server's system service client model of a capacity history: the samples of
 * one device type ("DEVICE_TYPE_ALL" for all of them), oldest first.
 */
public class HistoricalCapacitySamplesWrapperV1 {

   private final String deviceType;
   private final List<HistoricalCapacityWrapperV1> samples;

   public HistoricalCapacitySamplesWrapperV1(String deviceType, List<HistoricalCapacityWrapperV1> samples) {
      this.deviceType = deviceType;
      this.samples = samples;
   }

   public String getDeviceType() {
      return deviceType;
   }

   public List<HistoricalCapacityWrapperV1> getSamples() {
      return samples;
   }
}
