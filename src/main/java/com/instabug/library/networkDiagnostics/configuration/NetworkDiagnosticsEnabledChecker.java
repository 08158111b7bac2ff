/*
 * Reports whether the network diagnostics callback is enabled. It reads a boolean
 * shared-preferences property stored under the key network_diagnostics_callback, which is created
 * with Boolean.TRUE as its default.
 */
package com.instabug.library.networkDiagnostics.configuration;

import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.servicelocator.SharedPreferencesProperty;
import com.instabug.library.tracking.TrackingManager;

import app.callbacks.ComposeHelpers;

import kotlin.reflect.KProperty;

public final class NetworkDiagnosticsEnabledChecker implements NetworkDiagnosticsGate {
    private static final String STORE_PROPERTY_NAME = "networkDiagnosticsEnabled";
    private static final String STORE_PROPERTY_KEY = "getNetworkDiagnosticsEnabled()Z";

    /**
     * The single descriptor at index 0 is handed to the delegate's getValue together with this
     * instance, in the way Kotlin delegated properties are accessed.
     */
    public static final KProperty[] propertyDescriptors = {
            ComposeHelpers.mutableProperty(
                    NetworkDiagnosticsEnabledChecker.class,
                    NetworkDiagnosticsEnabledChecker.STORE_PROPERTY_NAME,
                    STORE_PROPERTY_KEY,
                    0)};

    public final SharedPreferencesProperty enabledDelegate;

    public NetworkDiagnosticsEnabledChecker() {
        TrackingManager trackingManager = CoreServiceLocator.lifecycleTracker;
        enabledDelegate = CoreServiceLocator.createPreferenceProperty(
                Boolean.TRUE,
                "network_diagnostics_callback");
    }

    @Override
    public final boolean isEnabled() {
        // The result is unboxed, so the delegate must return a non-null Boolean here.
        return (Boolean) enabledDelegate.getValue(this, propertyDescriptors[0]);
    }
}
