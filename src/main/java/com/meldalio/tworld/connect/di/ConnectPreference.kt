/*
 * Wraps the sync-up SharedPreferences with a one-way flag recording whether the automatic school
 * mode dialog was shown; it reads false until marked.
 */
package com.meldalio.tworld.connect.di

import android.content.SharedPreferences

class ConnectPreference(val sharedPreferences: SharedPreferences) {

    val isAutomaticSchoolModeDialogShown: Boolean
        get() = sharedPreferences.getBoolean(AUTOMATIC_SCHOOL_MODE_DIALOG, false)


    /**
     * apply() updates the in-memory value at once, so the getter reads true right after this call.
     */
    fun markAutomaticSchoolModeDialogShown() {
        sharedPreferences.edit()
            .putBoolean(AUTOMATIC_SCHOOL_MODE_DIALOG, true)
            .apply()
    }

    companion object {
        const val AUTOMATIC_SCHOOL_MODE_DIALOG = "AUTOMATIC_SCHOOL_MODE_DIALOG"

    }

}
