/*
 * Supplies the fixed log text used when reporting an asynchronous promotion status failure throws;
 * create always returns the single shared instance.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class PromotionStatusFailureWarningLogSupplier implements Supplier {
    private static final PromotionStatusFailureWarningLogSupplier instance = new PromotionStatusFailureWarningLogSupplier();

    private PromotionStatusFailureWarningLogSupplier() {
    }

    public static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "reporting the promotion status failure threw";
    }
}
