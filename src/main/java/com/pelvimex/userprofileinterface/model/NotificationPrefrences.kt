/*
 * Holds a user's on/off notification choices: three channel switches (push, SMS, email), eleven
 * per-event push switches for device events, and four push switches for phone location sharing
 * events.
 */
package com.pelvimex.userprofileinterface.model

/**
 * Every field is a mutable var that defaults to false, so an instance built with no arguments
 * starts with all notifications off. As a data class, equality, hashCode and copy all work on
 * every field.
 */
data class NotificationPrefrences(

        // notifications
        var pushNotificationsEnabled: Boolean = false,
        var smsNotificationsEnabled: Boolean = false,
        var emailNotificationsEnabled: Boolean = false,


        var safeZonePushNotificationsEnabled: Boolean = false,
        var batteryLevelPushNotificationsEnabled: Boolean = false,
        var deviceOfflinePushNotificationsEnabled: Boolean = false,
        var emergencyPushNotificationsEnabled: Boolean = false,
        var devicePowerPushNotificationsEnabled: Boolean = false,
        var firmwareMultimediaUpdatePushNotificationsEnabled: Boolean = false,
        var deviceOnOffBodyPushNotificationsEnabled: Boolean = false,
        var activityGoalCompletedPushNotificationsEnabled: Boolean = false,
        var taskCompletionPushNotificationsEnabled: Boolean = false,
        var deviceAirplaneModePushNotificationsEnabled: Boolean = false,
        var silentModePushNotificationEnabled: Boolean = false,


        //Phone location sharing notification
        var phoneLocationGeofencePushNotificationEnabled: Boolean = false,
        var phoneLocationGroupUpdatesPushNotificationEnabled: Boolean = false,
        var phoneLocationSosEventsPushNotificationEnabled: Boolean = false,
        var phoneLocationDataSharingSettingsPushNotificationEnabled: Boolean = false
)
