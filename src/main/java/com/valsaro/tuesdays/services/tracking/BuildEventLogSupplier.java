/*
 * Stores the category, action and data of a build event and joins them for the log when get() is
 * called.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class BuildEventLogSupplier implements Supplier {

    private final String category;
    private final String action;
    private final String data;

    private BuildEventLogSupplier(String category,
                                  String action,
                                  String data) {
        this.category = category;
        this.action = action;
        this.data = data;
    }


    public static Supplier create(String category,
                                  String action,
                                  String data) {
        return new BuildEventLogSupplier(category, action, data);
    }

    @Override
    public String get() {
        // For ("Menu", "Tap", "Share") this gives "Build event: Menu, Tap, Share". The "App_"
        // label sent to analytics is not part of this text.
        return "Build event: " + category + ", " + action + ", " + data;
    }
}
