/*
 * One shared Supplier, handed out by lambdaFactory$, returns the fixed text saying no offer
 * assignment is needed because the latest offers are already assigned.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final /* synthetic */ class AssignOffersProvider$$Lambda$1 implements Supplier {
    private static final AssignOffersProvider$$Lambda$1 instance = new AssignOffersProvider$$Lambda$1();

    private AssignOffersProvider$$Lambda$1() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public String get() {
        return "No need to assign offer. Latest offers already assigned ";
    }
}
