/*
 * Sends category/action events through a Kochava Feature object. configure must run before
 * reportEvent, because kochavaTracker is created only there.
 */
package com.valsaro.tuesdays.services.tracking;

import android.content.Context;

import com.kochava.android.tracker.Feature;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.caches.IDataCache;

import java.util.HashMap;

public class KochavaServiceTracker {

    protected KyobiApp kyobiApp;

    protected IDataCache dataCache;

    protected KLogger logger;

    private Feature kochavaTracker;

    protected void afterInject() {
        logger.init(kyobiApp.getString(R.string.performance_logMode_kochavaServiceTracker));
    }

    public void configure(Context context, String developerId, String releaseVesion) {
        HashMap<String,Object> datamap = new HashMap<String,Object>();
        // developerId is passed as the Kochava app id. Each configure call replaces the previous
        // Feature with a new one.
        datamap.put("kochava_app_id", developerId);        
        kochavaTracker = new Feature(context, datamap);
    }

    public void reportEvent(String category, String action) {
      kochavaTracker.event(category,action);
    }
}
