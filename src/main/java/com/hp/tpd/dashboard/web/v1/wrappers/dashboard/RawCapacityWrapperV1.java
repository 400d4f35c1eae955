/*
 * Carries raw capacity figures for a dashboard panel: total, used and free amounts for the fc, nl
 * and ssd groups and for a device type, plus a compaction ratio, a unit, a status message, a
 * configured flag and a list of panel data rows. The numbers are stored exactly as set. Nothing
 * here derives free from total minus used, checks that the three figures of a group agree, or
 * converts between units. equals and hashCode cover all seventeen fields, and compareTo orders by
 * hashCode, so both equality and ordering shift when a field or the hash order changes.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityPanelDataV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.util.List;

public class RawCapacityWrapperV1 extends BaseGetWrapper<RawCapacityWrapperV1> implements RawCapacityV1{
	
	
	/**
	 * Package-private, with a setter but no getter in this class. It still takes part in equals
	 * and hashCode, so two wrappers with identical figures differ when their lists differ.
	 */
	List<CapacityPanelDataV1> capacityData;
	
	/**
	 * Every numeric figure defaults to 0.0, which a reader cannot tell apart from a measured zero.
	 */
	private double fcTotal = 0;
    private double fcUsed = 0;
    
    private double nlTotal = 0;
    private double nlUsed = 0;
    private double nlFree = 0;
    
    private double ssdTotal = 0;
    private double ssdUsed = 0;     
    private double ssdFree = 0;
    private double fcFree = 0;
    
    private double devTypeTotal = 0;
    private double devTypeUsed = 0;
    /**
     * Has no default, so getCapacityUnit returns null until setCapacityUnit is called; equals and
     * hashCode both handle that null.
     */
    private CapacityUnit capacityUnit;
    private double devTypeFree = 0;
    private double compactionRatio = 0;
    private String systemNonAvailabilityMsg = "";
    private boolean isDataConfigured = true;
    
    /**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getFcTotal()
	 */
    @Override
	public double getFcTotal() {
		return fcTotal;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setFcTotal(double)
	 */
	@Override
	public void setFcTotal(double fcTotal) {
		this.fcTotal = fcTotal;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getFcUsed()
	 */
	@Override
	public double getFcUsed() {
		return fcUsed;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setFcUsed(double)
	 */
	@Override
	public void setFcUsed(double fcUsed) {
		this.fcUsed = fcUsed;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getNlTotal()
	 */
	@Override
	public double getNlTotal() {
		return nlTotal;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setNlTotal(double)
	 */
	@Override
	public void setNlTotal(double nlTotal) {
		this.nlTotal = nlTotal;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getNlUsed()
	 */
	@Override
	public double getNlUsed() {
		return nlUsed;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setNlUsed(double)
	 */
	@Override
	public void setNlUsed(double nlUsed) {
		this.nlUsed = nlUsed;
	}
	
	/**
	 * Stores the caller's list reference as is, so later changes to that list also change this
	 * wrapper's equals and hashCode results.
	 */
	public void setCapacityData(List<CapacityPanelDataV1> capacityData) {
		this.capacityData = capacityData;
	}
	
	

	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getDevTypeTotal()
	 */
	@Override
	public double getDevTypeTotal() {
		return devTypeTotal;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setDevTypeTotal(double)
	 */
	@Override
	public void setDevTypeTotal(double devTypeTotal) {
		this.devTypeTotal = devTypeTotal;
	}
	
	@Override
	public double getDevTypeFree() {
		return devTypeFree;
	}
	@Override
	public void setDevTypeFree(double devTypeFree) {
		this.devTypeFree = devTypeFree;
	}

	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getDevTypeUsed()
	 */
	@Override
	public double getDevTypeUsed() {
		return devTypeUsed;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setDevTypeUsed(double)
	 */
	@Override
	public void setDevTypeUsed(double devTypeUsed) {
		this.devTypeUsed = devTypeUsed;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getFcFree()
	 */
	@Override
	public double getFcFree() {
		return fcFree;
	}
	
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setFcFree(double)
	 */
	@Override
	public void setFcFree(double fcFree) {
		this.fcFree = fcFree;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getSSDFree()
	 */
	@Override
	public double getSSDFree() {
		return ssdFree;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setSSDFree(double)
	 */
	@Override
	public void setSSDFree(double ssdFree) {
		this.ssdFree = ssdFree;
	}
	
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getSSDTotal()
	 */
	@Override
	public double getSSDTotal() {
		return ssdTotal;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setSSDTotal(double)
	 */
	@Override
	public void setSSDTotal(double ssdTotal) {
		this.ssdTotal = ssdTotal;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getSSDUsed()
	 */
	@Override
	public double getSSDUsed() {
		return ssdUsed;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setSSDUsed(double)
	 */
	@Override
	public void setSSDUsed(double ssdUsed) {
		this.ssdUsed = ssdUsed;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getNlFree()
	 */
	@Override
	public double getNlFree() {
		return nlFree;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setNlFree(double)
	 */
	@Override
	public void setNlFree(double nlFree) {
		this.nlFree = nlFree;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getCapacityUnit()
	 */
	@Override
	public CapacityUnit getCapacityUnit() {
		return capacityUnit;
	}
	
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getSystemNonAvailabilityMsg()
	 */
	@Override
	public String getSystemNonAvailabilityMsg() {
		return systemNonAvailabilityMsg;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setSystemNonAvailabilityMsg(java.lang.String)
	 */
	@Override
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg) {
		this.systemNonAvailabilityMsg = systemNonAvailabilityMsg;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getDataConfigured()
	 */
	@Override
	public boolean getDataConfigured() {
		return isDataConfigured;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setDataConfigured(boolean)
	 */
	@Override
	public void setDataConfigured(boolean isDataConfigured) {
		this.isDataConfigured = isDataConfigured;
	}

	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setCapacityUnit(com.hp.tpd.share.web.wrappers.util.CapacityUnit)
	 */
	@Override
	public void setCapacityUnit(CapacityUnit cu) {
		this.capacityUnit = cu;
		
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#getCompactionRatio()
	 */
	@Override
	public double getCompactionRatio() {
		return compactionRatio;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.RawCapacityV1#setCompactionRatio(double)
	 */
	@Override
	public void setCompactionRatio(double compactionRatio) {
		this.compactionRatio = compactionRatio;
	}
	
	@Override
	public boolean equals(Object o) {
	  if (this == o) {
	    return true;
	  }
	  if (o == null || getClass() != o.getClass()) {
	    return false;
	  }

	  RawCapacityWrapperV1 that = (RawCapacityWrapperV1) o;

	  // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
	  // This matches the bit patterns that hashCode folds through Double.doubleToLongBits.
	  if (Double.compare(that.fcTotal, fcTotal) != 0) {
	    return false;
	  }
	  if (Double.compare(that.fcUsed, fcUsed) != 0) {
	    return false;
	  }
	  if (Double.compare(that.nlTotal, nlTotal) != 0) {
	    return false;
	  }
	  if (Double.compare(that.nlUsed, nlUsed) != 0) {
	    return false;
	  }
	  if (Double.compare(that.nlFree, nlFree) != 0) {
	    return false;
	  }
	  if (Double.compare(that.ssdTotal, ssdTotal) != 0) {
	    return false;
	  }
	  if (Double.compare(that.ssdUsed, ssdUsed) != 0) {
	    return false;
	  }
	  if (Double.compare(that.ssdFree, ssdFree) != 0) {
	    return false;
	  }
	  if (Double.compare(that.fcFree, fcFree) != 0) {
	    return false;
	  }
	  if (Double.compare(that.devTypeTotal, devTypeTotal) != 0) {
	    return false;
	  }
	  if (Double.compare(that.devTypeUsed, devTypeUsed) != 0) {
	    return false;
	  }
	  if (Double.compare(that.devTypeFree, devTypeFree) != 0) {
	    return false;
	  }
	  if (Double.compare(that.compactionRatio, compactionRatio) != 0) {
	    return false;
	  }
	  // Uses List.equals, so the same rows in a different order make the wrappers unequal; two
	  // null lists match.
	  if (capacityData != null ? !capacityData.equals(that.capacityData) : that.capacityData != null) {
	    return false;
	  }
	  // The unit is compared by identity with !=, so only the same CapacityUnit instance, or null
	  // on both sides, matches.
	  if (capacityUnit != that.capacityUnit) {
	    return false;
	  }
	  if (systemNonAvailabilityMsg != null ? !systemNonAvailabilityMsg.equals(that.systemNonAvailabilityMsg) : that.systemNonAvailabilityMsg != null) {
	    return false;
	  }
	  if (isDataConfigured != that.isDataConfigured) {
	    return false;
	  }

	  return true;
	}
	@Override
	public int hashCode() {
	  int result;
	  long temp;
	  // Starts from the list's hash rather than from a numeric field, then folds each double as
	  // the XOR of its upper and lower 32 bits. For 1.0 the bits are 0x3FF0000000000000, which
	  // yields a term of 0x3FF00000 (1072693248); 0.0 contributes 0.
	  result = capacityData != null ? capacityData.hashCode() : 0;
	  temp = Double.doubleToLongBits(fcTotal);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(fcUsed);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(nlTotal);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(nlUsed);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(nlFree);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(ssdTotal);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(ssdUsed);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(ssdFree);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(fcFree);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(devTypeTotal);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(devTypeUsed);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  // The unit term sits between devTypeUsed and devTypeFree, unlike its position in equals.
	  // Reordering these lines changes every hash value, and therefore the order compareTo
	  // produces, though not which wrappers are equal.
	  result = 31 * result + (capacityUnit != null ? capacityUnit.hashCode() : 0);
	  temp = Double.doubleToLongBits(devTypeFree);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  temp = Double.doubleToLongBits(compactionRatio);
	  result = 31 * result + (int) (temp ^ (temp >>> 32));
	  result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
	  result = 31 * result + (isDataConfigured ? 1 : 0);
	  return result;

	}
	/**
	 * A null argument fails the instanceof test and returns -1, so this object ranks before null.
	 * Two distinct wrappers with the same hash code compare as 0 even when equals returns false.
	 */
	@Override
	public int compareTo(RawCapacityWrapperV1 o) {

	  if (this == o) {
	    return 0;
	  }
	  if (!(o instanceof RawCapacityWrapperV1)) {
	    return -1;
	  }
	  return Integer.compare(hashCode(), o.hashCode());
	}

	

}
