/*
 * Supplies the fixed tag logged when the drawer stops, returning one shared instance so each log
 * call reuses it.
 */
package com.valsaro.tuesdays.components.drawer;

import com.valsaro.tuesdays.activities.Supplier;

final class OnStopLogMessage implements Supplier {

    private static final OnStopLogMessage instance = new OnStopLogMessage();

    private OnStopLogMessage() {
    }

    @Override
    public String get() {
        return "[__onStop__]";
    }

    public static Supplier create() {
        return instance;
    }
}
