/*
 * Forwards Android's screen-capture callback, which fires when the user screenshots a registered
 * activity, to the invocation manager supplied at construction.
 */
package com.instabug.library.invocation.invoker.screenshotcaptorregistery;

import android.app.Activity;

import com.instabug.library.invocation.InvocationManagerContract;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final InvocationManagerContract invocationManager;

    public ScreenCaptureListener(InvocationManagerContract invocationManagerContract) {
        this.invocationManager = invocationManagerContract;
    }

    @Override
    public final void onScreenCaptured() {
        InvocationManagerContract invocationManagerContract = this.invocationManager;
        // The manager may be null, in which case a capture is silently ignored instead of
        // throwing.
        if (invocationManagerContract != null) {
            invocationManagerContract.handleScreenCapture();
        }
    }
}
