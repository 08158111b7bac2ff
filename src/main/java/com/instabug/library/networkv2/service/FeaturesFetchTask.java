package com.instabug.library.networkv2.service;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONException;

/**
 * Fetches the enabled features for this application: mode 0 posts a new task in mode 1
 * to the pool, any other mode performs the request.
 */
public final class FeaturesFetchTask implements Runnable {
    /**
     * Mode 0 only schedules work, and every other mode, including negative values, performs the
     * request.
     */
    public final FeaturesService service;
    public final Request.Callbacks callbacks;
    public final int mode;

    /**
     * @param service Instance of the features service to execute its non static methods.
     * @param callbacks The callback to dispatch the request result in.
     */
    public FeaturesFetchTask(
            FeaturesService service,
            Request.Callbacks callbacks,
            int mode
    ) {
        // The service and callbacks are handed unchanged to the rescheduled task.
        this.mode = mode;
        this.service = service;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Request.Callbacks result = this.callbacks;
        FeaturesService service = this.service;
        switch (mode) {
            // The request is sent from a second task on the background pool instead of the calling
            // thread.
            case 0:
                PoolProvider.postBackgroundTask(
                        new FeaturesFetchTask(
                                service,
                                result,
                                1
                        )
                );
                break;
            default:
                // With null callbacks, no request is built or sent.
                if (result != null) {
                    try {
                        InstabugSDKLogger.logDebug("IBG-Core", "Getting enabled features for this application");
                        Request request = FeaturesService.buildFeaturesRequest();
                        service.networkManager.doRequest("CORE", 1, request, new FeaturesRequestCallbacks(service, result));
                    } catch (JSONException e) {
                        result.onFailed(e);
                    }
                }
                break;
        }
    }
}
