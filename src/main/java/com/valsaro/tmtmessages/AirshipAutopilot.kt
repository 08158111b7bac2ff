/*
 * Configures and starts Airship push messaging for the app as its Autopilot.
 * createAirshipConfigOptions builds the options first: it applies the loaded config, then
 * overrides keys, secrets, broadcast, mode and feature settings. onAirshipReady runs later with
 * the ready UAirship. At that point it turns on user notifications if the stored flag is off, then
 * installs the app's notification provider, event listener and message show handler.
 */
package com.valsaro.tmtmessages

import airshipcore.FeatureMask
import airshipcore.LogHelper
import airshipcore.PreferenceStore
import android.content.Context
import callbacks.PermissionCallback
import com.google.android.gms.internal.ads.z00
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tuesdays.MainActivity
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import handlers.MessageShowHandler
import inbox.AppNotificationProvider
import inbox.PushNotificationHandler
import messagecenter.MessageCenterHub
import services.AirshipConfigProvider

class AirshipAutopilot(private val airshipConfigProvider: AirshipConfigProvider, private val tmtGlobalInfo: TMTGlobalInfo) : Autopilot() {

    private val developmentAppKey = "YOUR_AIRSHIP_APP_KEY"
    private val developmentAppSecret = "YOUR_AIRSHIP_APP_SECRET"
    private val productionAppKey = "YOUR_AIRSHIP_APP_KEY"
    private val productionAppSecret = "YOUR_AIRSHIP_APP_SECRET"
    private val appMode = "production"

    private val extendedBroadcasts = false

    private val mainActivityClass = MainActivity::class.java

    /**
     * Created once per autopilot and given this instance; the same handler is reattached on every
     * onAirshipReady call.
     */
    private val airshipEventListener = PushNotificationHandler(this)

    override fun onAirshipReady(airship: UAirship) {
        // Enable user notifications if needed
        val pushManager = airship.h
        // The flag defaults to false when unset, so a fresh install enters this block; once the
        // flag reads true the block is skipped.
        if (!pushManager.l.getBoolean("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false)) {
            val preferences: PreferenceStore = pushManager.l
            preferences.put("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true)
            preferences.put("com.urbanairship.push.REQUEST_PERMISSION_KEY", true)
            val notificationProvider = pushManager.x
            pushManager.j(PermissionCallback(notificationProvider, 3))
        }
        // These assignments run on every call, whether or not the block above ran.
        pushManager.j = AppNotificationProvider(UAirship.getApplicationContext(), airship.airshipConfigOptions, mainActivityClass)
        pushManager.r = airshipEventListener
        MessageCenterHub.shared().showHandler = MessageShowHandler()
    }

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        val builder = AirshipConfigOptions.Builder()

        // Apply the config values loaded for this context
        try {
            // If loading fails the error is only logged and building goes on; the fields below are
            // assigned afterwards, so they win over any loaded values.
            builder.a(context, z00.b(context))
        } catch (e: Exception) {
            LogHelper.error(e, "AirshipConfigOptions - Unable to apply config.")
        }

        builder.e = developmentAppKey
        builder.f = developmentAppSecret
        builder.c = productionAppKey
        builder.d = productionAppSecret

        builder.x = extendedBroadcasts

        // appMode is fixed to "production", so this is always true.
        builder.p = (appMode == "production")

        builder.I = FeatureMask.of(119)

        return builder.b()
    }
}
