/*
 * Supplies the fixed message logged at fine level when getOfferDetails starts; create() returns
 * the single instance held in a static field.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class GetOfferDetailsLogSupplier implements Supplier {

    private final static GetOfferDetailsLogSupplier instance = new GetOfferDetailsLogSupplier();

    private GetOfferDetailsLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "getOfferDetails";
    }
}
