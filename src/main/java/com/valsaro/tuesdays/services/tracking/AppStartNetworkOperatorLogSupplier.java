/*
 * Holds an analytics label that TrackingSystem has already built and returns it after the prefix
 * "App start network operator: ". The text is built in get(), not in create.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class AppStartNetworkOperatorLogSupplier implements Supplier {

    private final TrackingSystem trackingSystem;
    private final String eventNetworkOperatorName;

    private AppStartNetworkOperatorLogSupplier(TrackingSystem trackingSystem,
                                               String eventNetworkOperatorName) {
        this.trackingSystem = trackingSystem;
        this.eventNetworkOperatorName = eventNetworkOperatorName;
    }


    public static Supplier create(TrackingSystem trackingSystem,
                                  String eventNetworkOperatorName) {
        return new AppStartNetworkOperatorLogSupplier(trackingSystem, eventNetworkOperatorName);
    }

    @Override
    public String get() {
        // A null label is joined in as the text "null", as Java string concatenation does.
        return "App start network operator: " + eventNetworkOperatorName;
    }
}
