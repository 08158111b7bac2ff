/*
 * Returns the stored server error text unchanged. TrackingSystem builds it with the "PL ERROR: "
 * prefix, status, message and URL.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class ServerErrorMessageLogSupplier implements Supplier {

    private final String errorMessage;

    private ServerErrorMessageLogSupplier(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    public static Supplier create(String errorMessage) {
        return new ServerErrorMessageLogSupplier(errorMessage);
    }

    @Override
    public String get() {
        return errorMessage;
    }
}
