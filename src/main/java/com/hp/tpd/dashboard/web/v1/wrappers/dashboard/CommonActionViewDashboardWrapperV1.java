/*
 * Carries two lists for a dashboard response, common actions and common views, whose elements can
 * be built from the two inner classes. The outer wrapper stores the lists as given, compares them
 * with TPDCompareUtil.objectEquals and hashes them with List.hashCode, so element order and each
 * element's own equals and hashCode decide identity. Both inner classes are non-static, so an
 * element must be created through an outer instance, as in wrapper.new CommonViewWrapperV1(name,
 * category), and it keeps a reference to that instance.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.hp.tpd.dashboard.web.v1.model.dashboard.CommonActionViewDashboardV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.data.util.TPDCompareUtil;

import java.util.List;

public class CommonActionViewDashboardWrapperV1 extends BaseGetWrapper
        implements CommonActionViewDashboardV1
{
    /**
     * Both lists stay null until a setter is called. The setters store the caller's list object,
     * so later changes to that list alter this wrapper's equality and hash.
     */
    private List<CommonActionViewDashboardV1.CommonActionsV1> commonActions;
    private List<CommonActionViewDashboardV1.CommonViewsV1> commonViews;

    @Override
    public List<CommonActionsV1>  getCommonActions()
    {
        return commonActions;
    }

    public void setCommonActions( List<CommonActionsV1>  commonActions )
    {
        this.commonActions = commonActions;
    }

    @Override
    public List<CommonViewsV1>  getCommonViews()
    {
        return commonViews;
    }

    public void setCommonViews( List<CommonViewsV1> commonViews )
    {
        this.commonViews = commonViews;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        // Uses instanceof rather than a class check, so subclass instances can compare equal to
        // this class. A null argument fails here.
        if ( ! ( o instanceof CommonActionViewDashboardWrapperV1) )
            return false;

        CommonActionViewDashboardWrapperV1 that = ( CommonActionViewDashboardWrapperV1 ) o;

        if ( ! TPDCompareUtil.objectEquals( commonActions, that.commonActions ) )
            return false;
        if ( ! TPDCompareUtil.objectEquals( commonViews, that.commonViews ) )
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Reads the lists through the getters. A null list contributes 0, and a list's hash
        // depends on its elements in order.
        int result = ( getCommonActions() != null ? getCommonActions().hashCode(): 0 );
        result = 31 * result + ( getCommonViews() != null ? getCommonViews().hashCode(): 0 );
        return result;
    }

    /**
     * Argument types other than this wrapper return -1, and two wrappers with equal hashes compare
     * as 0 whatever their lists hold.
     */
    public int compareTo( Object o )
    {
        if ( this == o )
        {
            return 0;
        }
        if ( ! ( o instanceof CommonActionViewDashboardWrapperV1 ) )
        {
            return -1;
        }

        return Integer.compare( this.hashCode(), o.hashCode() );
    }

    /**
     * One common-action entry: a name, an index category, an int index, an operation and a link.
     * All five fields take part in equals and hashCode, so changing any of them through a setter
     * alters the entry's identity.
     */
    public class CommonActionWrapperV1 implements CommonActionsV1
    {
        private String actionName;
        private String indexCategory;
        private int index;
        private String operation;
        private String actionLink;

        public CommonActionWrapperV1( String actionName, String indexCategory, int index,
        		String operation , String actionLink)
        {
            this.actionName = actionName;
            this.indexCategory = indexCategory;
            this.index = index;
            this.operation = operation;
            this.actionLink = actionLink;
        }

        @Override
        public String getActionLink()
        {
            return actionLink;
        }

        @Override
        public void setActionLink(String actionLink)
        {
            this.actionLink = actionLink;
        }

        @Override
        public String getOperation()
        {
            return operation;
        }

        @Override
        public void setOperation(String operation)
        {
            this.operation = operation;
        }

        @Override
        public int getIndex()
        {
            return index;
        }

        @Override
        public void setIndex( int index )
        {
            this.index = index;
        }

        @Override
        public String getIndexCategory()
        {
            return indexCategory;
        }

        @Override
        public void setIndexCategory( String indexCategory )
        {
            this.indexCategory = indexCategory;
        }

        @Override
        public String getActionName()
        {
            return actionName;
        }

        @Override
        public void setActionName( String actionName )
        {
            this.actionName = actionName;
        }

        @Override
        public boolean equals( Object o )
        {
            if ( this == o )
                return true;
            // Requires the exact runtime class. The int index is compared first, then the four
            // strings through TPDCompareUtil.objectEquals.
            if ( o == null || getClass() != o.getClass() )
                return false;

            CommonActionWrapperV1 that = ( CommonActionWrapperV1 ) o;

            if ( index != that.index )
                return false;
            if ( ! TPDCompareUtil.objectEquals( operation, that.operation ) )
                return false;
            if ( ! TPDCompareUtil.objectEquals( indexCategory, that.indexCategory ) )
                return false;
            if ( ! TPDCompareUtil.objectEquals( actionName, that.actionName ) )
                return false;
            if ( ! TPDCompareUtil.objectEquals( actionLink, that.actionLink ) )
                return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            // A null string counts as 0. For example, with every string null and index 2, the
            // steps give 0, 0, 2, 62 and then 1922.
            int result = ( actionName != null ? actionName.hashCode(): 0 );
            result = 31 * result + ( indexCategory != null ? indexCategory.hashCode(): 0 );
            result = 31 * result + index;
            result = 31 * result + ( operation != null ? operation.hashCode(): 0 );
            result = 31 * result + ( actionLink != null ? actionLink.hashCode(): 0 );
            return result;
        }
    }

    /**
     * One common-view entry: a localized name, a category and an int index, all three used by
     * equals and hashCode.
     */
    public class CommonViewWrapperV1 implements CommonViewsV1
    {
        private String localizedViewName;
        private String viewCategory;
        private int index;

        /**
         * Leaves index at 0, so an entry built this way matches one built with the three-argument
         * constructor and index 0 when the two strings also match.
         */
        public CommonViewWrapperV1( String localizedViewName, String viewCategory )
        {
            this.localizedViewName = localizedViewName;
            this.viewCategory = viewCategory;
        }

        public CommonViewWrapperV1( String localizedViewName, String viewCategory, int index )
        {
            this.localizedViewName = localizedViewName;
            this.viewCategory = viewCategory;
            this.index = index;
        }

        @Override
        public String getLocalizedViewName()
        {
            return localizedViewName;
        }

        @Override
        public void setLocalizedViewName( String localizedViewName )
        {
            this.localizedViewName = localizedViewName;
        }

        @Override
        public String getViewCategory()
        {
            return viewCategory;
        }

        @Override
        public void setViewCategory( String viewCategory )
        {
            this.viewCategory = viewCategory;
        }

        @Override
        public int getIndex()
        {
            return index;
        }

        @Override
        public void setIndex( int index )
        {
            this.index = index;
        }

        @Override
        public boolean equals( Object o )
        {
            if ( this == o )
                return true;
            if ( o == null || getClass() != o.getClass() )
                return false;

            CommonViewWrapperV1 that = ( CommonViewWrapperV1 ) o;

            if ( index != that.index )
                return false;
            if ( ! TPDCompareUtil.objectEquals( localizedViewName, that.localizedViewName ) )
                return false;
            if ( ! TPDCompareUtil.objectEquals( viewCategory, that.viewCategory ) )
                return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            // A null string contributes 0. For example, with both strings null and index 5, the
            // hash is 5.
            int result = ( localizedViewName != null ? localizedViewName.hashCode(): 0 );
            result = 31 * result + ( viewCategory != null ? viewCategory.hashCode(): 0 );
            result = 31 * result + index;
            return result;
        }
    }
}
