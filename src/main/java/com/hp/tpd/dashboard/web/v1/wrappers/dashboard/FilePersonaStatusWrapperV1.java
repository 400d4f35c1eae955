/*
 * Carries five String-to-Integer status maps, two display messages and a configured flag. The
 * getters and setters store and return the map references as given, with no copy or check. A
 * caller that changes a map after setting it therefore changes this wrapper's hash and its
 * equality. hashCode and equals cover all eight fields, and compareTo orders by hash.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.FilePersonaStatusV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.util.Map;

public class FilePersonaStatusWrapperV1 extends BaseGetWrapper implements FilePersonaStatusV1 {

	/**
	 * These five maps are package-private and start null, so classes in this package can read or
	 * replace them without going through the setters.
	 */
	Map<String, Integer> fileSharesStatus; 
	Map<String, Integer> fileStoresStatus;
	Map<String, Integer> virtualFileServersStatus;
	Map<String, Integer> fpgsStatus;
	Map<String, Integer> filePersonaConfigsStatus;
	
	private String systemNonAvailabilityMsg = "";
	private String unLicensedSystemsMsg = "";
	private boolean isDataConfigured= true;
	
	@Override
	public Map<String, Integer> getFileSharesStatus() {
		return fileSharesStatus;
	}

	@Override
	public void setFileSharesStatus(Map<String, Integer> fileSharesStatus) {
		this.fileSharesStatus = fileSharesStatus;
	}

	@Override
	public Map<String, Integer> getFileStoresStatus() {
		return fileStoresStatus;
	}

	@Override
	public void setFileStoresStatus(Map<String, Integer> fileStoresStatus) {
		this.fileStoresStatus = fileStoresStatus;
	}

	@Override
	public Map<String, Integer> getVirtualFileServersStatus() {
		return virtualFileServersStatus;
	}

	@Override
	public void setVirtualFileServersStatus(Map<String, Integer> virtualFileServersStatus) {
		this.virtualFileServersStatus = virtualFileServersStatus;
	}

	@Override
	public Map<String, Integer> getFpgsStatus() {
		return fpgsStatus;
	}

	@Override
	public void setFpgsStatus(Map<String, Integer> fpgsStatus) {
		this.fpgsStatus = fpgsStatus;
	}

	@Override
	public Map<String, Integer> getFilePersonaConfigsStatus() {
		return filePersonaConfigsStatus;
	}

	@Override
	public void setFilePersonaConfigsStatus(Map<String, Integer> filePersonaConfigsStatus) {
		this.filePersonaConfigsStatus = filePersonaConfigsStatus;
	}
	
	@Override
    public String getSystemNonAvailabilityMsg() {
		return systemNonAvailabilityMsg;
	}

	@Override
    public void setSystemNonAvailabilityMsg(String systemNonAvailabilityMsg) {
		this.systemNonAvailabilityMsg = systemNonAvailabilityMsg;
	}
	
	@Override
	public String getUnLicensedSystemsMsg() {
		return unLicensedSystemsMsg;
	}

	@Override
	public void setUnLicensedSystemsMsg(String unLicensedSystemsMsg) {
		this.unLicensedSystemsMsg = unLicensedSystemsMsg;
	}

	@Override
	public boolean getDataConfigured() {
		return isDataConfigured;
	}

	@Override
	public void setDataConfigured(boolean isDataConfigured) {
		this.isDataConfigured = isDataConfigured;
	}

	/**
	 * Each map adds its Map.hashCode, which is the sum of its entry hashes, so maps with the same
	 * entries in a different insertion order hash the same. A null field adds 0 before the next
	 * multiply by 31.
	 */
	@Override
	public int hashCode() {
		int result = fileSharesStatus != null ? fileSharesStatus.hashCode() : 0;
		result = 31 * result + (fileStoresStatus != null ? fileStoresStatus.hashCode() : 0);
		result = 31 * result + (virtualFileServersStatus != null ? virtualFileServersStatus.hashCode() : 0);
		result = 31 * result + (fpgsStatus != null ? fpgsStatus.hashCode() : 0);
		result = 31 * result + (filePersonaConfigsStatus != null ? filePersonaConfigsStatus.hashCode() : 0);
		result = 31 * result + (systemNonAvailabilityMsg != null ? systemNonAvailabilityMsg.hashCode() : 0);
		result = 31 * result + (unLicensedSystemsMsg != null ? unLicensedSystemsMsg.hashCode() : 0);
		result = 31 * result + (isDataConfigured ? 1 : 0);
		return result;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// instanceof rather than getClass(), so an instance of a subclass can equal this one; null
		// fails the test and falls through to false.
		if (o instanceof FilePersonaStatusWrapperV1) {
			final FilePersonaStatusWrapperV1 that = (FilePersonaStatusWrapperV1) o;
			// The && chain stops at the first field that differs. The boolean flag is boxed to
			// Boolean so that it can pass through the same helper.
			return TPDCompareUtil.objectEquals(fileSharesStatus, that.fileSharesStatus)
					&& TPDCompareUtil.objectEquals(fileStoresStatus, that.fileStoresStatus)
					&& TPDCompareUtil.objectEquals(virtualFileServersStatus, that.virtualFileServersStatus)
					&& TPDCompareUtil.objectEquals(fpgsStatus, that.fpgsStatus)
					&& TPDCompareUtil.objectEquals(filePersonaConfigsStatus, that.filePersonaConfigsStatus)
					&& TPDCompareUtil.objectEquals(systemNonAvailabilityMsg, that.systemNonAvailabilityMsg)
					&& TPDCompareUtil.objectEquals(unLicensedSystemsMsg, that.unLicensedSystemsMsg)
					&& TPDCompareUtil.objectEquals(isDataConfigured, that.isDataConfigured);
		}
		return false;
	}

	/**
	 * 0 for the same instance or for equal hashes, and -1 for null or an object of another type.
	 * Otherwise the two hashes are compared as signed ints, so the result has no ordering meaning
	 * beyond that.
	 */
	public int compareTo(final Object o) {
		if (this == o) {
			return 0;
		}
		if (!(o instanceof FilePersonaStatusWrapperV1)) {
			return -1;
		}
		return Integer.compare(hashCode(), o.hashCode());
	}

}
