/*
 * A single shared stateless Supplier, returned by each lambdaFactory$ call, whose get gives the
 * fixed text "Verify address".
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class UtilsVerifyProvider$$Lambda$1 implements Supplier {
    private static final UtilsVerifyProvider$$Lambda$1 instance = new UtilsVerifyProvider$$Lambda$1();

    private UtilsVerifyProvider$$Lambda$1() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public Object get() {
        return "Verify address";
    }
}
