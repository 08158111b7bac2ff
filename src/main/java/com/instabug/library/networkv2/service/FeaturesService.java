package com.instabug.library.networkv2.service;

import com.instabug.library.model.FeaturesCache;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.TaskDebouncer;

import app.callbacks.DispatchCallback;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * A class used to call {@link NetworkManager} to get the enabled features from the backend for this application
 */
public class FeaturesService {
    /**
     * Volatile so a newly assigned instance is visible to other threads.
     */
    public static volatile FeaturesService instance;

    public final NetworkManager networkManager = new NetworkManager();
    /**
     * Debounce window of 2 seconds, which is 2000 ms.
     */
    public final TaskDebouncer debouncer = new TaskDebouncer(
            TimeUnit.SECONDS.toMillis(2)
    );

    /**
     * Builds a GET request to "/features".
     */
    public static Request buildFeaturesRequest() throws JSONException {
        Request.Builder builder = new Request.Builder();
        builder.endpoint = "/features";
        builder.dispatchCallback = new DispatchCallback(21);
        builder.method = "GET";
        SettingsManager.getInstance();
        FeaturesCache featuresCache = SettingsManager.getFeaturesCache();
        // Send the cached ETag so the backend can skip an unchanged response
        if (featuresCache != null) {
            String etag = featuresCache.etag;
            if (etag != null) {
                builder.addHeader(new RequestParameter<>("If-Match", etag));
            }
        }
        return builder.build();
    }
}
