/*
 * Supplies the fixed warning message logged when the redeemPOST callback reports failure, before
 * the tracking event and authenticator.failure; create() returns one shared instance.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class RedeemOfferCallbackFailureLogSupplier implements Supplier {

    private final static RedeemOfferCallbackFailureLogSupplier instance = new RedeemOfferCallbackFailureLogSupplier();

    private RedeemOfferCallbackFailureLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "redeemPOST failure callback";
    }
}
