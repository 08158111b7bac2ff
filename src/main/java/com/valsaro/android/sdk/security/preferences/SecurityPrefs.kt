package com.valsaro.android.sdk.security.preferences

import android.content.Context
import android.content.SharedPreferences
import com.valsaro.android.sdk.security.model.AuthenticationType

/**
 * Security SDK Shared Preferences
 */
class SecurityPrefs (context: Context) {
    val deviceIdKey = "DEVICE_ID"

    val authTypeKey = "AUTH_TYPE"

    val currentSimMsisdnKey = "CURRENT_SIM_MSISDN"

    val akaTokenKey = "AKA_TOKEN"

    val prefs: SharedPreferences = context.getSharedPreferences("com.valsaro.android.sdk.security.prefs", Context.MODE_PRIVATE)

    /**
     * One editor is created once and shared by every setter; apply() writes to disk
     * asynchronously.
     */
    val editor: SharedPreferences.Editor = prefs.edit()

    /**
     * To get Device Id from Shared Preferences
     * @return Device Id
     */
    fun getDeviceId(): String = prefs.getString(deviceIdKey, "")!!

    /**
     * To set Authentication Type in shared preferences
     * @param authenticationType : [AuthenticationType]
     */
    fun setAuthType(authenticationType: AuthenticationType) {
        // Stored as toString() text, so any reader must parse that same form.
        editor.putString(authTypeKey, authenticationType.toString()).apply()
    }


    /**
     * To set Device Id in shared preferences
     * @param deviceId
     */
    fun setDeviceId(deviceId: String?) {
        // A null deviceId removes the key, so getDeviceId then returns the "" default.
        editor.putString(deviceIdKey, deviceId).apply()
    }


}
