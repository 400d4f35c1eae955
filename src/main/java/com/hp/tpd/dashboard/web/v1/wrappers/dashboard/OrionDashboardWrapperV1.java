/*
 * Gathers one system's identity, health state, alert and task counts, capacity figures by drive
 * class and device type, and two performance panels into a single dashboard bean. Most members
 * simply store and return fields. getLocalizedState derives its text from the state object, and
 * the two most-recent getters wrap the stored Calendar in a new LocalizedCalendar on each call.
 * equals compares every field except capacityData through EqualsBuilder. hashCode folds in most
 * fields with multiplier 31, and compareTo orders instances by hash.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.OrionDashboardV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityPanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelDataV1;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class OrionDashboardWrapperV1 extends BaseGetWrapper<OrionDashboardWrapperV1> implements OrionDashboardV1 {
	/**
	 * Package-private and null until set. The getters never hand these out directly; they wrap
	 * them in a LocalizedCalendar.
	 */
	Calendar mostRecentAlert = null;
	Calendar mostRecentFailure = null;
	PerformancePanelDataV1 performanceData;
	PerformancePanelDataV1 topHostPerformanceData;
	/**
	 * Has a setter but no getter in this class, and is left out of both hashCode and equals, so
	 * two wrappers that differ only in this list are equal.
	 */
	List<CapacityPanelDataV1> capacityData;

	private String systemName;
	private String model;
	private String serialNumber;
	private String OS;
	private OverallState state;
	private String localizedState;
	private float fcTotal = 0.00f;
	private float fcUsed = 0.00f;
	private float nlTotal = 0.00f;
	private float nlUsed = 0.00f;
	private int criticalAlertCount = 0;
	private int warningAlertCount = 0;
	private int criticalTaskCount = 0;
	private int warningTaskCount = 0;
	private int okAlertCount = 0;
	private int otherAlertCount = 0;
	private List<StateDescription> StatesDescriptors;
	private float nlFree = 0.00f;
	private float fcFree = 0.00f;
	private float devTypeTotal = 0.00f;
	private float devTypeUsed = 0.00f;

	private CapacityUnit capacityUnit;
	private float devTypeFree = 0.00f;
	private float compactionRatio = 0.00f;

	@Override
	public String getName() {
		return systemName;
	}

	@Override
	public void setName(final String systemName) {
		this.systemName = systemName;
	}

	@Override
	public String getModel() {
		return model;
	}

	@Override
	public void setModel(final String model) {
		this.model = model;
	}

	@Override
	public String getSerialNumber() {
		return serialNumber;
	}

	@Override
	public void setSerialNumber(final String serialNumber) {
		this.serialNumber = serialNumber;
	}

	@Override
	public String getOS() {
		return OS;
	}

	@Override
	public void setOS(final String oS) {
		OS = oS;
	}

	@Override
	public OverallState getState() {
		return state;
	}

	@Override
	public void setState(final OverallState state) {
		this.state = state;
	}

	@Override
	public List<StateDescription> getStatesDescriptors() {
		return StatesDescriptors;
	}

	@Override
	public void setStatesDescriptors(final List<StateDescription> StatesDescriptors) {
		this.StatesDescriptors = StatesDescriptors;
	}

	/**
	 * Reads the text from state on every call, so setState must be called first: with state still
	 * null, calling getLocalizedString throws NullPointerException.
	 */
	@Override
	public String getLocalizedState() {
		return this.getState().getLocalizedString();
	}

	@Override
	public float getFcTotal() {
		return fcTotal;
	}

	@Override
	public void setFcTotal(final float fcTotal) {
		this.fcTotal = fcTotal;
	}

	@Override
	public float getFcUsed() {
		return fcUsed;
	}

	@Override
	public void setFcUsed(final float fcUsed) {
		this.fcUsed = fcUsed;
	}

	@Override
	public float getNlTotal() {
		return nlTotal;
	}

	@Override
	public void setNlTotal(final float nlTotal) {
		this.nlTotal = nlTotal;
	}

	@Override
	public float getNlUsed() {
		return nlUsed;
	}

	@Override
	public void setNlUsed(final float nlUsed) {
		this.nlUsed = nlUsed;
	}

	@Override
	public PerformancePanelDataV1 getPerformanceData() {
		return performanceData;
	}

	@Override
	public void setPerformanceData(final PerformancePanelDataV1 performanceData) {
		this.performanceData = performanceData;
	}

	@Override
	public PerformancePanelDataV1 getTopHostPerformanceData() {
		return topHostPerformanceData;
	}

	@Override
	public void setTopHostPerformanceData(final PerformancePanelDataV1 topHostPerformanceData) {
		this.topHostPerformanceData = topHostPerformanceData;
	}

	@Override
	public int getCriticalAlertCount() {
		return criticalAlertCount;
	}

	@Override
	public void setCriticalAlertCount(final int criticalAlertCount) {
		this.criticalAlertCount = criticalAlertCount;
	}

	@Override
	public int getWarningAlertCount() {
		return warningAlertCount;
	}

	@Override
	public void setWarningAlertCount(final int warningAlertCount) {
		this.warningAlertCount = warningAlertCount;
	}

	@Override
	public int getCriticalTaskCount() {
		return criticalTaskCount;
	}

	@Override
	public void setCriticalTaskCount(final int criticalTaskCount) {
		this.criticalTaskCount = criticalTaskCount;
	}

	@Override
	public int getWarningTaskCount() {
		return warningTaskCount;
	}

	@Override
	public void setWarningTaskCount(final int warningTaskCount) {
		this.warningTaskCount = warningTaskCount;
	}

	/**
	 * Builds a new LocalizedCalendar around the stored Calendar on every call, so two calls return
	 * distinct objects.
	 */
	@Override
	public LocalizedCalendar getMostRecentAlert() {
		return new LocalizedCalendar(mostRecentAlert);
	}

	@Override
	public void setMostRecentAlert(final Calendar mostRecentAlert) {
		this.mostRecentAlert = mostRecentAlert;
	}

	/**
	 * Wraps the failure timestamp the same way getMostRecentAlert wraps the alert timestamp.
	 */
	@Override
	public LocalizedCalendar getMostRecentFailure() {
		return new LocalizedCalendar(mostRecentFailure);
	}

	@Override
	public void setMostRecentFailure(final Calendar mostRecentFailure) {
		this.mostRecentFailure = mostRecentFailure;
	}

	public int getOkAlertCount() {
		return okAlertCount;
	}

	public void setOkAlertCount(final int okAlertCount) {
		this.okAlertCount = okAlertCount;
	}

	public int getOtherAlertCount() {
		return otherAlertCount;
	}

	public void setOtherAlertCount(final int otherAlertCount) {
		this.otherAlertCount = otherAlertCount;
	}

	/**
	 * Stores the caller's list reference as given, with no copy.
	 */
	public void setCapacityData(final List<CapacityPanelDataV1> capacityData) {
		this.capacityData = capacityData;
	}

	@Override
	public float getDevTypeTotal() {
		return devTypeTotal;
	}

	@Override
	public void setDevTypeTotal(final float devTypeTotal) {
		this.devTypeTotal = devTypeTotal;
	}

	@Override
	public float getDevTypeFree() {
		return devTypeFree;
	}

	@Override
	public void setDevTypeFree(final float devTypeFree) {
		this.devTypeFree = devTypeFree;
	}

	@Override
	public float getDevTypeUsed() {
		return devTypeUsed;
	}

	@Override
	public void setDevTypeUsed(final float devTypeUsed) {
		this.devTypeUsed = devTypeUsed;
	}

	@Override
	public float getFcFree() {
		return fcFree;
	}

	@Override
	public void setFcFree(final float fcFree) {
		this.fcFree = fcFree;
	}

	@Override
	public float getNlFree() {
		return nlFree;
	}

	@Override
	public void setNlFree(final float nlFree) {
		this.nlFree = nlFree;
	}

	@Override
	public CapacityUnit getCapacityUnit() {
		return capacityUnit;
	}

	@Override
	public void setCapacityUnit(final CapacityUnit capacityUnit) {
		this.capacityUnit = capacityUnit;
	}

	@Override
	public float getCompactionRatio() {
		return compactionRatio;
	}

	@Override
	public void setCompactionRatio(final float compactionRatio) {
		this.compactionRatio = compactionRatio;
	}

	/**
	 * Leaves out serialNumber and capacityData, so wrappers that differ only in those fields hash
	 * alike. This still agrees with equals, which checks serialNumber, because equal objects still
	 * get equal hashes. For example, if every field is null or zero except criticalAlertCount = 1,
	 * the value becomes 1 at that step and is then multiplied by 31 once for each later field.
	 */
	@Override
	public int hashCode() {
		int result = mostRecentAlert != null ? mostRecentAlert.hashCode() : 0;
		result = 31 * result + (mostRecentFailure != null ? mostRecentFailure.hashCode() : 0);
		result = 31 * result + (performanceData != null ? performanceData.hashCode() : 0);
		result = 31 * result + (topHostPerformanceData != null ? topHostPerformanceData.hashCode() : 0);
		result = 31 * result + (systemName != null ? systemName.hashCode() : 0);
		result = 31 * result + (model != null ? model.hashCode() : 0);
		result = 31 * result + (OS != null ? OS.hashCode() : 0);
		result = 31 * result + (state != null ? state.hashCode() : 0);
		result = 31 * result + (localizedState != null ? localizedState.hashCode() : 0);
		// The != +0.0f guard maps both 0.0f and -0.0f to 0. Any other value, NaN included, adds
		// its IEEE bits through floatToIntBits, which gives every NaN the same bits.
		result = 31 * result + (fcTotal != +0.0f ? Float.floatToIntBits(fcTotal) : 0);
		result = 31 * result + (fcUsed != +0.0f ? Float.floatToIntBits(fcUsed) : 0);
		result = 31 * result + (nlTotal != +0.0f ? Float.floatToIntBits(nlTotal) : 0);
		result = 31 * result + (nlUsed != +0.0f ? Float.floatToIntBits(nlUsed) : 0);
		result = 31 * result + criticalAlertCount;
		result = 31 * result + warningAlertCount;
		result = 31 * result + criticalTaskCount;
		result = 31 * result + warningTaskCount;
		result = 31 * result + okAlertCount;
		result = 31 * result + otherAlertCount;
		result = 31 * result + (StatesDescriptors != null ? StatesDescriptors.hashCode() : 0);
		result = 31 * result + (nlFree != +0.0f ? Float.floatToIntBits(nlFree) : 0);
		result = 31 * result + (fcFree != +0.0f ? Float.floatToIntBits(fcFree) : 0);
		result = 31 * result + (devTypeTotal != +0.0f ? Float.floatToIntBits(devTypeTotal) : 0);
		result = 31 * result + (devTypeUsed != +0.0f ? Float.floatToIntBits(devTypeUsed) : 0);
		result = 31 * result + (capacityUnit != null ? capacityUnit.hashCode() : 0);
		result = 31 * result + (devTypeFree != +0.0f ? Float.floatToIntBits(devTypeFree) : 0);
		result = 31 * result + (compactionRatio != +0.0f ? Float.floatToIntBits(compactionRatio) : 0);
		return result;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// Requires an exact class match, so an instance of a subclass never compares equal.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final OrionDashboardWrapperV1 that = (OrionDashboardWrapperV1) o;

		// EqualsBuilder skips the remaining comparisons once a pair differs. Floats are compared
		// through floatToIntBits, so NaN equals NaN and -0.0f differs from 0.0f, while object
		// fields such as the calendars and lists use their own null-safe equals.
		return new EqualsBuilder().append(mostRecentAlert, that.mostRecentAlert).append(mostRecentFailure, that.mostRecentFailure)
				.append(performanceData, that.performanceData).append(topHostPerformanceData, that.topHostPerformanceData)
				.append(systemName, that.systemName).append(model, that.model).append(serialNumber, that.serialNumber)
				.append(OS, that.OS).append(state, that.state).append(localizedState, that.localizedState).append(fcTotal, that.fcTotal)
				.append(fcUsed, that.fcUsed).append(nlTotal, that.nlTotal).append(nlUsed, that.nlUsed)
				.append(criticalAlertCount, that.criticalAlertCount).append(warningAlertCount, that.warningAlertCount)
				.append(criticalTaskCount, that.criticalTaskCount).append(warningTaskCount, that.warningTaskCount)
				.append(okAlertCount, that.okAlertCount).append(otherAlertCount, that.otherAlertCount)
				.append(StatesDescriptors, that.StatesDescriptors).append(nlFree, that.nlFree).append(fcFree, that.fcFree)
				.append(devTypeTotal, that.devTypeTotal).append(devTypeUsed, that.devTypeUsed).append(capacityUnit, that.capacityUnit)
				.append(devTypeFree, that.devTypeFree).append(compactionRatio, that.compactionRatio).isEquals();
	}

	/**
	 * Orders wrappers by hash value. A result of 0 means the same instance or matching hashes, not
	 * equal content.
	 */
	@Override
	public int compareTo(final OrionDashboardWrapperV1 o) {
		if (this == o) {
			return 0;
		}

		// The parameter already has this type, so only null fails this check and sorts as -1.
		// Without the check, o.hashCode() below would throw on null.
		if (!(o instanceof OrionDashboardWrapperV1)) {
			return -1;
		}

		return Integer.compare(hashCode(), o.hashCode());
	}
};
