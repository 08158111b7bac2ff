/*
 * Builds the log line for a move to the no-connection screen. It shows the previous and current
 * screen and the analytics label that was sent.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class NoInternetLogSupplier implements Supplier {

    private final TrackingSystem trackingSystem;
    private final String currentScreen;
    private final String previousScreen;
    private final String fullEvent;

    private NoInternetLogSupplier(TrackingSystem trackingSystem,
                                  String currentScreen,
                                  String previousScreen,
                                  String fullEvent) {
        this.trackingSystem = trackingSystem;
        this.currentScreen = currentScreen;
        this.previousScreen = previousScreen;
        this.fullEvent = fullEvent;
    }


    public static Supplier create(TrackingSystem trackingSystem,
                                  String currentScreen,
                                  String previousScreen,
                                  String fullEvent) {
        return new NoInternetLogSupplier(trackingSystem, currentScreen, previousScreen, fullEvent);
    }

    @Override
    public String get() {
        // Example: previous "Home", current "NoConnectionScreen" and fullEvent
        // "App_Home_NoInternet" give "No internet: Home -> NoConnectionScreen
        // App_Home_NoInternet".
        return "No internet: " + previousScreen + " -> " + currentScreen + " " + fullEvent;
    }
}
