/*
 * Per-system entry in the overview state. It carries the system's identity (uid, name, wwn), its
 * capacity as a number plus a ready-made display string, its overall state, a selection flag, and
 * descriptors grouped by overall state.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.state;

import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemStateV1
{

    @JsonProperty("uid")
    String getUid();

    @JsonProperty("name")
    String getName();

    @JsonProperty("wwn")
    String getWWN();

    @JsonProperty("capacity")
    BigDecimal getCapacity();

    @JsonProperty("capacityDisplay")
    String getCapacityDisplay();

    @JsonProperty("overallState")
    OverallState getOverallState();

    /**
     * Boxed Boolean, so the serialized value can be null as well as true or false.
     */
    @JsonProperty("isSelected")
    Boolean isSelected();

    /**
     * Each overall state maps to the list of descriptors filed under it.
     */
    @JsonProperty("stateDescriptors")
    Map<OverallState, List<StateDescriptorV1>> getStateDescriptors();

}
