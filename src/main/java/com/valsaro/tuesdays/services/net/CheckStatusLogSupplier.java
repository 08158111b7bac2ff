/*
 * Supplies the fixed log text for the no-argument status check, and create always hands out one
 * shared instance because the message never changes.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class CheckStatusLogSupplier implements Supplier {
    private static final CheckStatusLogSupplier instance = new CheckStatusLogSupplier();

    private CheckStatusLogSupplier() {
    }

    public static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "checkStatus";
    }
}
