/*
 * Supplies the log text for a failed promotion status request, and it holds the Retrofit error, so
 * create makes a new instance per failure. The text is built in get, not at creation.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

import retrofit.RetrofitError;

final class GetPromotionStatusErrorLogSupplier implements Supplier {
    private final RetrofitError error;

    private GetPromotionStatusErrorLogSupplier(RetrofitError error) {
        this.error = error;
    }

    public static Supplier create(RetrofitError error) {
        return new GetPromotionStatusErrorLogSupplier(error);
    }

    @Override
    public String get() {
        return "getPromotionStatus failed: " + error.getMessage();
    }
}
