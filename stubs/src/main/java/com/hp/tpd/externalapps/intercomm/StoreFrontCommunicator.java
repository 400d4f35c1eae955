package com.hp.tpd.externalapps.intercomm;

import com.fasterxml.jackson.databind.JsonNode;
import com.hp.tpd.externalapps.web.v1.model.RecommendedVersionV1;
import com.hp.tpd.foundation.host.StubData;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;

import java.net.URI;

/**
 * Stand-in for the host server's store-front service: the recommended OS version of each array,
 * from the {@code recommendedVersions} section of the data file.
 */
public final class StoreFrontCommunicator {

   private StoreFrontCommunicator() {
   }

   /**
    * @return the recommended version of the array; without an entry, the array's own version (or
    *         no version when the array is unknown too); never null
    */
   public static RecommendedVersionV1 getStoreServOsRecommendedVersion(URI baseUri, String arrayUID) {
      JsonNode recommended = StubData.section("recommendedVersions").get(arrayUID);
      if (recommended != null) {
         return new RecommendedVersionV1(recommended.asText());
      }
      TPDStorageArray array = TPDApi.getInstance().getArrayManager().getArray(arrayUID);
      return new RecommendedVersionV1(array == null ? null : array.getVersion().getBase());
   }
}
