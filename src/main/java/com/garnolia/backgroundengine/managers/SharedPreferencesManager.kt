package com.garnolia.backgroundengine.managers

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Helper class to manage SharedPreferences operations for storing and retrieving shared data.
 *
 * @param context The application context used to access SharedPreferences.
 */
@StabilityInferred(parameters = 0)
class SharedPreferencesManager(context: Context) {

    // Get SharedPreferences for the app with a specific preference name and mode
    val preferences: SharedPreferences =
        context.getSharedPreferences("tmobacgroundprocessingengine", Context.MODE_PRIVATE)

    // SharedPreferences editor to perform update operations on shared preferences
    val editor: SharedPreferences.Editor = preferences.edit()

}
