/*
 * Returns the stored crash text unchanged. TrackingSystem passes in a string that already starts
 * with "APP ERROR: ".
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class CrashMessageLogSupplier implements Supplier {

    private final String errorMessage;

    private CrashMessageLogSupplier(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    public static Supplier create(String errorMessage) {
        return new CrashMessageLogSupplier(errorMessage);
    }

    @Override
    public String get() {
        return errorMessage;
    }
}
