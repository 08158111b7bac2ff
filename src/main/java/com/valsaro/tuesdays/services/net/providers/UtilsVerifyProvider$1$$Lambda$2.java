/*
 * Holds one shared Supplier instance, returned by lambdaFactory$, whose get always yields the
 * fixed string "onAddressVerificationFailed".
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class UtilsVerifyProvider$1$$Lambda$2 implements Supplier {
    private static final UtilsVerifyProvider$1$$Lambda$2 instance = new UtilsVerifyProvider$1$$Lambda$2();

    private UtilsVerifyProvider$1$$Lambda$2() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public Object get() {
        return "onAddressVerificationFailed";
    }
}
