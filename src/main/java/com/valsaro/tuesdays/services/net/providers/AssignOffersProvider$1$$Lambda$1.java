/*
 * Holds one ServiceError and, on each get call, builds "Assign Offer failure: " followed by that
 * error's toString. Unlike the fixed-message suppliers, lambdaFactory$ creates a new instance for
 * every error it is given.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;
import com.valsaro.tuesdays.services.net.ServiceError;

final /* synthetic */ class AssignOffersProvider$1$$Lambda$1 implements Supplier {
    private final ServiceError serviceError;

    private AssignOffersProvider$1$$Lambda$1(ServiceError serviceError) {
        this.serviceError = serviceError;
    }

    public static Supplier lambdaFactory$(ServiceError serviceError) {
        return new AssignOffersProvider$1$$Lambda$1(serviceError);
    }

    public String get() {
        return "Assign Offer failure: " + this.serviceError.toString();
    }
}
