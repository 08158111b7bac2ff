/*
 * Lazily opens the private instabug_crash_minimal preferences, giving null for both preferences
 * and editor when the context is null.
 */
package com.instabug.early_crash.configurations

import android.content.Context
import android.content.SharedPreferences

internal class EarlyCrashPreferences(context: Context?) {

    val preferences = lazy {
        context?.getSharedPreferences("instabug_crash_minimal", Context.MODE_PRIVATE)
    }

    val editor = lazy {
        preferences.value?.edit()
    }

    private companion object
}
