/*
 * Stores the five values of a detailed event report and formats them for the log when get() is
 * called. Values are joined as given, and nulls show as "null".
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class ReportNewEventDataLogSupplier implements Supplier {

    private final String category;
    private final String action;
    private final String label;
    private final String dataType;
    private final String data;

    private ReportNewEventDataLogSupplier(String category,
                                          String action,
                                          String label,
                                          String dataType,
                                          String data) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.dataType = dataType;
        this.data = data;
    }


    public static Supplier create(String category,
                                  String action,
                                  String label,
                                  String dataType,
                                  String data) {
        return new ReportNewEventDataLogSupplier(category, action, label, dataType, data);
    }

    @Override
    public String get() {
        // The data type is followed by a colon, not a comma. For example ("Cart", "Add", "Item",
        // "price", "9.99") gives "New event: Cart, Add, Item, price: 9.99".
        return "New event: " + category + ", " + action + ", " + label + ", " + dataType + ": " + data;
    }
}
