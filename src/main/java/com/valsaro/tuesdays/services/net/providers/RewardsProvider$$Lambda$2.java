/*
 * Keeps a single stateless Supplier, returned by every lambdaFactory$ call, whose get yields the
 * constant message "getNextRewards".
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class RewardsProvider$$Lambda$2 implements Supplier {
    private static final RewardsProvider$$Lambda$2 instance = new RewardsProvider$$Lambda$2();

    private RewardsProvider$$Lambda$2() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public Object get() {
        return "getNextRewards";
    }
}
