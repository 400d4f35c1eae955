package com.tpd.inform.datastore;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.datastore.immutable.TPDIList;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's cache of array objects, read by type and
 * array uid; it holds the arrays' alerts.
 */
public final class TPDDataStore {

   private static final TPDDataStore INSTANCE = new TPDDataStore();

   private TPDDataStore() {
   }

   public static TPDDataStore getInstance() {
      return INSTANCE;
   }

   /**
    * @return the alerts (type TPDAlert) of the array of that uid; empty for another type or an
    *         unknown array
    */
   @SuppressWarnings("unchecked")
   public <T> IList<T> get(Class<T> type, String arrayUid) {
      TPDStorageArray array = TPDApi.getInstance().getArray(arrayUid);
      List<T> items = new ArrayList<>();
      if (array != null && type == TPDAlert.class) {
         items.addAll((List<T>) array.getAlerts());
      }
      return new TPDIList<>(items);
   }
}
