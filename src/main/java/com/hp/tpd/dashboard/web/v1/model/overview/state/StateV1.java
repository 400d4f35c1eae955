/*
 * Shape of the overview state response: a state per system, one overall state, and a count for
 * each overall state, each serialized under the JSON key named on its getter. The remaining
 * response fields come from BaseGet.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.state;

import com.hp.tpd.share.web.model.base.BaseGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public interface StateV1 extends BaseGet
{
    @JsonProperty("systems")
    List<SystemStateV1> getSystemStates();

    @JsonProperty("overallState")
    OverallState getOverallState();

    @JsonProperty("stateCounts")
    Map<OverallState, Integer> getStateCounts();
}
