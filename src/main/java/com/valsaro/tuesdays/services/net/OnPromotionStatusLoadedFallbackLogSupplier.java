/*
 * Supplies the fixed log text used when the fallback success call, made after processing a loaded
 * status failed, throws too; create always returns one shared instance.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class OnPromotionStatusLoadedFallbackLogSupplier implements Supplier {
    private static final OnPromotionStatusLoadedFallbackLogSupplier instance = new OnPromotionStatusLoadedFallbackLogSupplier();

    private OnPromotionStatusLoadedFallbackLogSupplier() {
    }

    public static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "promotion status fallback callback threw";
    }
}
