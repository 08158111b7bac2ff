/*
 * Supplies the log text for an asynchronous promotion status failure; it holds the Retrofit error,
 * so create makes a new instance each time, and the text is built in get.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

import retrofit.RetrofitError;

final class PromotionStatusFailureLogSupplier implements Supplier {
    private final RetrofitError error;

    private PromotionStatusFailureLogSupplier(RetrofitError error) {
        this.error = error;
    }

    public static Supplier create(RetrofitError error) {
        return new PromotionStatusFailureLogSupplier(error);
    }

    @Override
    public String get() {
        return "promotion status failure: " + error.getMessage();
    }
}
