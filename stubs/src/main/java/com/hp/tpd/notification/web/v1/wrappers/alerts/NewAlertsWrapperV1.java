package com.hp.tpd.notification.web.v1.wrappers.alerts;

import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.notification.web.v1.model.alerts.NewAlertsV1;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDAlertState;
import com.tpd.inform.data.exception.TPDException;

import java.net.URI;
import java.util.Objects;

/**
 * Stand-in for the host server's notification service count of new alerts: the unresolved alerts
 * still in state NEW (not acknowledged or fixed) of the arrays added, with a link to the host's
 * new-alerts relation.
 */
public class NewAlertsWrapperV1 implements NewAlertsV1 {

   private int count;
   private String linkTo;

   public NewAlertsWrapperV1() {
   }

   /**
    * Adds the array's new alerts to the count; an unknown array adds none.
    *
    * @param ignored unused
    */
   public void updateForArray(URI requestURI, String sessionToken, String systemWWN, Object ignored)
         throws BaseException {
      linkTo = HypermediaUtil.getLinkRelation("notification", "alertservice", "newalerts", "", requestURI);
      TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
      if (array == null) {
         return;
      }
      try {
         for (TPDAlert alert : TPDApi.getInstance().getEventManager().getAlerts(array, false)) {
            if (alert.getState() == TPDAlertState.NEW) {
               count++;
            }
         }
      } catch (TPDException e) {
         throw new BaseException(e);
      }
   }

   @Override
   public int getCount() {
      return count;
   }

   @Override
   public String getLinkTo() {
      return linkTo;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof NewAlertsWrapperV1 && count == ((NewAlertsWrapperV1) o).count
            && Objects.equals(linkTo, ((NewAlertsWrapperV1) o).linkTo);
   }

   @Override
   public int hashCode() {
      return Objects.hash(count, linkTo);
   }
}
