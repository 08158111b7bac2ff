package com.valsaro.tuesdays.services.caches;

/**
 * The day that the testing form forces while Preferences.UI_DEBUG is on.
 */
public class DebugParameters {

    private static boolean onDay = true;

    public static boolean isOnDay() {
        return onDay;
    }

    public static void setOnDay(boolean isOnDay) {
        onDay = isOnDay;
    }
}
