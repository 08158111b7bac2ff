/*
 * Supplies the fixed log text for the status check that reports back through callbacks; create
 * always returns the single shared instance, since the message never varies.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class CheckStatusWithCallbacksLogSupplier implements Supplier {
    private static final CheckStatusWithCallbacksLogSupplier instance = new CheckStatusWithCallbacksLogSupplier();

    private CheckStatusWithCallbacksLogSupplier() {
    }

    public static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "checkStatus with callbacks";
    }
}
