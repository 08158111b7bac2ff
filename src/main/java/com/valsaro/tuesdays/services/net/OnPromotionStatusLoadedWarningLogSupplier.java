/*
 * Supplies the fixed log text used when processing a loaded promotion status throws; create always
 * returns the single shared instance because the text is constant.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class OnPromotionStatusLoadedWarningLogSupplier implements Supplier {
    private static final OnPromotionStatusLoadedWarningLogSupplier instance = new OnPromotionStatusLoadedWarningLogSupplier();

    private OnPromotionStatusLoadedWarningLogSupplier() {
    }

    public static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "handling the loaded promotion status threw";
    }
}
