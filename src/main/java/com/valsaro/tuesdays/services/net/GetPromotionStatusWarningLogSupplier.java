/*
 * Supplies the fixed log text used when reporting a synchronously thrown promotion status error
 * itself throws; create always returns the one shared instance.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class GetPromotionStatusWarningLogSupplier implements Supplier {
    private static final GetPromotionStatusWarningLogSupplier instance = new GetPromotionStatusWarningLogSupplier();

    private GetPromotionStatusWarningLogSupplier() {
    }

    public static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "getPromotionStatus threw";
    }
}
