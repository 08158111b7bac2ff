/*
 * Supplies the shared preferences that back session settings. The constructor passes null for both
 * base-class arguments, and getSharedPreferences looks up the "instabug" store again on every call
 * from the current application context.
 */
package com.instabug.library.sessionV3.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;

public final class SessionPreferences extends PreferencesProperty {
    protected SessionPreferences() {
        super(null, null);
    }

    /**
     * @return the "instabug" shared preferences backing this property, or null when there is no context.
     */
    @Override
    public final SharedPreferences getSharedPreferences() {
        Context context = Instabug.getApplicationContext();

        if (context != null) {
            return CoreServiceLocator.getSharedPreferences(context, "instabug");
        }

        // Callers have to handle null, which is returned whenever Instabug has no application
        // context yet.
        return null;
    }
}
