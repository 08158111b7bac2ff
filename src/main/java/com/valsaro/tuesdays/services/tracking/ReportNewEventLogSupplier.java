/*
 * Stores the category, action and label of a plain event report and joins them for the log when
 * get() is called.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class ReportNewEventLogSupplier implements Supplier {

    private final String category;
    private final String action;
    private final String label;

    private ReportNewEventLogSupplier(String category,
                                      String action,
                                      String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }


    public static Supplier create(String category,
                                  String action,
                                  String label) {
        return new ReportNewEventLogSupplier(category, action, label);
    }

    @Override
    public String get() {
        // For ("Cart", "Add", "Item") this gives "New event: Cart, Add, Item". Null values show as
        // "null".
        return "New event: " + category + ", " + action + ", " + label;
    }
}
