/*
 * Holds the app-start UTC time label and returns it after the prefix "App start UTC time: " when
 * get() is called.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class AppStartUtcDateTimeLogSupplier implements Supplier {

    private final TrackingSystem trackingSystem;
    private final String eventUtcDateTime;

    private AppStartUtcDateTimeLogSupplier(TrackingSystem trackingSystem,
                                           String eventUtcDateTime) {
        this.trackingSystem = trackingSystem;
        this.eventUtcDateTime = eventUtcDateTime;
    }


    public static Supplier create(TrackingSystem trackingSystem,
                                  String eventUtcDateTime) {
        return new AppStartUtcDateTimeLogSupplier(trackingSystem, eventUtcDateTime);
    }

    @Override
    public String get() {
        // The label already carries its own "App_AppStarting_UTCdateTime_" prefix, so the time is
        // the last part of this text.
        return "App start UTC time: " + eventUtcDateTime;
    }
}
