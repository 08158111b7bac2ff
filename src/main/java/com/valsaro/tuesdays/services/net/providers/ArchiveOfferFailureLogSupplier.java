/*
 * Supplies the fixed message OfferUpdater logs when calling archivePOST itself throws a
 * RetrofitError; create() always returns the same shared instance.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class ArchiveOfferFailureLogSupplier implements Supplier {

    private final static ArchiveOfferFailureLogSupplier instance = new ArchiveOfferFailureLogSupplier();

    private ArchiveOfferFailureLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "archivePOST threw";
    }
}
