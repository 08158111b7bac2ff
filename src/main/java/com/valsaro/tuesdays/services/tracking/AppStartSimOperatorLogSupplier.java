/*
 * Holds an analytics label that TrackingSystem has already built and returns it after the prefix
 * "App start SIM operator: ". The text is built in get(), not in create.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class AppStartSimOperatorLogSupplier implements Supplier {

    private final TrackingSystem trackingSystem;
    private final String eventSimOperatorName;

    private AppStartSimOperatorLogSupplier(TrackingSystem trackingSystem,
                                           String eventSimOperatorName) {
        this.trackingSystem = trackingSystem;
        this.eventSimOperatorName = eventSimOperatorName;
    }


    public static Supplier create(TrackingSystem trackingSystem,
                                  String eventSimOperatorName) {
        return new AppStartSimOperatorLogSupplier(trackingSystem, eventSimOperatorName);
    }

    @Override
    public String get() {
        // A null label is joined in as the text "null", as Java string concatenation does.
        return "App start SIM operator: " + eventSimOperatorName;
    }
}
