package com.hp.tpd.dashboard.util;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.PreferencesUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDThresholdAlertManagerIfc;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemParameters;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDAlertState;
import com.tpd.inform.data.event.TPDEvent;
import com.tpd.inform.data.event.TPDEventSeverity;
import com.tpd.inform.data.sysreporter.alerts.TPDThresholdAlert;
import com.tpd.inform.datastore.immutable.IList;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Utility methods shared across various dashboard services
 * 
 */
public class DashboardUtils {

	/**
	 * Must match the whole event type string, so any text before "raw space allocation" and
	 * between it and "alert" is accepted.
	 */
	static Pattern systemAlertMatcher =Pattern.compile("(.+) raw space allocation (.+) alert");
	/**
	 * Matches only this exact event type text, with case as written.
	 */
	static Pattern userConfiguredMatcher =Pattern.compile("Raw space allocation user configured alert");
	
	/**
	 * Alerts in these states are dropped by removeResolvedAndAutoFixed even when they are not
	 * marked resolved.
	 */
	static HashSet<TPDAlertState> IGNOREDTHESESTATES = new  HashSet<TPDAlertState> ()
	{
		private static final long serialVersionUID = 8718119224383139408L;

		{
		add(TPDAlertState.AUTOFIXED);
		add(TPDAlertState.FIXED);
		add(TPDAlertState.REMOVED);
		add(TPDAlertState.ACKED);
		}
	};
	
	
	/**
	 * Returns the same list instance unchanged; nothing is copied or filtered.
	 */
	public static <T extends TPDBaseObject> List<T> convert(List<T> list) {

		return list;
	}
	
	private static boolean hasUserCapacitySet(TPDStorageArray system){
		TPDSystemParameters params=system.getParameters();
		// A system counts as having user capacity alerts if any one of the three raw space
		// thresholds is non-zero.
		return params.getRawSpaceAlertFC()!=0 || params.getRawSpaceAlertNL()!=0 ||params.getRawSpaceAlertSSD()!=0;
	}
	
    public static TPDEventSeverity getWorstUserCapAlert(TPDStorageArray system, Map<String,Collection<TPDAlert>> indexedAlerts) {
    	
    	// Without a user threshold set, matching alerts are ignored and the result is always INFO.
    	if(!hasUserCapacitySet(system) ){
    		return TPDEventSeverity.INFO;
    	}
    	
    	TPDEventSeverity worstsoFar=TPDEventSeverity.INFO;    	
    	for (String s:indexedAlerts.keySet())
    	{
    		if(userConfiguredMatcher.matcher(s).matches())
    		{
    			Collection<TPDAlert> alertList=indexedAlerts.get(s);
    			for (TPDAlert alert:alertList)
    			{
    				TPDEventSeverity severity=alert.getEvent().getSeverity();
    				// A lower state value means a worse severity; the result never gets better
    				// than INFO.
    				if (severity.getStateValue()<worstsoFar.getStateValue() )
    				{
    					worstsoFar=severity;
    				}
    			}
    		}
    	}
    	
    	return worstsoFar;
    }
	
    public  static TPDEventSeverity getWorstSystemAlert(Map<String,Collection<TPDAlert>> indexedAlerts) {
    	TPDEventSeverity worstSoFar = TPDEventSeverity.INFO;
    	for (String s:indexedAlerts.keySet())
    	{
    		if(systemAlertMatcher.matcher(s).matches())
    		{
    			Collection<TPDAlert> alertList=indexedAlerts.get(s);
    			for (TPDAlert alert:alertList)
    			{
    				TPDEvent event=alert.getEvent();
    	        	TPDEventSeverity potentiallyWorse=event.getSeverity();
    	        	// worstSoFar starts as INFO, so the null check never holds and the result is
    	        	// INFO when no alert matches.
    	        	if (worstSoFar==null ||potentiallyWorse.getStateValue() < worstSoFar.getStateValue() )
    	        	{
    	        		worstSoFar=potentiallyWorse;
    	        	}
    			}

    		}
    	}
       	return worstSoFar;
    }
    
    /**
     * Remove resolved alerts and alerts in an ignored state (AUTOFIXED, FIXED, REMOVED or ACKED) from a copy of the list
     * @param alertsIn
     * @return the remaining alerts
     */
    public static List<TPDAlert> removeResolvedAndAutoFixed(List<TPDAlert> alertsIn) {
    	// Copies the caller's list so the removals below do not touch it.
    	return removeResolvedAndAutoFixed(new ArrayList<TPDAlert>(alertsIn));
    }
    
    public static List<TPDAlert> removeResolvedAndAutoFixed(IList<TPDAlert> alertsIn) {
    	// Works on the clone so the immutable source list is left unchanged.
    	return removeResolvedAndAutoFixed(alertsIn.cloneList());
    }

	/**
	 * Filters the given list in place through its iterator and returns that same list.
	 */
	private static List<TPDAlert> removeResolvedAndAutoFixed(ArrayList<TPDAlert> rtn) {
		for (Iterator<TPDAlert>  al=rtn.iterator();al.hasNext();)
    	{
    		TPDAlert next = al.next();
    		if (next.isResolved())
    		{
    			al.remove();
    		}
    		else
    		{
    			if ( IGNOREDTHESESTATES.contains(next.getState()))
    			{
    				al.remove();
    			}
    		}
    	}
		return rtn;
	}
    
    /*
     * Check access to the systems
     */
    public static Collection<String> getAccessibleSystems(URI baseUri, String sessionToken) throws BaseException
    {
    	// An empty or null set of systems is treated as no access and turned into a 403 error
    	// below.
    	Collection<String> systemWWNs = SessionCommunicator.getAccessibleSystems(baseUri, sessionToken);
		    	
    	if ( systemWWNs!=null && !systemWWNs.isEmpty() )
		{
			return systemWWNs;
		}
		else
		{
			// Session does not have access to any registered array. Throw the error.
			throw new BaseException( "Session does not have access to any systems", 403 ).setExtendedErrorMessage("Dashboard.0001");
		}
    }

	public static TPDEventSeverity getWorstPerformanceAlert(
			Collection<TPDAlert> alerts, TPDStorageArray system) {
		// Stays null only while looking for a match; every path out of the SR check returns INFO,
		// UNKNOWN or a severity.
		TPDEventSeverity worstsoFar = null;

		TPDLicense syslic = system.getLicense();
		// check if SR is enabled - if turned off, we can't get the performance
		// alerts
		if (syslic != null && syslic.isSREnabled()) {
			if (syslic.isSREnabled()) {
				
				TPDApi inf = TPDApi.getInstance();
				TPDThresholdAlertManagerIfc thAlertManager = inf
						.getThresholdAlertManager();
				// bypass the loop if there are no threshold alerts
				IList<TPDThresholdAlert> thresholdAlerts = thAlertManager.getThresholdAlerts(system);
				// UNKNOWN when SR is enabled but no threshold alerts exist for the system, INFO
				// when they exist but no open performance alert matches.
				if (thresholdAlerts != null && !thresholdAlerts.isEmpty()) {
					// Get the worst performance alert using the existing alerts in the system
					for (TPDAlert tpdAlert : alerts) {
						// Event types must contain both substrings; resolved alerts and alerts
						// with null parts are skipped.
						if (tpdAlert != null && tpdAlert.getEvent() != null && tpdAlert.getEvent().getType() != null &&
								tpdAlert.getEvent().getType().contains("System Reporter") && tpdAlert.getEvent().getType().contains("performance alert") && !tpdAlert.isResolved()) {
							TPDEventSeverity severity = tpdAlert.getEvent()
									.getSeverity();
							if (worstsoFar == null || severity.getStateValue() < worstsoFar.getStateValue()) {
								worstsoFar = severity;
							}
						}
					}
					if (worstsoFar != null)
						return worstsoFar;
					else
						return TPDEventSeverity.INFO; // performance is enabled but all
														// good
				} else
					return TPDEventSeverity.UNKNOWN;
			}
		} else
			return TPDEventSeverity.UNKNOWN;
		return worstsoFar;

	}
	
	/**
	 * Converts capacity units of passed in values, always assumes incoming value is in iB. Converts to
	 * the capacity unit passed in
	 * 
	 * @param value-the capacity amount being converted in bytes
	 * @param userCapacityUnit-the desired capacity unit to display
	 * @param decimalPlaces-the number of decimals to show
	 * @return - the converted value
	 */
	public static BigDecimal convertCapacity(long value, CapacityUnit userCapacityUnit, int decimalPlaces) {
		
		// The input is always taken as bytes (iB) and scaled to the requested unit and decimal
		// places.
		return PreferencesUtil.formatUnitsAndDecimalPlaces(value, CapacityUnit.iB, userCapacityUnit, decimalPlaces);
	}
	
	/**
	 * Gets the users decimal place preference for the system
	 * 
	 * @return number of decimal places
	 */
	public static int getUserDecimalPreference() {
		
		// Defaults to 2 decimals; a stored value that is not an integer throws
		// NumberFormatException.
		return Integer.parseInt (UserPreferences.getPreferenceValue("dataformat-capacitydisplay-system-decimals", "2"));
	}

	/**
	 * Gets the users capacity unit preference for the system
	 * 
	 * @return capacity unit
	 */
	public static CapacityUnit getUserCapacityUnitPreference() {
		
		//get the user selected capacity unit, GiB if not set
		return UserPreferences.getUserCapacityUnit("dataformat-capacitydisplay-system", CapacityUnit.GiB);
	}
	
	
    /**
     * Groups alerts by event type for the pattern lookups above; alerts whose type is null are
     * left out, and an alert with a null event throws.
     */
    public static Map<String,Collection<TPDAlert>> indexAlerts(Collection<TPDAlert> alerts)
    {
    	Map<String,Collection<TPDAlert>>ret= new HashMap<String, Collection<TPDAlert>>();
    	for(TPDAlert alert:alerts)
    	{
    		String eventType=alert.getEvent().getType();
    		if(eventType!=null)
    		{
    			Collection<TPDAlert> list=ret.get(eventType);
    			if(list==null)
    			{
    				list=new ArrayList<TPDAlert>();
    				ret.put(eventType, list);
    			}
    			list.add(alert);
    		}
    	}
    	return ret;
    }
	
}
