/*
 * Holds the analytics label of a server error tied to a screen and returns it after "Server error
 * screen: ".
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class ServerErrorScreenLogSupplier implements Supplier {

    private final TrackingSystem trackingSystem;
    private final String fullEvent;

    private ServerErrorScreenLogSupplier(TrackingSystem trackingSystem,
                                         String fullEvent) {
        this.trackingSystem = trackingSystem;
        this.fullEvent = fullEvent;
    }


    public static Supplier create(TrackingSystem trackingSystem,
                                  String fullEvent) {
        return new ServerErrorScreenLogSupplier(trackingSystem, fullEvent);
    }

    @Override
    public String get() {
        // For a last screen of "Cart" the label is "App_Cart_ServerError", so the log reads
        // "Server error screen: App_Cart_ServerError".
        return "Server error screen: " + fullEvent;
    }
}
