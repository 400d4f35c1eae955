/*
 * Gathers provisioning health by adding each array's volume and CPG health totals, fetched from
 * VolumeCommunicator and CpgCommunicator, into per-state maps. updateForArray handles volumes and
 * then CPGs, raises the inherited overallState to the worst state either one reports, and returns
 * the cumulative state.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.health;

import com.hp.tpd.dashboard.web.v1.model.overview.health.ProvisioningV1;
import com.hp.tpd.provisioning.intercomm.CpgCommunicator;
import com.hp.tpd.provisioning.intercomm.VolumeCommunicator;
import com.hp.tpd.provisioning.web.v1.model.base.HealthCountsV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class ProvisioningWrapperV1 extends OverallStateData<ProvisioningWrapperV1> implements ProvisioningV1 {

	/**
	 * The volume and CPG maps gain DEGRADED, FAILED and NORMAL keys on the first update and sum
	 * their counts across arrays.
	 */
	private Map<OverallState, Integer> volumeStates = new HashMap<>();
	private Map<OverallState, Integer> hostPathStates = new HashMap<>();
	private Map<OverallState, Integer> cpgStates = new HashMap<>();
	private Map<OverallState, Integer> fileSystemStates = null;

	@Override
	public OverallState getOverallState() {
		return overallState;
	}

	@Override
	public Map<OverallState, Integer> getVolumeStates() {
		return volumeStates;
	}

	@Override
	public Map<OverallState, Integer> getHostPathStates() {
		return hostPathStates;
	}

	@Override
	public Map<OverallState, Integer> getCpgStates() {
		return cpgStates;
	}

	@Override
	public Map<OverallState, Integer> getFileSystemStates() {
		return fileSystemStates;
	}

	/**
	 * Unlike the hardware section, a failed volume or CPG count passes through as FAILED. For
	 * example, one failed volume on the first array sets overallState to FAILED, and later arrays
	 * cannot lower it.
	 */
	public OverallState updateForArray(URI requestURI, String sessionToken, String systemWWN) throws BaseException {
		HealthCountsV1 volumeCounts = VolumeCommunicator.getHealthCounts(requestURI, sessionToken, systemWWN);
		OverallState worstState = updateStates(volumeStates, volumeCounts);
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}
		HealthCountsV1 cpgCounts = CpgCommunicator.getHealthCounts(requestURI, sessionToken, systemWWN);
		worstState = updateStates(cpgStates, cpgCounts);
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}
		return overallState;
	}

	/**
	 * Returns 0 for equal wrappers and otherwise orders them by hash code.
	 */
	@Override
	public int compareTo(ProvisioningWrapperV1 o) {
		if (this.equals(o))
			return 0;
		return Integer.compare(this.hashCode(), o.hashCode());
	}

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
		ProvisioningWrapperV1 rhs = (ProvisioningWrapperV1) obj;
		// Combines the superclass check of overallState with all four maps, and hashCode mixes the
		// superclass hash with the same maps, so equal objects hash alike.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(cpgStates, rhs.cpgStates)
				.append(fileSystemStates, rhs.fileSystemStates).append(hostPathStates, rhs.hostPathStates)
				.append(volumeStates, rhs.volumeStates).isEquals();
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), cpgStates, fileSystemStates, hostPathStates, volumeStates);
	}

}
