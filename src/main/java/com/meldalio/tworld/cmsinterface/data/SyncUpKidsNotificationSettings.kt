/*
 * Groups ten nullable on/off flags for kid notifications, each false when the argument is omitted.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * Each field is Boolean?, so an explicit null still gets through; readers must handle null apart
 * from false, since the default applies only when the argument is left out.
 */
data class SyncUpKidsNotificationSettings (
    val enabled: Boolean? = false,
    val virtualBoundaryPushNotificationsEnabled: Boolean? = false,
    val batteryLevelPushNotificationsEnabled: Boolean? = false,
    val deviceOfflinePushNotificationsEnabled: Boolean? = false,
    val emergencyPushNotificationsEnabled: Boolean? = false,
    val firmwareMultimediaUpdatePushNotificationsEnabled: Boolean? = false,
    val stepsCompletedPushNotificationsEnabled: Boolean? = false,
    val taskCompletionPushNotificationsEnabled: Boolean? = false,
    val deviceAirplaneModePushNotificationsEnabled: Boolean? = false,
    val schoolModePushNotificationEnabled: Boolean? = false
)
