/*
 * Supplies the fixed message logged at fine level on every redeemOfferAsync call, whether or not
 * it is a retry; create() returns one shared instance.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class RedeemOfferLogSupplier implements Supplier {

    private final static RedeemOfferLogSupplier instance = new RedeemOfferLogSupplier();

    private RedeemOfferLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "redeemOfferAsync";
    }
}
