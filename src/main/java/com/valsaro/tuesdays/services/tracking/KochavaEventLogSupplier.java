/*
 * Formats an event name with a fixed prefix for the log when get() is called. A null name is shown
 * as "null".
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class KochavaEventLogSupplier implements Supplier {

    private final String eventName;

    private KochavaEventLogSupplier(String eventName) {
        this.eventName = eventName;
    }


    public static Supplier create(String eventName) {
        return new KochavaEventLogSupplier(eventName);
    }

    @Override
    public String get() {
        return "Kochava event: " + eventName;
    }
}
