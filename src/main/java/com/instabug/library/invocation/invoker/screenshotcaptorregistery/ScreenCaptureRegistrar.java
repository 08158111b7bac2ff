/*
 * Contract for attaching and detaching screen-capture handling for one activity at a time.
 */
package com.instabug.library.invocation.invoker.screenshotcaptorregistery;

import android.app.Activity;

public interface ScreenCaptureRegistrar {
    void register(Activity activity);

    void unregister(Activity activity);
}
