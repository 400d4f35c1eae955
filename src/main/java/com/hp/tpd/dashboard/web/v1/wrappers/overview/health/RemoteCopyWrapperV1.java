/*
 * Supplies the remote copy section of the health panel as a fixed text message plus a state update
 * that ignores its arguments and always returns NORMAL, so this section never changes the panel's
 * state.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.health;

import com.hp.tpd.dashboard.web.v1.model.overview.health.RemoteCopyV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import java.net.URI;

public class RemoteCopyWrapperV1 implements RemoteCopyV1 {

	@Override
	public String getUnavailable() {
		return "Content available in next release";
	}

	public OverallState updateForArray(URI requestURI, String sessionToken, String systemWWN) throws BaseException {
		return OverallState.NORMAL;
	}

}
