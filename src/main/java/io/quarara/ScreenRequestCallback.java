/*
 * Handles two asynchronous completions chosen by kind. Kind 0 ends a registration job without
 * rescheduling, whatever the result. Other kinds finish a full-device screen request: they clear
 * the pending request, then tell the delegate onRequestFailed, onStartFailed or onStarted
 * depending on the result, the service state and the platform level.
 */
package io.quarara;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import app.callbacks.CallbackRunnable;

public final class ScreenRequestCallback implements Callback {
    public final Object owner;
    public final Object extra;
    public final int kind;

    public ScreenRequestCallback(int i, Object obj, Object obj2) {
        kind = i;
        owner = obj;
        extra = obj2;
    }

    @Override
    public final void onResult(Error error, Object obj) {
        switch (kind) {
            case 0:
                final JobService jobService = (DeviceRegistrationLoop.QuararaRegistrationJob) owner;
                JobParameters parameters = (JobParameters) extra;
                Device device = (Device) obj;
                jobService.jobFinished(parameters, false);
                break;
            default:
                FullDeviceFrameSource fullDeviceFrameSource = (FullDeviceFrameSource) owner;
                Display display = (Display) extra;
                Intent intent = (Intent) obj;
                Log.i("QuararaIO", "Full device screen request completed " + error);
                // Cleared before any branch, so every outcome below leaves no pending request.
                FullDeviceFrameSource.pendingRequest = null;
                FullDeviceFrameSource.Delegate delegate = fullDeviceFrameSource.delegate;
                if (error != null || intent == null) {
                    delegate.onRequestFailed();
                } else if (!QuararaService.isEnabled()) {
                    Log.e("QuararaIO", "QuararaService is not enabled. It must be enabled in order for the full-device screensharing to work.");
                    delegate.onRequestFailed();
                } else if (QuararaService.isForegroundServiceRequired()) {
                    // When a foreground service is needed, capture starts off this thread through
                    // a kind 1 ResultCallback2, which starts capture only when it receives
                    // Boolean.TRUE. An unavailable service fails at once.
                    ResultCallback2 resultCallback2 = new ResultCallback2(fullDeviceFrameSource, 1, display, intent);
                    if (QuararaService.isAvailable()) {
                        new Thread(new CallbackRunnable(resultCallback2, 0)).start();
                    } else {
                        delegate.onStartFailed();
                    }
                } else {
                    // Below API level 34 the intent is also stored on the source; from 34 on it is
                    // used only for this capture.
                    if (Build.VERSION.SDK_INT < 34) {
                        fullDeviceFrameSource.screenIntent = intent;
                    }
                    if (!fullDeviceFrameSource.startCapture(display, intent)) {
                        delegate.onStartFailed();
                    } else {
                        delegate.onStarted();
                    }
                }
        }
    }
}
