/*
 * Gson request body whose string fields default to empty strings, while preferences defaults to
 * null.
 */
package com.pelvimex.userprofileinterface.model

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class ApplicationProfileRequest(
    @SerializedName("preferencesScope") val preferencesScope: String? = "",
    @SerializedName("preferenceType") val preferenceType: String? = "",
    @SerializedName("preferences") val preferences: Preferences? = null
) {
    /**
     * Inside this class, Preferences means this nested type, and Gson uses the key spelled in
     * SerializedName, not the property name.
     */
    data class Preferences(
        @SerializedName("notificationPrefrences") val notificationPreferences: HashMap<String, Boolean> = hashMapOf()
    )
}
