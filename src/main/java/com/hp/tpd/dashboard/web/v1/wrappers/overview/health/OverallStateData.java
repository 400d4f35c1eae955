/*
 * Serves as the base class for the counting health sections: it holds a running overallState and
 * two ways to add to a map that counts items per state. One way takes precomputed degraded, failed
 * and normal totals; the other tallies each device's own state. Both return the worst state of the
 * input they were given and leave it to the subclass to merge that into overallState.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.health;

import com.hp.tpd.provisioning.web.v1.model.base.HealthCountsV1;
import com.hp.tpd.provisioning.web.v1.model.base.OverallStateCountsV1;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.util.List;
import java.util.Map;

public abstract class OverallStateData<T> extends BaseGetWrapper<T> {

	protected OverallState overallState = OverallState.NORMAL;

	/**
	 * Adds all three totals to the map even when they are zero, so the three keys exist after the
	 * first call. The result is FAILED if any item failed, else DEGRADED if any is degraded, else
	 * NORMAL; for example, degraded 2 and failed 0 gives DEGRADED.
	 */
	protected OverallState updateStates(Map<OverallState, Integer> states, HealthCountsV1 counts) {
		OverallStateCountsV1 stateCounts = counts.getStateCounts();
		incrementState(states, OverallState.DEGRADED, stateCounts.getDegraded());
		incrementState(states, OverallState.FAILED, stateCounts.getFailed());
		incrementState(states, OverallState.NORMAL, stateCounts.getNormal());
		OverallState worst = OverallState.NORMAL;
		if (stateCounts.getDegraded() > 0) {
			worst = OverallState.DEGRADED;
		}
		if (stateCounts.getFailed() > 0) {
			worst = OverallState.FAILED;
		}
		return worst;

	}

	/**
	 * Adds to an existing count or starts the key at newCount. For example, a current value of 3
	 * plus 2 stores 5.
	 */
	private void incrementState(Map<OverallState, Integer> states, OverallState state, Integer newCount) {

		Integer currentCount = states.get(state);
		if (currentCount == null) {
			currentCount = newCount;
		} else {
			currentCount += newCount;
		}
		states.put(state, currentCount);
	}

	/**
	 * Adds one per device under that device's state and returns the worst state seen; an empty
	 * list adds nothing and returns NORMAL.
	 */
	protected OverallState updateStates(Map<OverallState, Integer> states, List<? extends DeviceGet> objects) {
		OverallState worstState = OverallState.NORMAL;
		for (DeviceGet obj : objects) {
			OverallState state = obj.getState();
			Integer count = states.get(state);
			if (count == null) {
				count = 1;
			} else {
				count++;
			}
			states.put(state, count);
			if (state.worseThan(worstState)) {
				worstState = state;
			}
		}
		return worstState;
	}

	@Override
	public int hashCode() {
		return overallState.hashCode();
	}

	/**
	 * Two objects are equal when they are of the same concrete class and hold the same
	 * overallState; the maps are compared only by subclasses.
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
		OverallStateData<?> rhs = (OverallStateData<?>) obj;
		if (this.overallState == rhs.overallState)
			return true;
		return false;
	}

}
