/*
 * Wraps an Activity so that get() builds a log line with its simple class name, such as "Activity
 * stopped: MainActivity", only when get() is called.
 */
package com.valsaro.tuesdays.services.tracking;

import android.app.Activity;

import com.valsaro.tuesdays.activities.Supplier;

final class ActivityStoppedLogSupplier implements Supplier {

    private final Activity activity;

    private ActivityStoppedLogSupplier(Activity activity) {
        this.activity = activity;
    }


    public static Supplier create(Activity activity) {
        return new ActivityStoppedLogSupplier(activity);
    }

    @Override
    public String get() {
        return "Activity stopped: " + activity.getClass().getSimpleName();
    }
}
