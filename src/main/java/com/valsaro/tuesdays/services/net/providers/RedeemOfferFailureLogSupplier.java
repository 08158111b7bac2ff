/*
 * Supplies the fixed warning message logged when calling redeemPOST throws a RetrofitError
 * synchronously; create() returns the same static instance every time.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class RedeemOfferFailureLogSupplier implements Supplier {

    private final static RedeemOfferFailureLogSupplier instance = new RedeemOfferFailureLogSupplier();

    private RedeemOfferFailureLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "redeemPOST threw";
    }
}
