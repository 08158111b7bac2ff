// Stand-in for the FIDO UAF client SDK's Logger (com.dorrotro.android.client.utils), which the tree lacks: only
// the switch the app sets.
package com.dorrotro.android.client.utils;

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
}
