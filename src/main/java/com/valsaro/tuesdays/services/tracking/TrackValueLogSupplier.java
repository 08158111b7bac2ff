/*
 * Logs a TrackValue through its own string form.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class TrackValueLogSupplier implements Supplier {

    private final TrackValue trackValue;

    private TrackValueLogSupplier(TrackValue trackValue) {
        this.trackValue = trackValue;
    }


    public static Supplier create(TrackValue trackValue) {
        return new TrackValueLogSupplier(trackValue);
    }

    @Override
    public String get() {
        // String.valueOf turns a null trackValue into "null" instead of throwing. Otherwise the
        // text is whatever TrackValue's toString returns.
        return String.valueOf(trackValue);
    }
}
