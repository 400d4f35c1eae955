package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.sysreporter.TPDSysReporterResult;
import com.tpd.inform.data.sysreporter.op.TPDGetSRStatPortOp;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the storage array (a device) API's statistics service: live cumulative port
 * counters and System Reporter history.
 */
public interface TPDStatsManagerIfc {

   /**
    * @return one counters record per port, in the order of the ports
    */
   Map<TPDPort, TPDBaseObject> getPortsStats(List<TPDPort> ports) throws TPDException;

   /**
    * @return the System Reporter samples the request asks for, null when the array does not run
    *         System Reporter
    */
   TPDSysReporterResult getSRStats(TPDStorageArray array, TPDGetSRStatPortOp op)
         throws TPDException;
}
