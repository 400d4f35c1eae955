/*
 * Collects the result of validating a new dashboard: an accepted name error sets the message and
 * moves the state from NORMAL to DEGRADED. Identity rests on overallState alone. equals delegates
 * to compareTo and hashCode hashes that same field, so the message never affects equality.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.CreateDashboardValidationV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CreateDashboardValidationWrapperV1 extends BaseGetWrapper<CreateDashboardValidationWrapperV1>
        implements CreateDashboardValidationV1 {

    private OverallState overallState = OverallState.NORMAL;

    private String nameMsg = "";

    @Override
    public String getNameMsg() {
        return nameMsg;
    }

    /**
     * Null errors are ignored. Once nameMsg is non-empty later errors are ignored as well, so the
     * first non-empty message is kept. Every accepted error sets the state to DEGRADED.
     */
    public void setNameMsg( BaseException error ) {
        if ( error != null && nameMsg.isEmpty() ) {
            nameMsg = error.getExtendedErrorMessage().getLocalizedMessage();
            overallState = OverallState.DEGRADED;
        }
    }

    @Override
    public OverallState getOverallState() {
        return overallState;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append( overallState )
                .hashCode();
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( !( o instanceof CreateDashboardValidationWrapperV1) ) {
            return false;
        }
        CreateDashboardValidationWrapperV1 other = ( CreateDashboardValidationWrapperV1 ) o;
        return compareTo( other ) == 0;
    }

    @Override
    public int compareTo( CreateDashboardValidationWrapperV1 o ) {
        if ( this == o ) {
            return 0;
        }

        return new CompareToBuilder()
                .append( overallState, o.overallState )
                .toComparison();
    }
}
