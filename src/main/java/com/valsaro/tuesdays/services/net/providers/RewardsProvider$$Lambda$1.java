/*
 * Hands out one shared Supplier whose get always returns the fixed text "getAvailableOffers";
 * lambdaFactory$ returns that same stateless instance on each call.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class RewardsProvider$$Lambda$1 implements Supplier {
    private static final RewardsProvider$$Lambda$1 instance = new RewardsProvider$$Lambda$1();

    private RewardsProvider$$Lambda$1() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public Object get() {
        return "getAvailableOffers";
    }
}
