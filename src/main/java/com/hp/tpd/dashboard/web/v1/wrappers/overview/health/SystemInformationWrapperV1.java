/*
 * Exposes one array's name, model, IP address, serial number and base OS version by reading them
 * from a SystemV1 held for the wrapper's lifetime. The health panel adds one of these per
 * processed array.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.health;

import com.hp.tpd.dashboard.web.v1.model.overview.health.SystemInformationV1;
import com.hp.tpd.system.web.v1.model.SystemV1;

import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class SystemInformationWrapperV1 implements SystemInformationV1, Comparable<SystemInformationWrapperV1> {

	private SystemV1 system = null;

	/**
	 * Every getter reads from the system passed here, so it must be non-null, and getOS also needs
	 * getVersion to return a value.
	 */
	public SystemInformationWrapperV1(SystemV1 system) {
		super();
		this.system = system;
	}

	@Override
	public String getName() {
		return system.getName();
	}

	@Override
	public String getModel() {
		return system.getModel();
	}

	@Override
	public String getIpAddress() {
		return system.getIpAddress();
	}

	@Override
	public String getSerialNumber() {
		return system.getSerialNumber();
	}

	@Override
	public String getOS() {
		return system.getVersion().getBase();
	}

	@Override
	public int compareTo(SystemInformationWrapperV1 o) {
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
		SystemInformationWrapperV1 rhs = (SystemInformationWrapperV1) obj;
		// Equality and hashing both defer to the wrapped SystemV1, so two wrappers around equal
		// systems are equal and hash alike.
		return new EqualsBuilder().append(system, rhs.system).isEquals();
	}

	@Override
	public int hashCode() {
		return Objects.hash(system);
	}

}
