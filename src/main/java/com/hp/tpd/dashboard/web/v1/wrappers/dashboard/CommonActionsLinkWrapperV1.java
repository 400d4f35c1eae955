/*
 * Holds one link record for a common action: a relation string, an index category, a TPDOperation
 * and a link string, all set through setters after the no-argument constructor. equals uses
 * EqualsBuilder over the four fields, and hashCode folds the same four with a 31 multiplier, so
 * records with equal fields hash alike. compareTo orders by hash code.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.CommonActionsLinkV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.api.TPDOperation;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class CommonActionsLinkWrapperV1 extends BaseGetWrapper
        implements CommonActionsLinkV1 {

    private String actionsRelation;
    private String actionsIndexCategory;
    private TPDOperation operation;
    private String actionLink;

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public CommonActionsLinkWrapperV1() {

    }

    @Override
    public String getActionLink() {
        return actionLink;
    }

    @Override
    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    @Override
    public String getActionsRelation() {
        return actionsRelation;
    }

    @Override
    public void setActionsRelation(String actionsRelation) {
        this.actionsRelation = actionsRelation;
    }

    @Override
    public String getActionsIndexCategory() {
        return actionsIndexCategory;
    }

    @Override
    public void setActionsIndexCategory(String actionsIndexCategory) {
        this.actionsIndexCategory = actionsIndexCategory;
    }

    @Override
    public TPDOperation getOperation() {
        return operation;
    }

    @Override
    public void setOperation(TPDOperation operation) {
        this.operation = operation;
    }

    public int compareTo(Object o) {
        if ( this == o )
        {
            return 0;
        }
        if ( !(o instanceof CommonActionsLinkWrapperV1) )
        {
            return -1;
        }

        // Arguments that are not this wrapper type, including null, return -1. Otherwise hash
        // codes are compared, so distinct records with equal hashes return 0.
        return Integer.compare( this.hashCode(), o.hashCode() );
    }

    @Override
    public int hashCode() {
        int result = (actionsRelation != null ? actionsRelation.hashCode() : 0);
        result = 31 * result + (actionsIndexCategory != null ? actionsIndexCategory.hashCode(): 0);
        result = 31 * result + (operation != null ? operation.hashCode(): 0);
        result = 31 * result + (actionLink != null ? actionLink.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals( Object o ) {

        if ( this == o ) return true;
        // Exact class match is required, so a subclass instance never equals an instance of this
        // type.
        if ( o == null || getClass() != o.getClass() )  return false;

        CommonActionsLinkWrapperV1 that = ( CommonActionsLinkWrapperV1 ) o;

        // EqualsBuilder treats two nulls as equal and compares the operation with its own equals.
        return new EqualsBuilder()
                .append( actionsRelation, that.actionsRelation )
                .append( actionsIndexCategory, that.actionsIndexCategory )
                .append( operation, that.operation )
                .append( actionLink, that.actionLink )
                .isEquals();
    }

}
