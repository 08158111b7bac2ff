// Stand-in for the FIDO UAF client SDK's Logger (com.dorrotro.android.client.utils), which the tree lacks: only
// the switch the app sets and the calls the SDK's classes make, written to android.util.Log when the switch is on.
package com.dorrotro.android.client.utils;

import android.util.Log;

public final class Logger {
    private static boolean logEnabled;

    private Logger() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void v(String tag, String message) {
        if (logEnabled) Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        if (logEnabled) Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        if (logEnabled) Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        if (logEnabled) Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (logEnabled) Log.e(tag, message, throwable);
    }
}
