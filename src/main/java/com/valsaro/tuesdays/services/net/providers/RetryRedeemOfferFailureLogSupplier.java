/*
 * Supplies the fixed warning message logged when calling retryRedeemPOST throws a RetrofitError
 * synchronously; create() always returns the same static instance.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class RetryRedeemOfferFailureLogSupplier implements Supplier {

    private final static RetryRedeemOfferFailureLogSupplier instance = new RetryRedeemOfferFailureLogSupplier();

    private RetryRedeemOfferFailureLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "retryRedeemPOST threw";
    }
}
