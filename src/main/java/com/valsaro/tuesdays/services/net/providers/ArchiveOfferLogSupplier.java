/*
 * Supplies the fixed message OfferUpdater logs at fine level on entry to archiveOfferAsync;
 * create() hands back one shared instance each time.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class ArchiveOfferLogSupplier implements Supplier {

    private final static ArchiveOfferLogSupplier instance = new ArchiveOfferLogSupplier();

    private ArchiveOfferLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "archiveOfferAsync";
    }
}
