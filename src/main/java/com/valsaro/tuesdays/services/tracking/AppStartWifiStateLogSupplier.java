/*
 * Holds the app-start Wi-Fi label and returns it after the prefix "App start Wi-Fi state: " when
 * get() is called.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class AppStartWifiStateLogSupplier implements Supplier {

    private final TrackingSystem trackingSystem;
    private final String eventWifiState;

    private AppStartWifiStateLogSupplier(TrackingSystem trackingSystem,
                                         String eventWifiState) {
        this.trackingSystem = trackingSystem;
        this.eventWifiState = eventWifiState;
    }


    public static Supplier create(TrackingSystem trackingSystem,
                                  String eventWifiState) {
        return new AppStartWifiStateLogSupplier(trackingSystem, eventWifiState);
    }

    @Override
    public String get() {
        // The label ends with one of the state words picked in reportAppStartEvents, for example
        // "App_AppStarting_WifiState_Disabled".
        return "App start Wi-Fi state: " + eventWifiState;
    }
}
