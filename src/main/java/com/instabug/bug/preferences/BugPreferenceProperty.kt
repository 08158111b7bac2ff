/*
 * A PreferencesProperty bound to the same bug-reporting preferences file that BugConfigurations
 * reads directly.
 */
package com.instabug.bug.preferences

import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.sharedpreferences.PreferencesProperty

private const val BUG_PREFS_PATH = "instabug_bug_reporting"

class BugPreferenceProperty<T>(
    key: String,
    defaultValue: T
) : PreferencesProperty<T>(key, defaultValue) {

    /**
     * lazy caches the first result, null included. If no application context exists on first
     * access, this property keeps returning null afterwards.
     */
    private val sharedPreferencesLazy = lazy {
        Instabug.getApplicationContext()?.let { context ->
            CoreServiceLocator.getSharedPreferences(
                context,
                BUG_PREFS_PATH
            )
        }
    }

    override fun getSharedPreferences(): SharedPreferences? {
        return sharedPreferencesLazy.value
    }
}
