package com.hp.tpd.notification.web.v1.model.alerts;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Stand-in for the host server's notification service model of new alerts: how many alerts are
 * new and a link to the alerts page.
 */
public interface NewAlertsV1 {

   @JsonProperty("count")
   int getCount();

   @JsonProperty("linkTo")
   String getLinkTo();
}
