/*
 * Wraps an Activity so that get() builds a log line with its simple class name, such as "Activity
 * started: MainActivity", only when get() is called.
 */
package com.valsaro.tuesdays.services.tracking;

import android.app.Activity;

import com.valsaro.tuesdays.activities.Supplier;

final class ActivityStartedLogSupplier implements Supplier {

    private final Activity activity;

    private ActivityStartedLogSupplier(Activity activity) {
        this.activity = activity;
    }


    public static Supplier create(Activity activity) {
        return new ActivityStartedLogSupplier(activity);
    }

    @Override
    public String get() {
        return "Activity started: " + activity.getClass().getSimpleName();
    }
}
