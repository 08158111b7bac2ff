/*
 * Backs a preference property with the shared preferences named "instabug", looked up afresh on
 * every getPreferences call.
 */
package com.instabug.library.internal.servicelocator

import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.internal.sharedpreferences.PreferencesProperty

class SharedPreferencesProperty<T>
internal constructor(
    key: String,
    defaultValue: T
) : PreferencesProperty<T>(key, defaultValue) {
    /**
     * Yields null when there is no application context or the reader is null.
     */
    override fun getPreferences(): SharedPreferences? {
        return Instabug.getApplicationContext()?.let {
            CoreServiceLocator.getSharedPreferences(it, "instabug")
        }
    }
}
