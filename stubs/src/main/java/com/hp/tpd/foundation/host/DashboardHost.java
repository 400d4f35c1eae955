package com.hp.tpd.foundation.host;

import com.hp.tpd.dashboard.logic.interfaces.DashboardLogic;
import com.hp.tpd.dashboard.logic.interfaces.LicensingLogic;
import com.hp.tpd.dashboard.logic.interfaces.OverviewLogic;
import com.hp.tpd.dashboard.logic.tpd.DeviceDashboardLogicV1;
import com.hp.tpd.dashboard.logic.tpd.DeviceLicensingLogicV1;
import com.hp.tpd.dashboard.logic.tpd.DeviceOverviewLogicV1;
import com.hp.tpd.dashboard.util.ViewsUtils;
import com.hp.tpd.dashboard.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.ServiceTimeMenuEnum;
import com.hp.tpd.dashboard.web.v1.model.overview.performance.SystemsTypeMenuEnum;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Stand-in for the host server that loads this module: a short example that creates the logic
 * classes and serves one route per job with Jersey on the JDK HTTP server, at
 * http://localhost:&lt;host.port, default 8080&gt;/. The session token comes from the X-Auth-Token
 * header; Cookie and Accept-Language are passed through; a BaseException becomes its HTTP status
 * with its message.
 */
public final class DashboardHost {

   private DashboardHost() {
   }

   /**
    * The routes, each a single call of a logic class.
    */
   @Path("/")
   @Produces(MediaType.APPLICATION_JSON)
   public static class Routes {

      private static final LicensingLogic LICENSING = new DeviceLicensingLogicV1();
      private static final OverviewLogic OVERVIEW = new DeviceOverviewLogicV1();
      private static final DashboardLogic DASHBOARD = new DeviceDashboardLogicV1();

      @Context
      private UriInfo uriInfo;

      @HeaderParam("X-Auth-Token")
      private String token;

      @HeaderParam("Cookie")
      private String cookie;

      @HeaderParam("Accept-Language")
      private String languages;

      @GET
      @Path("licensing/summary")
      public Object licensingSummary() throws BaseException {
         return LICENSING.getSummaryData(uriInfo.getBaseUri(), token);
      }

      @GET
      @Path("licensing")
      public Object licensing(@QueryParam("systems") String systems) throws BaseException {
         return LICENSING.getLicenseData(uriInfo.getBaseUri(), token, systems);
      }

      @GET
      @Path("overview/health")
      public Object health(@QueryParam("systems") String systems) throws BaseException {
         return OVERVIEW.getHealthPanel(uriInfo.getBaseUri(), token, systems);
      }

      @GET
      @Path("overview/capacity")
      public Object capacity(@QueryParam("systems") String systems,
            @QueryParam("displayOption") DisplayOptionMenuEnum displayOption, @QueryParam("groupBy") String groupBy,
            @QueryParam("timeRange") TimeRange timeRange, @QueryParam("unit") CapacityUnit unit) throws BaseException {
         return OVERVIEW.getCapacityPanel(uriInfo.getBaseUri(), token, systems, displayOption, groupBy, timeRange,
               unit);
      }

      @GET
      @Path("overview/capacity/menu")
      public Object capacityMenu(@QueryParam("systems") String systems) throws BaseException {
         return OVERVIEW.getCapacityPanelMenu(uriInfo.getBaseUri(), token, systems);
      }

      @GET
      @Path("overview/performance")
      public Object performance(@QueryParam("systems") String systems,
            @QueryParam("systemsType") SystemsTypeMenuEnum systemsType,
            @QueryParam("serviceTime") ServiceTimeMenuEnum serviceTime, @QueryParam("timeRange") TimeRange timeRange)
            throws BaseException {
         return OVERVIEW.getPerformancePanel(uriInfo.getBaseUri(), token, systems, systemsType, serviceTime,
               timeRange);
      }

      @GET
      @Path("overview/performance/menu")
      public Object performanceMenu(@QueryParam("systems") String systems) throws BaseException {
         return OVERVIEW.getPerformancePanelMenu(uriInfo.getBaseUri(), token, systems);
      }

      @GET
      @Path("overview/state")
      public Object state(@QueryParam("selected") Boolean selected) throws BaseException {
         return OVERVIEW.getStateData(uriInfo, token, selected);
      }

      @GET
      @Path("overview/performance2")
      public Object performance2(@QueryParam("systems") String systems) throws BaseException {
         return OVERVIEW.getPerformancePanel2(uriInfo, token, split(systems));
      }

      @GET
      @Path("overview/performance3")
      public Object performance3(@QueryParam("systems") String systems) throws BaseException {
         return OVERVIEW.getPerformancePanel3(uriInfo, token, split(systems));
      }

      @GET
      @Path("dashboard")
      public Object dashboard(@QueryParam("viewId") String viewId) throws BaseException {
         return DASHBOARD.getDashboardData(uriInfo, token, cookie, languages, viewId);
      }

      @GET
      @Path("dashboard/orion")
      public Object orion(@QueryParam("unit") CapacityUnit unit) throws BaseException {
         return DASHBOARD.getOrionData(uriInfo.getBaseUri(), token, unit, cookie, languages);
      }

      @GET
      @Path("dashboard/capacity")
      public Object capacityDashboard() throws BaseException {
         return DASHBOARD.getCapacityData(uriInfo, token, cookie, languages);
      }

      @POST
      @Path("dashboard/views")
      @Consumes(MediaType.APPLICATION_JSON)
      public Response createView(String view) throws BaseException, IOException {
         return DASHBOARD.createView(ViewsUtils.getViewFromJson(view), uriInfo, token);
      }

      @DELETE
      @Path("dashboard/views")
      public Response deleteViews(@QueryParam("id") List<String> ids) throws BaseException {
         return DASHBOARD.deleteViews(ids, uriInfo, token);
      }

      @PUT
      @Path("dashboard/views/{viewId}")
      @Consumes(MediaType.APPLICATION_JSON)
      public Response saveView(@PathParam("viewId") String viewId, PreferenceWrapperV1 preference)
            throws BaseException {
         return DASHBOARD.saveView(viewId, preference, uriInfo, token);
      }

      private static LinkedHashSet<String> split(String systems) {
         return new LinkedHashSet<>(Arrays.asList(systems == null ? new String[0] : systems.split(",")));
      }
   }

   /**
    * Answers a BaseException with its HTTP status and message.
    */
   public static class BaseExceptionMapper implements ExceptionMapper<BaseException> {
      @Override
      public Response toResponse(BaseException e) {
         return Response.status(e.getHttpStatusCode()).entity(e.getMessage())
               .type(MediaType.TEXT_PLAIN).build();
      }
   }

   /**
    * @return the application: the routes, the exception mapper and the Jackson 1 writer
    */
   public static ResourceConfig application() {
      return new ResourceConfig(Routes.class, BaseExceptionMapper.class, JacksonJsonProvider.class);
   }

   public static void main(String[] args) {
      URI base = URI.create("http://localhost:" + Integer.getInteger("host.port", 8080) + "/");
      JdkHttpServerFactory.createHttpServer(base, application());
      System.out.println("Dashboard host listening on " + base);
   }
}
