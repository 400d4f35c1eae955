package com.hp.tpd.dashboard.logic.interfaces;

import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityPanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.CapacityPanelMenuV1;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.health.HealthPanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelDataV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.PerformancePanelMenuV1;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemsTypeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.state.StateV1;
import com.hp.tpd.dashboard.web.v1.wrappers.overview.performance.Performance2DataWrapperV1;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.net.URI;
import java.util.Set;

import javax.ws.rs.core.UriInfo;

/**
 * Overview panel data for one user; every method may throw BaseException.
 */
public interface OverviewLogic extends LogicModule {

    /**
     * selectedSystems is a single string here, whereas the Performance2 methods take a Set of
     * systems.
     */
    HealthPanelDataV1 getHealthPanel(URI uri, String sessionId, String selectedSystems) throws BaseException;

    /**
     * displayOption, groupBy, timeRange and unit together select what the capacity panel shows and
     * the unit its figures use.
     */
    CapacityPanelDataV1 getCapacityPanel(URI uri, String sessionId, String selectedSystems, DisplayOptionMenuEnum displayOption, String groupBy, TimeRange timeRange, CapacityUnit unit) throws BaseException;

    /**
     * The menu calls take only the selected systems, so the menu options depend on them alone.
     */
    CapacityPanelMenuV1 getCapacityPanelMenu(URI uri, String sessionId, String selectedSystems) throws BaseException;

    PerformancePanelDataV1 getPerformancePanel(URI uri, String sessionId, String selectedSystems, SystemsTypeMenuEnum systemsType, ServiceTimeMenuEnum serviceTime, TimeRange timeRange) throws BaseException;

    PerformancePanelMenuV1 getPerformancePanelMenu(URI uri, String sessionId, String selectedSystems) throws BaseException;

    /**
     * filterBySelected is a boxed Boolean, so callers can pass null.
     */
    StateV1 getStateData(UriInfo uriInfo, String sessionId, Boolean filterBySelected) throws BaseException;

    /**
     * getPerformancePanel2 and getPerformancePanel3 share a signature and return type, so callers
     * choose between them only by name.
     */
    Performance2DataWrapperV1 getPerformancePanel2(UriInfo uriInfo, String sessionId, Set<String> selectedSystems) throws BaseException;

    Performance2DataWrapperV1 getPerformancePanel3(UriInfo uriInfo, String sessionId, Set<String> selectedSystems) throws BaseException;

}
