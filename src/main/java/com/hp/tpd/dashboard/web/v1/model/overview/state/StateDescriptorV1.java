/*
 * Describes one state entry for the overview: a unique id, a name, a type and a list of
 * description lines, each exposed under the JSON key named on its getter.
 */
package com.hp.tpd.dashboard.web.v1.model.overview.state;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface StateDescriptorV1
{

    @JsonProperty("uid")
    String getUID();

    @JsonProperty("name")
    String getName();

    @JsonProperty("type")
    String getType();

    @JsonProperty("description")
    List<String> getDescription();
}
