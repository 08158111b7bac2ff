// Stand-in for the FIDO UAF client SDK's AppSDKConfig (com.dorrotro.android.client.utils), which no registry serves
// and the tree lacks: the SDK's settings as JSON values, here its defaults only (inactivity timeout in seconds).
package com.dorrotro.android.client.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AppSDKConfig {
    public enum Key {
        inactivityTimeout, usePreloadedOnly
    }

    private static AppSDKConfig instance;
    private final JsonObject values = new JsonObject();

    private AppSDKConfig() {
        values.addProperty(Key.inactivityTimeout.name(), 60);
        values.addProperty(Key.usePreloadedOnly.name(), false);
    }

    public static synchronized AppSDKConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppSDKConfig();
        }
        return instance;
    }

    public JsonElement get(Key key) {
        return values.get(key.name());
    }
}
