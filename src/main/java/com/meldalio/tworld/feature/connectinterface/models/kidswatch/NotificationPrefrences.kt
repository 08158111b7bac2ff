/*
 * Holds notification settings as mutable boolean flags: three channel switches for push, SMS and
 * email, plus separate push toggles for individual event types.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

/**
 * Constructing it with no arguments turns on the three channel flags and the first six event flags
 * and leaves the other nine off. Because every property is a var, equals and hashCode reflect the
 * current values, and copy() gives a separate instance to edit.
 */
data class NotificationPrefrences(
    var pushNotificationsEnabled: Boolean = true,
    var smsNotificationsEnabled: Boolean = true,
    var emailNotificationsEnabled: Boolean = true,
    var safeZonePushNotificationsEnabled: Boolean = true,
    var batteryLevelPushNotificationsEnabled: Boolean = true,
    var deviceOfflinePushNotificationsEnabled: Boolean = true,
    var emergencyPushNotificationsEnabled: Boolean = true,
    var devicePowerPushNotificationsEnabled: Boolean = true,
    var firmwareMultimediaUpdatePushNotificationsEnabled: Boolean = true,
    var deviceOnOffBodyPushNotificationsEnabled: Boolean = false,
    var activityGoalCompletedPushNotificationsEnabled: Boolean = false,
    var taskCompletionPushNotificationsEnabled: Boolean = false,
    var deviceAirplaneModePushNotificationsEnabled: Boolean = false,
    var silentModePushNotificationEnabled: Boolean = false,
    var phoneLocationGeofencePushNotificationEnabled: Boolean = false,
    var phoneLocationGroupUpdatesPushNotificationEnabled: Boolean = false,
    var phoneLocationSosEventsPushNotificationEnabled: Boolean = false,
    var phoneLocationDataSharingSettingsPushNotificationEnabled: Boolean = false
)
