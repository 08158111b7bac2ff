/*
 * Holds a processor list and fans out each start and finish call to every processor in list order,
 * passing the same request extensions and parameter map. Each processor reads and removes its
 * incoming extension in start and adds its own result in finish, so start must come before finish.
 * The string constants are extension IDs, and LocationTracker uses LOCATION_SIGNAL_EXT_ID.
 */
package com.dorrotro.android.client.extension;

import java.util.HashMap;
import java.util.List;

/**
 * Manages interactions with extensions.
 */

public class ExtensionManager {

	
    public static final String MANAGE_EXT_ID        = "dorrotro.manageAuthenticator";
    public static final String OOB_DOMAIN_EXT_ID    = "dorrotro.oobdomain";
    public static final String WIFI_SSID_EXT_ID     = "dorrotro.wifi.ssid";

    public static final String LOCATION_SIGNAL_EXT_ID = "dorrotro.uaf.location";

    public static final String FILTER_CHAIN_EXT_ID = "dorrotro.AuthenticatorFilterChain";
    public static final String BIOMETRIC_OPTIONS_EXT_ID = "dorrotro.auth.biometric_options";

    public static final String EXCEPTION_EXT_ID       = "dorrotro.exception";
    public static final String PROMPT_EXT_ID       = "dorrotro.prompt";


    // list of processors
    public final List processors;
	
	public ExtensionManager(List<IExtensionProcessor> procList)
	{
        // A null list is rejected; an empty list is accepted and makes start and finish do
        // nothing.
        if (procList == null) {
            throw new RuntimeException("Empty extension processor list.");
        }
        processors = procList;
	}

	
	/**
	 * An exception thrown by one processor stops the loop, so later processors do not run.
	 */
	public void finish(IExtensionList requestExtensions, HashMap<IExtensionProcessor.ExtProcParamKey,String> params) {

        for (Object obj : processors) {
            IExtensionProcessor processor = (IExtensionProcessor)obj;

            processor.finish(requestExtensions, params);
        }
	}

	/**
	 * Runs in the same order as finish; an exception thrown by one processor skips the rest.
	 */
	public void start(IExtensionList requestExtensions, HashMap<IExtensionProcessor.ExtProcParamKey,String> params) {

        for (Object obj : processors) {
            IExtensionProcessor processor = (IExtensionProcessor)obj;
            
            processor.start(requestExtensions, params);
        }
	}
}
