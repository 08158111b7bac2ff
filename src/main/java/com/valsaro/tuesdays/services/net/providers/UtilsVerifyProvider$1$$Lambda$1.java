/*
 * Each lambdaFactory$ call returns the same stateless Supplier; its get always produces the
 * constant message "onAddressVerificationResponse".
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class UtilsVerifyProvider$1$$Lambda$1 implements Supplier {
    private static final UtilsVerifyProvider$1$$Lambda$1 instance = new UtilsVerifyProvider$1$$Lambda$1();

    private UtilsVerifyProvider$1$$Lambda$1() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public Object get() {
        return "onAddressVerificationResponse";
    }
}
