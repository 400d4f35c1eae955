package com.hp.tpd.provisioning.intercomm;

import com.hp.tpd.provisioning.web.v1.model.base.HealthCountsV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.system.intercomm.SystemCommunicator;

import java.net.URI;

/**
 * Stand-in for the host server's provisioning service for CPGs: the state counts of an array's
 * CPGs, shadow CPGs left out. A system the session does not reach is a 403, one the array API does
 * not know a 404.
 */
public final class CpgCommunicator {

   private CpgCommunicator() {
   }

   /**
    * @return how many of the array's CPGs are NORMAL, DEGRADED and FAILED
    */
   public static HealthCountsV1 getHealthCounts(URI uri, String sessionToken, String systemWWN)
         throws BaseException {
      return VolumeCommunicator.countStates(SystemCommunicator.getReachableArray(uri, sessionToken, systemWWN)
            .getCpgs());
   }
}
