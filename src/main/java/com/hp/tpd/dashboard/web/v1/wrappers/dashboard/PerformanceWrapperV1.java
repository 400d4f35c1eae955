/*
 * Holds performance status counts for a dashboard panel, together with a status message, a
 * configured flag and the list of selected systems, behind the PerformanceV1 getters and setters.
 * Every field is plain mutable state with no validation, so setters accept negative counts and
 * null values. equals, hashCode and compareTo all read the same seven fields. compareTo orders by
 * hashCode, so editing the hash formula or adding a field changes both equality and sort order.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.util.ArrayList;
import java.util.List;

public class PerformanceWrapperV1 extends BaseGetWrapper implements PerformanceV1 {
	
/**
 * The four counters default to 0, so an instance that is never filled reports zero in every
 * category.
 */
private int perfCritical = 0;
private int perfWarning = 0;
private int perfOK = 0;
private int perfOther = 0;
private String systemNonAvailabilityMsg = "";
private boolean isDataConfigured = true;
/**
 * Starts as an empty list; hashCode also takes a null list.
 */
private List<String> selectedSystems = new ArrayList<>();
  
  
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#getPerfOK()
 */

@Override
public int getPerfOK() {
	  return perfOK;
  }
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#setPerfOK(int)
 */

@Override
public void setPerfOK(int perfOK) {
	  this.perfOK = perfOK;
  }
  
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#getPerfWarning()
 */

@Override
public int getPerfWarning() {
	  return perfWarning;
  }
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#setPerfWarning(int)
 */

@Override
public void setPerfWarning(int perfWarning) {
	  this.perfWarning = perfWarning;
  }
  
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#getPerfOther()
 */

@Override
public int getPerfOther() {
	  return perfOther;
  }
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#setPerfOther(int)
 */

@Override
public void setPerfOther(int perfOther) {
	  this.perfOther = perfOther;
  }
  
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#getPerfCritical()
 */

@Override
public int getPerfCritical() {
	  return perfCritical;
  }
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#setPerfCritical(int)
 */

@Override
public void setPerfCritical(int perfCritical) {
	  this.perfCritical = perfCritical;
  }
  
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#getSystemNonAvailabilityMsg()
 */

@Override
public String getSystemNonAvailabilityMsg() {
	  return systemNonAvailabilityMsg;
  }
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#setSystemNonAvailabilityMsg(java.lang.String)
 */

@Override
public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg) {
	  this.systemNonAvailabilityMsg = systemNonAvailabilityMsg;
  }
  
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#getDataConfigured()
 */

@Override
public boolean getDataConfigured() {
	  return isDataConfigured;
  }
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#setDataConfigured(boolean)
 */

@Override
public void setDataConfigured(boolean isDataConfigured) {
	  this.isDataConfigured = isDataConfigured;
  }
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#getSelectedSystems()
 */

@Override
public List<String> getSelectedSystems() {
	  return selectedSystems;
  }
  /**
 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.PerformanceV1#setSelectedSystems(java.util.List)
 */

@Override
public void setSelectedSystems(List<String> selectedSystems) {
	  this.selectedSystems= selectedSystems;
  }
  
@Override
public int hashCode() {
  // Folds the fields in a fixed order with multiplier 31, wrapping silently on int overflow. For
  // example, counts 1, 2, 3 and 4 with a null message, isDataConfigured false and an empty list
  // give 1, 33, 1026, 31810, 986110, 30569410, and finally 947651711, where the last step adds the
  // empty list's hash of 1.
  int result;
  result = perfCritical;
  result = 31 * result + perfWarning;
  result = 31 * result + perfOK;
  result = 31 * result + perfOther;
  result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
  result = 31 * result + (isDataConfigured ? 1 : 0);
  result = 31 * result + (selectedSystems != null ? selectedSystems.hashCode() : 0);
  return result;

}
@Override
public boolean equals(Object o) {
  if (this == o) {
    return true;
  }
  // Comparing getClass rather than using instanceof means a subclass instance never equals a
  // PerformanceWrapperV1, which keeps the check symmetric.
  if (o == null || getClass() != o.getClass()) {
    return false;
  }

  PerformanceWrapperV1 that = (PerformanceWrapperV1) o;

  if (perfCritical != that.perfCritical) {
    return false;
  }
  if (perfOK != that.perfOK) {
    return false;
  }
  if (perfOther != that.perfOther) {
    return false;
  }
  if (perfWarning != that.perfWarning) {
    return false;
  }
  if (systemNonAvailabilityMsg != null ? !systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg) : that.systemNonAvailabilityMsg != null) {
    return false;
  }
  if (isDataConfigured != that.isDataConfigured) {
    return false;
  }
  // The list is compared through TPDCompareUtil.equals, while hashCode uses the list's own
  // hashCode. Both must agree on when two lists match for hash-based collections to find equal
  // wrappers.
  if (!TPDCompareUtil.equals(selectedSystems, that.selectedSystems)) {
    return false;
  }

  return true;
}
/**
 * A null or non-PerformanceWrapperV1 argument returns -1. Otherwise the result is Integer.compare
 * of the two hash codes, so two unequal wrappers whose hashes collide compare as 0.
 */
public int compareTo(Object o) {

  if (this == o) {
    return 0;
  }
  if (!(o instanceof PerformanceWrapperV1)) {
    return -1;
  }
  return Integer.compare(hashCode(), o.hashCode());
}


}
