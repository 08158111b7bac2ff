package com.instabug.commons.preferences

import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.sharedpreferences.PreferencesProperty

/**
 * An extension on [PreferencesProperty] which resolves context on runtime
 *
 * @see PreferencesProperty
 *
 * @param key the key of the preferences property
 * @param defaultValue the default value of the preferences property
 */
class PreferencesPropertyImpl(key: String, defaultValue: Any?) :
    PreferencesProperty(key, defaultValue) {

    override fun d(): SharedPreferences? {
        // lazy caches null like any other value. If Instabug had no application context on the
        // first call, the preferences are resolved again on each later call.
        return lazyPreferences.value
            ?: Instabug.getApplicationContext()?.let { CoreServiceLocator.f(it, "instabug_crash") }
    }

    /**
     * @returns [SharedPreferences] reference for our crash SDK.
     *
     * If return null, This indicates that the crash SDK was used before initializing [Instabug]
     */
    private val lazyPreferences = lazy {
        Instabug.getApplicationContext()?.let { CoreServiceLocator.f(it, "instabug_crash") }
    }
}
