/*
 * Lazily creates and caches one holder for the "instabug_crash" preferences, built from Instabug's
 * application context.
 */
package com.instabug.crash.settings;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.sharedpreferences.SharedPreferencesReader;

public class CrashPreferencesHolder {
    public static CrashPreferencesHolder instance;
    public final SharedPreferencesReader preferences;

    public CrashPreferencesHolder(Context context) {
        this.preferences = CoreServiceLocator.getSharedPreferences(context, "instabug_crash");
    }

    public static CrashPreferencesHolder getInstance() {
        // Returns null and caches nothing while no application context exists, so a later call
        // retries creation and every caller must null-check.
        if (instance == null && Instabug.getApplicationContext() != null) {
            Context context = Instabug.getApplicationContext();
            instance = new CrashPreferencesHolder(context);
        }
        return instance;
    }
}
