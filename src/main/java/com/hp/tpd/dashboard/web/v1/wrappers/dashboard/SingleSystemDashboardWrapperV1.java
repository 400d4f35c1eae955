/*
 * Describes one system on the dashboard. It holds the system's identity (name, WWN, model, serial
 * number), its installed and recommended versions with an up-to-date flag, an overall state with
 * localized text and a reason, per-component state counts, a status message and a configured flag.
 * All fields are set and read through the SingleSystemDashboardV1 accessors with no checks and no
 * derived values. The up-to-date flag is stored as given rather than worked out by comparing the
 * two versions. equals and hashCode cover the same thirteen fields.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1;
import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.v1.model.HealthPanelComponentStateCountV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.util.List;

public class SingleSystemDashboardWrapperV1 extends BaseGetWrapper implements SingleSystemDashboardV1 {
	
	/**
	 * Reached through getName and setName, so the accessor name differs from this field's name.
	 */
	private String systemName;
	private String systemWWN;
	private String model;
	private String serialNumber;
	/**
	 * Held as the VersionGet interface type, so equality and hashing rely on whatever equals and
	 * hashCode the supplied implementation defines.
	 */
	private VersionGet version;
	private String recommendedVersion;
	/**
	 * Stays null until setState is called. equals compares it by identity, and hashCode maps null
	 * to 0.
	 */
	private OverallState state;
    private String localizedState;
    /**
     * Defaults to false, so a wrapper reports out of date until setVersionUpToData(true) is
     * called.
     */
    private boolean versionUptoDate;
    /**
     * Keeps the caller's list reference. equals compares it through TPDCompareUtil.objectEquals,
     * and hashCode uses List.hashCode.
     */
    private List<HealthPanelComponentStateCountV1> details;
    /**
     * Unlike the other reference fields, which start null, the message starts with a non-null
     * value, and the configured flag starts true.
     */
    private String systemNonAvailabilityMsg = "";
    private boolean isDataConfigured = true;
	private String stateReason;
	
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getName()
	 */
    @Override
	public String getName() {
		return systemName;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setName(java.lang.String)
	 */
    @Override
	public void setName(String systemName) {
		this.systemName = systemName;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getSystemWWN()
	 */
	@Override
	public String getSystemWWN() {
		return systemWWN;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setSystemWWN(java.lang.String)
	 */
	@Override
	public void setSystemWWN(String systemWWN) {
		this.systemWWN = systemWWN;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getModel()
	 */
	@Override
	public String getModel() {
		return model;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setModel(java.lang.String)
	 */
	@Override
	public void setModel(String model) {
		this.model = model;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getSerialNumber()
	 */
	@Override
	public String getSerialNumber() {
		return serialNumber;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setSerialNumber(java.lang.String)
	 */
	@Override
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getVersion()
	 */
	@Override
	public VersionGet getVersion() {
		return version;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setVersion(com.hp.tpd.share.web.model.base.VersionGet)
	 */
	@Override
	public void setVersion(VersionGet version) {
		this.version = version;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#isVersionUptoDate()
	 */
	@Override
	public boolean isVersionUptoDate() {
		return versionUptoDate;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setVersionUpToData(boolean)
	 */
	@Override
	public void setVersionUpToData(boolean versionUptoDate){
		this.versionUptoDate = versionUptoDate;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getRecommendedVersion()
	 */
	@Override
	public String getRecommendedVersion() {
		return recommendedVersion;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setRecommendedVersion(java.lang.String)
	 */
	@Override
	public void setRecommendedVersion(String recommendedVersion) {
		this.recommendedVersion = recommendedVersion;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getState()
	 */
	@Override
	public OverallState getState() {
		return state;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setState(com.hp.tpd.share.web.wrappers.base.OverallState)
	 */
	@Override
	public void setState(OverallState state) {
		this.state = state;
	}
	
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getStateReason()
	 */
	@Override
	public String getStateReason() {
		return stateReason;
	}
	
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setStateReason(java.lang.String)
	 */
	@Override
	public void setStateReason(String stateReason) {
		this.stateReason = stateReason;
	}
	
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getLocalizedState()
	 */
	@Override
	public String getLocalizedState() {
		return localizedState;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setLocalizedState(java.lang.String)
	 */
	@Override
	public void setLocalizedState(String localizedState) {
		this.localizedState = localizedState;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getDetails()
	 */
	@Override
	public List<HealthPanelComponentStateCountV1> getDetails() {
		return details;
	}
	
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setDetails(java.util.List)
	 */
	@Override
	public void setDetails(List<HealthPanelComponentStateCountV1> details) {
		this.details = details;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getSystemNonAvailabilityMsg()
	 */
	@Override
	public String getSystemNonAvailabilityMsg() {
		return systemNonAvailabilityMsg;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setSystemNonAvailabilityMsg(java.lang.String)
	 */
	@Override
	public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg) {
		this.systemNonAvailabilityMsg = systemNonAvailabilityMsg;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#getDataConfigured()
	 */
	@Override
	public boolean getDataConfigured() {
		return isDataConfigured;
	}
	/**
	 * @see com.hp.tpd.dashboard.web.v1.model.dashboard.SingleSystemDashboardV1#setDataConfigured(boolean)
	 */
	@Override
	public void setDataConfigured(boolean isDataConfigured) {
		this.isDataConfigured = isDataConfigured;
	}
	
	@Override
	public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Uses getClass equality, so subclass instances never match; all field checks happen in
        // the else branch.
        if ((o == null) || (o.getClass() != getClass()))
        {
            return (false);
        }
        else
        {
         SingleSystemDashboardWrapperV1 that = (SingleSystemDashboardWrapperV1)o;
        
          // The order of these checks affects only how soon a mismatch is found, not the result,
          // since any mismatch returns false.
          if (versionUptoDate != that.versionUptoDate) {
        	    return false;
        	  }
        	  if (isDataConfigured != that.isDataConfigured) {
        	    return false;
        	  }
        	  if (!TPDCompareUtil.objectEquals(systemName, that.systemName)) {
        	    return false;
        	  }
        	  if (!TPDCompareUtil.objectEquals(systemWWN, that.systemWWN)) {
        	    return false;
        	  }
        	  if (!TPDCompareUtil.objectEquals(model, that.model)) {
        	    return false;
        	  }
        	  if (!TPDCompareUtil.objectEquals(serialNumber, that.serialNumber)) {
        	    return false;
        	  }
        	  if (!TPDCompareUtil.objectEquals(version, that.version)) {
          	    return false;
          	  }
        	  
        	  if (!TPDCompareUtil.objectEquals(recommendedVersion, that.recommendedVersion))  {
          	    return false;
          	  }       	
        	  if (!TPDCompareUtil.objectEquals(localizedState, that.localizedState)) {
        	    return false;
        	  }
        	  if (!TPDCompareUtil.objectEquals(details, that.details)) {
        	    return false;
        	  }
        	  if (!TPDCompareUtil.objectEquals(systemNonAvailabilityMsg, that.systemNonAvailabilityMsg)) {
          	    return false;
          	  }
        	  if (!TPDCompareUtil.objectEquals(stateReason, that.stateReason)) {
          	    return false;
          	  }
        	  // state is compared by identity rather than through objectEquals, so only the same
        	  // OverallState instance, or null on both sides, matches.
        	  if (state != that.state) {
          	    return false;
          	  }
        	  return true;
        }
    }


    @Override
    public int hashCode()
    {
        // Folds the thirteen fields in declaration order with multiplier 31. With every reference
        // null and both flags false the result is 0. Setting versionUptoDate true adds 1 at the
        // ninth step, and the four remaining multiplications by 31 turn that into 923521.
        int result = systemName != null ? systemName.hashCode() : 0;
        result = 31 * result + (systemWWN != null ? systemWWN.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (serialNumber != null ? serialNumber.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (recommendedVersion != null ? recommendedVersion.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (localizedState != null ? localizedState.hashCode() : 0);
        result = 31 * result + (versionUptoDate ? 1:0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
        result = 31 * result + (isDataConfigured ? 1:0);
        result = 31 * result + (stateReason != null ? stateReason.hashCode() : 0);
        return result;
    }
    public int compareTo(Object o)
    {
    	return 0;
    }
}
