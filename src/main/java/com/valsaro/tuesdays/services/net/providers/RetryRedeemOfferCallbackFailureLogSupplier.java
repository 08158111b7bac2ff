/*
 * Supplies the fixed warning message logged when the retryRedeemPOST callback reports failure,
 * ahead of tracking and authenticator.failure; create() returns one shared instance without
 * allocating.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class RetryRedeemOfferCallbackFailureLogSupplier implements Supplier {

    private final static RetryRedeemOfferCallbackFailureLogSupplier instance = new RetryRedeemOfferCallbackFailureLogSupplier();

    private RetryRedeemOfferCallbackFailureLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "retryRedeemPOST failure callback";
    }
}
