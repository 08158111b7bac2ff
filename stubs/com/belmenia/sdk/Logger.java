// Stand-in for the push SDK's logger (com.belmenia.sdk), which no registry serves: writes to logcat.
package com.belmenia.sdk;

import android.util.Log;

public final class Logger {

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
