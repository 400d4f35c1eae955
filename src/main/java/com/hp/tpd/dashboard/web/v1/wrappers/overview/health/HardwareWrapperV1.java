/*
 * Counts the physical disks, controller nodes and drive cages of a storage array by health state,
 * and folds the worst state found into the overallState inherited from OverallStateData.
 * updateForArray fetches the three device lists through SystemCommunicator in a fixed order
 * (disks, nodes, cages) and tallies each list into its own map. Counts and state carry over from
 * call to call, so one instance can summarize several arrays in turn.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.health;

import com.hp.tpd.dashboard.web.v1.model.overview.health.HardwareV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.intercomm.SystemCommunicator;
import com.hp.tpd.system.web.v1.model.cage.CageV1;
import com.hp.tpd.system.web.v1.model.disk.PhysicalDiskV1;
import com.hp.tpd.system.web.v1.model.node.NodeV1;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class HardwareWrapperV1 extends OverallStateData<HardwareWrapperV1> implements HardwareV1 {

	/**
	 * Maps a device state to the number of devices in it, summed over every updateForArray call; a
	 * state appears as a key only once a device in that state has been counted.
	 */
	private Map<OverallState, Integer> nodeStates = new HashMap<>();
	private Map<OverallState, Integer> cageStates = new HashMap<>();
	private Map<OverallState, Integer> physicalDiskStates = new HashMap<>();

	@Override
	public OverallState getOverallState() {
		return overallState;
	}

	@Override
	public Map<OverallState, Integer> getControllerNodeStates() {
		return nodeStates;
	}

	@Override
	public Map<OverallState, Integer> getDriveCageStates() {
		return cageStates;
	}

	@Override
	public Map<OverallState, Integer> getPhysicalDiskStates() {
		return physicalDiskStates;
	}

	/**
	 * Returns the cumulative hardware state after adding this array. A failed disk gives DEGRADED,
	 * while a failed node or cage passes through as FAILED.
	 */
	public OverallState updateForArray(URI requestURI, String sessionToken, String systemWWN) throws BaseException {

		List<PhysicalDiskV1> disks = SystemCommunicator.getPhysicalDisks(requestURI, sessionToken, systemWWN);

		OverallState worstState = updateStates(physicalDiskStates, disks);
		// a failed physical disk only degrades the overall hardware state
		if (worstState.equals(OverallState.FAILED))
			worstState = OverallState.DEGRADED;
		// overallState is replaced only when worseThan reports the new state as worse, so a
		// healthier later result never overwrites an earlier one.
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}

		List<NodeV1> nodes = SystemCommunicator.getNodes(requestURI, sessionToken, systemWWN);
		worstState = updateStates(nodeStates, nodes);
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}

		List<CageV1> cages = SystemCommunicator.getCages(requestURI, sessionToken, systemWWN);
		worstState = updateStates(cageStates, cages);
		if (worstState.worseThan(overallState)) {
			overallState = worstState;
		}

		return overallState;

	}

	/**
	 * Returns 0 for equal wrappers and otherwise orders them by hash code.
	 */
	@Override
	public int compareTo(HardwareWrapperV1 o) {
		if (this.equals(o))
			return 0;
		return Integer.compare(this.hashCode(), o.hashCode());
	}

	/**
	 * Hashes only the three count maps and leaves out overallState, which equals compares through
	 * the superclass; equal objects still hash alike because equal maps give equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(nodeStates, cageStates, physicalDiskStates);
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
		HardwareWrapperV1 rhs = (HardwareWrapperV1) obj;
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(nodeStates, rhs.nodeStates)
				.append(cageStates, rhs.cageStates).append(physicalDiskStates, rhs.physicalDiskStates).isEquals();
	}

}
