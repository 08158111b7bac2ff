/*
 * Maps a notification-settings JSON response through Gson. A profile holds a list of application
 * profiles, and each one pairs a service ID with preferences whose nested object carries one
 * boolean flag per notification kind. Every parameter has a default, so Kotlin gives each class a
 * no-argument constructor that Gson calls, and keys absent from the JSON keep these defaults.
 */
package com.pelvimex.userprofileinterface.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class NotificationSettingResponse(
    @SerializedName("profile")
    val profile: Profile? = null
) {
    /**
     * Preferences defaults to an empty Preferences rather than null, so a missing key still yields
     * an object, though an explicit JSON null leaves it null.
     */
    data class ApplicationProfile(
        @SerializedName("serviceID")
        val serviceID: String? = null,

        @SerializedName("preferences")
        val preferences: Preferences? = Preferences()
    ) {
        /**
         * The key keeps the spelling notificationPrefrences and must match the JSON exactly; if it
         * is absent, the field stays null.
         */
        data class Preferences(
            @SerializedName("notificationPrefrences")
            val notificationPrefrences: NotificationPreferences? = null
        ) {
            /**
             * No SerializedName is used here, so each JSON key must equal the property name, and
             * any missing flag reads false.
             */
            data class NotificationPreferences(
                val safeZonePushNotificationsEnabled: Boolean = false,
                val batteryLevelPushNotificationsEnabled: Boolean = false,
                val deviceOfflinePushNotificationsEnabled: Boolean = false,
                val emergencyPushNotificationsEnabled: Boolean = false,
                val firmwareMultimediaUpdatePushNotificationsEnabled: Boolean = false,
                val activityGoalCompletedPushNotificationsEnabled: Boolean = false,
                val taskCompletionPushNotificationsEnabled: Boolean = false,
                val deviceAirplaneModePushNotificationsEnabled: Boolean = false,
                val silentModePushNotificationEnabled: Boolean = false,
                val devicePowerPushNotificationsEnabled: Boolean = false,
                val pushNotificationsEnabled: Boolean = false,
                val smsNotificationsEnabled: Boolean = false,
                val emailNotificationsEnabled: Boolean = false,
                val deviceOnOffBodyPushNotificationsEnabled: Boolean = false,
                val phoneLocationGeofencePushNotificationEnabled: Boolean = false,
                val phoneLocationGroupUpdatesPushNotificationEnabled: Boolean = false,
                val phoneLocationSosEventsPushNotificationEnabled: Boolean = false,
                val phoneLocationDataSharingSettingsPushNotificationEnabled: Boolean = false
            )
        }
    }

    /**
     * The list is null when the key is missing; an empty JSON array gives an empty list.
     */
    data class Profile(
        @SerializedName("applicationProfile")
        val applicationProfile: ArrayList<ApplicationProfile>? = null
    )
}
