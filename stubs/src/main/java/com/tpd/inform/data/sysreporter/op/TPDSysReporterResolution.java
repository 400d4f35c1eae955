package com.tpd.inform.data.sysreporter.op;

/**
 * Stand-in for the storage array's (a device's) System Reporter: the resolutions its history is
 * kept at, each knowing its step.
 */
public enum TPDSysReporterResolution {
   HIRES(300), HOURLY(3600), DAILY(86400);

   private final long stepSeconds;

   TPDSysReporterResolution(long stepSeconds) {
      this.stepSeconds = stepSeconds;
   }

   /**
    * @return the time between two samples, in seconds
    */
   public long getStepSeconds() {
      return stepSeconds;
   }
}
