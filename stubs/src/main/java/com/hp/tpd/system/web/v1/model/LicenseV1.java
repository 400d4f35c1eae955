package com.hp.tpd.system.web.v1.model;

import com.hp.tpd.share.dates.LocalizedCalendar;

import java.util.List;

/**
 * Stand-in for the host server's system service model of an array's licence: when its key was
 * issued and its features (either may be null).
 */
public class LicenseV1 {

   private final LocalizedCalendar issueDate;
   private final List<LicenseFeatureV1> features;

   public LicenseV1(LocalizedCalendar issueDate, List<LicenseFeatureV1> features) {
      this.issueDate = issueDate;
      this.features = features;
   }

   public LocalizedCalendar getIssueDate() {
      return issueDate;
   }

   public List<LicenseFeatureV1> getFeatures() {
      return features;
   }
}
