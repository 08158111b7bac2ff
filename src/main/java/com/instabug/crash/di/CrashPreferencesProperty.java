/*
 * Supplies the crash module's "instabug_crash" SharedPreferences to the base preference-property
 * class. It returns null while Instabug has no application context, so callers must check for
 * null.
 */
package com.instabug.crash.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;

import kotlin.Lazy;

public final class CrashPreferencesProperty extends PreferencesProperty {
    @Override
    public final SharedPreferences getPreferences() {
        // Read only so that the service locator is loaded first.
        Lazy preferencesLazy = CrashServiceLocator.preferencesLazy;
        Context context = Instabug.getApplicationContext();
        // No reference is kept, so every call repeats this lookup, and a call after the context
        // appears succeeds.
        if (context != null) {
            return CoreServiceLocator.getSharedPreferences(context, "instabug_crash");
        }
        return null;
    }

    /**
     * The constructor is protected on a final class, so only code in this package can create
     * instances.
     */
    protected CrashPreferencesProperty() {
        super(null, null);
    }
}
