/*
 * Formats a screen change for the log, shown as previous screen then current screen.
 */
package com.valsaro.tuesdays.services.tracking;

import com.valsaro.tuesdays.activities.Supplier;

final class ScreenChangeLogSupplier implements Supplier {

    private final String currentScreen;
    private final String previousScreen;

    private ScreenChangeLogSupplier(String currentScreen,
                                    String previousScreen) {
        this.currentScreen = currentScreen;
        this.previousScreen = previousScreen;
    }


    public static Supplier create(String currentScreen,
                                  String previousScreen) {
        return new ScreenChangeLogSupplier(currentScreen, previousScreen);
    }

    @Override
    public String get() {
        // The arguments reach create as (current, previous) but are printed in reverse order. For
        // example ("Cart", "Home") gives "Screen: Home -> Cart". On the first change the previous
        // screen may read "null".
        return "Screen: " + previousScreen + " -> " + currentScreen;
    }
}
