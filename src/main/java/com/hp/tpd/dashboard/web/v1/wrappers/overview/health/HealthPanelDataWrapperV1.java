/*
 * Builds the dashboard health panel by combining per-array sections: provisioning and hardware
 * counts, tasks, remote copy, new alerts, system information and user preferences. updateForArray
 * is called once per array and passes the same request URI, session token and WWN to each section
 * in turn, keeping the worst state any section returns as the panel's overallState.
 * updateForOverall separately fills the available and selected system lists with pairs of WWN and
 * array name looked up through TPDApi. The section objects keep their own running counts, so the
 * panel's totals cover every array passed in so far.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.health;

import com.hp.tpd.dashboard.web.v1.model.overview.health.HardwareV1;
import com.hp.tpd.dashboard.web.v1.model.overview.health.HealthPanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.health.ProvisioningV1;
import com.hp.tpd.dashboard.web.v1.model.overview.health.RemoteCopyV1;
import com.hp.tpd.dashboard.web.v1.model.overview.health.SystemInformationV1;
import com.hp.tpd.dashboard.web.v1.model.overview.health.TasksV1;
import com.hp.tpd.foundation.intercomm.PreferencesCommunicator;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.notification.web.v1.model.alerts.NewAlertsV1;
import com.hp.tpd.notification.web.v1.wrappers.alerts.NewAlertsWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.view.menu.SystemWrapperV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.intercomm.SystemCommunicator;
import com.hp.tpd.system.web.v1.model.SystemV1;
import com.tpd.inform.api.TPDApi;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class HealthPanelDataWrapperV1 extends BaseGetWrapper<HealthPanelDataWrapperV1> implements HealthPanelDataV1 {

	/**
	 * Starts as NORMAL and changes only when a section returns a worse state. It is never reset,
	 * so it reflects every array this instance has handled.
	 */
	private OverallState overallState = OverallState.NORMAL;

	/**
	 * Each section object lives as long as the panel and accumulates across updateForArray calls;
	 * the getters return these same instances.
	 */
	private ProvisioningWrapperV1 provisioningData = new ProvisioningWrapperV1();
	private HardwareWrapperV1 hardwareData = new HardwareWrapperV1();
	private TasksWrapperV1 tasksData = new TasksWrapperV1();
	private RemoteCopyWrapperV1 remoteCopyData = new RemoteCopyWrapperV1();
	private NewAlertsWrapperV1 newAlertsData = new NewAlertsWrapperV1();
	private List<SystemInformationV1> systemInformation = new ArrayList<>();
	private List<PreferenceWrapperV1> userPreferences = new ArrayList<>();
	private List<SystemWrapperV1> availableSystems = new ArrayList<>();
	private List<SystemWrapperV1> selectedSystems = new ArrayList<>();

	@Override
	public List<SystemWrapperV1> getAvailableSystems() {
		return availableSystems;
	}

	@Override
	public List<SystemWrapperV1> getSelectedSystems() {
		return selectedSystems;
	}

	@Override
	public OverallState getOverallState() {
		return overallState;
	}

	@Override
	public ProvisioningV1 getProvisioning() {
		return provisioningData;
	}

	@Override
	public HardwareV1 getHardware() {
		return hardwareData;
	}

	@Override
	public TasksV1 getTasks() {
		return tasksData;
	}

	@Override
	public RemoteCopyV1 getRemoteCopy() {
		return remoteCopyData;
	}

	@Override
	public NewAlertsV1 getNewAlerts() {
		return newAlertsData;
	}

	@Override
	public List<SystemInformationV1> getSystemInformation() {
		return systemInformation;
	}

	@Override
	public List<PreferenceWrapperV1> getUserPreferences() {
		return userPreferences;
	}

	/**
	 * Appends to the system lists rather than replacing them, so a second call repeats every
	 * entry. Each WWN costs one getArrayName lookup, and an empty collection leaves its list
	 * unchanged.
	 */
	public void updateForOverall(String sessionToken, Collection<String> selectedSystemWWNs,
			Collection<String> availableSystemWWNs) throws BaseException {

		for (String availSystem : availableSystemWWNs) {
			availableSystems.add(new SystemWrapperV1(availSystem, TPDApi.getInstance().getArrayName(availSystem)));
		}

		for (String selectedSystem : selectedSystemWWNs) {
			selectedSystems
					.add(new SystemWrapperV1(selectedSystem, TPDApi.getInstance().getArrayName(selectedSystem)));
		}

	}

	/**
	 * Called once per array; counts and system information keep growing across calls rather than
	 * being replaced, while the session's preferences are replaced.
	 */
	public void updateForArray(URI requestURI, String sessionToken, String systemWWN) throws BaseException {
		// Sections are updated in a fixed order. A BaseException from any call stops the sections
		// after it, while the sections before it have already added this array's counts.
		OverallState worstState = provisioningData.updateForArray(requestURI, sessionToken, systemWWN);
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}
		// The hardware section maps failed disks to DEGRADED, so from this section only a failed
		// node or cage can make the panel FAILED.
		worstState = hardwareData.updateForArray(requestURI, sessionToken, systemWWN);
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}
		// The tasks and remote copy sections always return NORMAL, so these two steps never change
		// overallState.
		worstState = tasksData.updateForArray(requestURI, sessionToken, systemWWN);
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}
		worstState = remoteCopyData.updateForArray(requestURI, sessionToken, systemWWN);
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}
		// The alerts result is not used, so new alerts never feed into overallState.
		newAlertsData.updateForArray(requestURI, sessionToken, systemWWN, null);
		SystemV1 system = SystemCommunicator.getSystem(requestURI, sessionToken, systemWWN);
		// One entry is added per call, so the list holds one entry per processed array in call
		// order, and an array processed twice appears twice.
		SystemInformationWrapperV1 sysInfo = new SystemInformationWrapperV1(system);
		systemInformation.add(sysInfo);
		List<PreferenceWrapperV1> preferences = PreferencesCommunicator.getPreferences(requestURI, sessionToken);
		// Preferences are fetched per session, not per array, so each call replaces them and the
		// panel keeps a single copy.
		userPreferences = preferences;
	}

	/**
	 * Returns 0 for equal panels and otherwise orders them by hash code.
	 */
	@Override
	public int compareTo(HealthPanelDataWrapperV1 o) {
		if (this.equals(o))
			return 0;
		return Integer.compare(this.hashCode(), o.hashCode());
	}

	@Override
	public int hashCode() {
		// The system lists are not part of the hash or equals.
		return Objects.hash(hardwareData, newAlertsData, overallState, provisioningData,
				remoteCopyData, systemInformation, tasksData, userPreferences);
	}

	/**
	 * Compares the same eight fields that hashCode uses, relying on each field's own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (obj.getClass() != getClass()) {
			return false;
		}
		HealthPanelDataWrapperV1 rhs = (HealthPanelDataWrapperV1) obj;
		return new EqualsBuilder().append(hardwareData, rhs.hardwareData).append(newAlertsData, rhs.newAlertsData)
				.append(overallState, rhs.overallState).append(provisioningData, rhs.provisioningData)
				.append(remoteCopyData, rhs.remoteCopyData).append(systemInformation, rhs.systemInformation)
				.append(tasksData, rhs.tasksData).append(userPreferences, rhs.userPreferences)
				.isEquals();
	}

}
