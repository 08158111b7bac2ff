/*
 * Posts runnables to a Handler bound to the main looper, so they run later on the UI thread.
 */
package com.valsaro.tuesdays.services.net.helpers;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }

}
