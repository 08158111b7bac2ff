/*
 * Supplies the fixed warning message that OfferUpdater logs when the archivePOST callback reports
 * failure; create() returns one shared instance, so no object is built per log call.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final class ArchiveOfferCallbackFailureLogSupplier implements Supplier {

    private final static ArchiveOfferCallbackFailureLogSupplier instance = new ArchiveOfferCallbackFailureLogSupplier();

    private ArchiveOfferCallbackFailureLogSupplier() {
    }

    static Supplier create() {
        return instance;
    }

    @Override
    public String get() {
        return "archivePOST failure callback";
    }
}
