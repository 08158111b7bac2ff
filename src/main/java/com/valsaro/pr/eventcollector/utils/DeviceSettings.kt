/*
 * Reads the global automatic time and automatic time zone settings and reports whether either is
 * off. The combined check logs a debug summary, then returns true if either single check returns
 * true. Each single check starts from -1 and treats anything other than 1 as off, so a missing
 * setting counts as disabled.
 */
package com.valsaro.pr.eventcollector.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import androidx.annotation.RequiresApi

object DeviceSettings {

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun isAutoDateTimeSettingsDisabled(context: Context): Boolean {
        // The settings are read again for each part of the log line and again for the result, so
        // the logged values and the returned value can come from separate reads.
        CsdkLog.d(
            String.format(
                TAG + " isAutoDateTimeSettingsDisabled: %s, autoTime: %s, autoTimeZone: %s",
                if (isAutoTimeSettingsDisabled(context) || isAutoTimeZoneSettingsDisabled(
                        context
                    )
                ) "yes" else "no",
                if (isAutoTimeSettingsDisabled(context)) "disabled" else "enabled",
                if (isAutoTimeZoneSettingsDisabled(context)) "disabled" else "enabled",
            )
        )
        // The || short-circuits, so the time zone setting is not read when automatic time is
        // already off.
        return isAutoTimeSettingsDisabled(context) || isAutoTimeZoneSettingsDisabled(context)
    }

    @Synchronized
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun isAutoTimeSettingsDisabled(context: Context): Boolean {
        var value = -1
        try {
            value = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AUTO_TIME
            )
        } catch (ex: SettingNotFoundException) {
            // A missing automatic time setting is logged as an error, while a missing time zone
            // setting is only logged at debug level.
            CsdkLog.e(TAG + " isAutoTimeSettingsDisabled setting not found. " + ex.message)
        }
        // Example: a stored 0 returns true, 1 returns false, and a missing setting leaves -1,
        // which returns true.
        return value != 1
    }

    @Synchronized
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun isAutoTimeZoneSettingsDisabled(context: Context): Boolean {
        // Set to true (auto time zone is disabled) if the setting doesn't exist.
        var value = -1
        try {
            value = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AUTO_TIME_ZONE
            )
        } catch (ex: SettingNotFoundException) {
            CsdkLog.d(TAG + " isAutoTimeZoneSettingsDisabled setting not found. " + ex.message)
        }
        return value != 1
    }

    const val TAG = "DeviceSettings"
}
