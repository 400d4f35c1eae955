package com.tpd.inform.data.array;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the storage array (a device) API's licence: System Reporter and file services
 * switches, the issue age and the licensed features.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TPDLicense {

   @JsonProperty("SREnabled")
   private boolean srEnabled;
   private boolean fileEnabled;
   private Double issueAgeHours;
   private List<TPDLicenseFeature> features = new ArrayList<>();

   public boolean isSREnabled() {
      return srEnabled;
   }

   public boolean isFileEnabled() {
      return fileEnabled;
   }

   /**
    * @return hours since the licence was issued
    */
   public Double getIssueAgeHours() {
      return issueAgeHours;
   }

   public List<TPDLicenseFeature> getFeatures() {
      return features;
   }
}
