/*
 * Keeps a per-install client id for one tracker. initUser reads "FlurryClientId" from the data
 * cache and stores a new id, "FL" plus a random long, only when none is found. afterInject sets
 * the logger's mode from an app string resource, so kyobiApp and logger must already be assigned
 * when it runs. reportEvent(TrackValue) forwards its category and item to the two-argument
 * overload.
 */
package com.valsaro.tuesdays.services.tracking;

import android.app.Activity;
import android.content.Context;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.caches.IDataCache;

import java.util.HashMap;
import java.util.Random;

public class FlurryServiceTracker {

    protected KyobiApp kyobiApp;

    protected IDataCache dataCache;

    protected KLogger logger;

    /**
     * Runs after the dependencies are set. logger.init receives the string resource picked for
     * this tracker's log mode.
     */
    protected void afterInject() {
        logger.init(kyobiApp.getString(R.string.performance_logMode_flurryServiceTracker));
    }

    public void configure(Context context, String developerId, String releaseVesion) {
    }

    public void initUser() {
        // A null result means no id was ever stored, so the first call on a fresh cache creates
        // one and later calls reuse it.
        String flurryClientId = dataCache.get("FlurryClientId", String.class);
        if (flurryClientId == null) {
            // nextLong can be negative, so for -42 the stored id is "FL-42" and ids are not always
            // digits after the prefix.
            flurryClientId = "FL" + new Random().nextLong();
            dataCache.put("FlurryClientId", flurryClientId);
        }
    }

    public void reportEvent(String category, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Category", category);
    }

    public void reportEvent(String category, String action, String placeHolder) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Category", category);
        params.put("Action", action);
    }

    public void reportEvent(String category, String action, String placeHolder, String key, String value) {
        // The substituted event name is computed but not reported anywhere.
        if (value != null) {
            placeHolder.replace(key, value);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("Category", category);
        params.put("Action", action);
        params.put(key, value);
    }

    public void reportEvent(TrackValue trackValue) {
        // Only category and item are passed on, so TrackKeys.getUser().getNewUser() arrives as
        // ("User", "New User Appeared").
        reportEvent(trackValue.getCategory(), trackValue.getItem());
    }

    public void reportActivityStarted(Activity activity) {
    }

    public void reportActivityStopped(Activity activity) {
    }

    public void reportCrash(Throwable throwable, boolean fatal) {
    }
}
