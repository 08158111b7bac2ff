/*
 * One shared Supplier, returned by lambdaFactory$, yields the fixed text "Obtaining access
 * token...", the same message AssignOffersProvider logs before requesting offers.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final /* synthetic */ class AssignOffersProvider$$Lambda$4 implements Supplier {
    private static final AssignOffersProvider$$Lambda$4 instance = new AssignOffersProvider$$Lambda$4();

    private AssignOffersProvider$$Lambda$4() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public String get() {
        return "Obtaining access token...";
    }
}
