/*
 * Opens one private preferences file through the injected application context. Callers read via
 * preferences and write through the shared editor.
 */
package com.meldalio.tworld.scamshield.utils

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SharedPreferencesManager @Inject constructor(@ApplicationContext context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)
    /**
     * One editor is created and shared, so edits from all callers build up until apply or commit
     * runs.
     */
    val editor: SharedPreferences.Editor = preferences.edit()

    companion object {
        private const val SHARED_PREFS_KEY = "scam_shield_shared_preferences"
    }

}
