/*
 * Builds ordered maps of user, device and session properties for analytics-style reporting. Login
 * state and build flags come from GlobalInfo, carrier data and the Context from CoreUtility,
 * identifiers from IEnvironment, and the participant key from the auth profile.
 * buildUserProperties produces the full set, while buildGroupUserProperties produces a smaller set
 * plus a "group" key. Both call refreshLoginState first and choose their branch from its result.
 * Values are read live on every call, so nothing is cached between builds.
 */
package com.meldalio.tworld.feature.discoverinterface.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class UserPropertyUtil @Inject constructor(
    private val coreUtility: CoreUtility,
    private val globalInfo: GlobalInfo,
    appConfigPreferences: AppConfigPreferences,
    private val iEnvironment: IEnvironment,
    private val iCorePreference: ICorePreference,
    private val authServiceProvider: AuthServiceProvider

) {

    /**
     * Keys are inserted in a fixed order, and the LinkedHashMap keeps that order, so the debug log
     * and any consumer iterating the map see the same sequence on every call.
     */
    fun buildUserProperties(): LinkedHashMap<String, Any?> {
        val isAuthenticated = globalInfo.refreshLoginState()
        val properties = LinkedHashMap<String, Any?>()
        // Determine authentication status
        if (isAuthenticated) {

            // This can still be a "device_id_" key for an authenticated user when the profile has
            // no usable participant key.
            val participant_key = getParticipantKey(iCorePreference)

            properties.apply {
                put("participant_key", participant_key)
                put("authentication_status", "authenticated")
                put(
                    "authentication_date", CoreUtility.formatEasternDate(
                        coreUtility,
                        Date(),
                        "MMddyyyy"
                    )
                )

                // The yyyyMMdd digits are stored as an Int, so numeric comparison matches calendar
                // order, unlike the MMddyyyy string above.
                put(
                    "authenticated_on", CoreUtility.formatEasternDate(
                        coreUtility,
                        Date(),
                        "yyyyMMdd"
                    ).toInt()
                )
            }
        } else {
            properties.apply {
                put("participant_key", "unauthenticated")
                put("authentication_status", "unauthenticated")
            }
        }

        // Device carrier and eligibility
        val carrierInfo = coreUtility.carrierInfo(globalInfo)
        // Carrier keys are added only when present, so a missing entry leaves the key absent
        // rather than mapped to null.
        carrierInfo["device_carrier"]?.let { properties["device_carrier"] = it }
        carrierInfo["msisdn_carrier"]?.let { properties["msisdn_carrier"] = it }
        properties["eligible_device_carrier"] = globalInfo.appBuildInfo.isCarrierSwitchEnabled

        // Permissions
        val context: Context = coreUtility.context
        val pushNotificationStatus =
            if (NotificationManagerCompat.from(context).areNotificationsEnabled())
                "GRANTED".lowercase()
            else "DENIED".lowercase()
        properties["push_permission"] = pushNotificationStatus

        // checkSelfPermission normally yields GRANTED or DENIED, and the else branch covers any
        // other returned code.
        val locationStatus = when (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )) {
            PackageManager.PERMISSION_GRANTED -> "GRANTED".lowercase()
            PackageManager.PERMISSION_DENIED -> "DENIED".lowercase()
            else -> "NOTDETERMINED".lowercase()
        }
        properties["location_permission"] = locationStatus

        // Accessibility settings
        val uiMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Masking keeps only the night bits, so other uiMode flags cannot affect the result; only
        // YES reports "true" below, while NO and undefined both report "false".
        val isDarkModeOn = when (uiMode) {
            Configuration.UI_MODE_NIGHT_YES -> "night_mode_on"
            Configuration.UI_MODE_NIGHT_NO -> "night_mode_off"
            else -> "night_mode_undefined"
        }
        properties["dark_mode"] =
            isDarkModeOn.equals("night_mode_on", ignoreCase = true).toString()

        val fontScale = context.resources.configuration.fontScale

        // Ranges are checked from the top down: 1.3 gives Big, 1.15 and 1.1 give Medium, exactly
        // 1.0 gives Small, and 0.85 gives Tiny.
        val text_size = when {
            fontScale > 1.15 -> "Big"
            fontScale > 1f -> "Medium"
            fontScale == 1f -> "Small"
            else -> "Tiny"
        }
        properties["font_size"] = text_size
        properties["voice_over_enabled"] = globalInfo.resourceState.toString()

        // System info
        properties["platform"] = "android"
        globalInfo.appBuildInfo.buildName?.let { properties["build_number"] = it }
        globalInfo.appBuildInfo.versionName?.let { properties["app_version"] = it }
        properties["developer_mode_enabled"] = globalInfo.appBuildInfo.developerMode.toString()
        properties["device_rooted"] = globalInfo.appBuildInfo.deviceRooted.toString()
        // Slashes are stripped from the release string, and a null release becomes an empty
        // string.
        properties["os_version"] = Build.VERSION.RELEASE?.replace("/", "") ?: ""
        properties["device_model"] = CoreUtility.getDeviceName()
        properties["device_id"] = iEnvironment.deviceId

        // Session Info
        properties["main_session_id"] = globalInfo.appState.value.mainSessionId.toString()
        properties["child_session_id"] = globalInfo.appState.value.childSessionId.toString()

        // App Info
        properties["app_name"] = iEnvironment.appName

        Timber.d("User Properties: $properties")
        return properties
    }

    /**
     * Returns the profile's participant key when it is non-empty; a null profile, null
     * userProfile, or null or empty key all yield "device_id_" plus the id from the passed
     * preferences, so the result is never null despite the nullable type.
     */
    fun getParticipantKey(corePreferences: ICorePreference): String? {
        return authServiceProvider.getUserProfile()?.let {
            it.profile.userProfile?.participantKey.takeIf {
                it.isNullOrEmpty().not()
            }
                ?: "device_id_${corePreferences.getDeviceId()}"
        } ?: "device_id_${corePreferences.getDeviceId()}"
    }

    /**
     * Carries the same auth, carrier and system keys as buildUserProperties plus a "group" key,
     * but without carrier eligibility, permissions, accessibility, developer or root flags, or
     * session ids.
     */
    fun buildGroupUserProperties(): LinkedHashMap<String, Any?> {
        val isAuthenticated = globalInfo.refreshLoginState()
        val properties = LinkedHashMap<String, Any?>()
        // Determine authentication status

        if (isAuthenticated) {
            properties.put("group", "authenticated")
            val participant_key = getParticipantKey(iCorePreference)
            properties.apply {
                put("participant_key", participant_key)
                put("authentication_status", "authenticated")
            }
        } else {
            properties.apply {
                put("group", "unauthenticated")
                put("participant_key", "unauthenticated")
                put("authentication_status", "unauthenticated")
            }
        }

        // Device carrier and eligibility
        val carrierInfo = coreUtility.carrierInfo(globalInfo)
        carrierInfo["device_carrier"]?.let { properties["device_carrier"] = it }
        carrierInfo["msisdn_carrier"]?.let { properties["msisdn_carrier"] = it }

        // System info
        properties["platform"] = "android"
        globalInfo.appBuildInfo.buildName?.let { properties["build_number"] = it }
        globalInfo.appBuildInfo.versionName?.let { properties["app_version"] = it }
        properties["os_version"] = Build.VERSION.RELEASE?.replace("/", "") ?: ""
        properties["device_model"] = CoreUtility.getDeviceName()
        properties["device_id"] = iEnvironment.deviceId

        // App Info
        properties["app_name"] = iEnvironment.appName

        Timber.d("User Properties: $properties")
        return properties
    }
}
