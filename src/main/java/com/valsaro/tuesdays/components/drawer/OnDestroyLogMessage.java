/*
 * Supplies the fixed tag logged when the drawer is destroyed, returning one shared instance so
 * each log call reuses it.
 */
package com.valsaro.tuesdays.components.drawer;

import com.valsaro.tuesdays.activities.Supplier;

final class OnDestroyLogMessage implements Supplier {

    private static final OnDestroyLogMessage instance = new OnDestroyLogMessage();

    private OnDestroyLogMessage() {
    }

    @Override
    public String get() {
        return "[__onDestroy__]";
    }

    public static Supplier create() {
        return instance;
    }
}
