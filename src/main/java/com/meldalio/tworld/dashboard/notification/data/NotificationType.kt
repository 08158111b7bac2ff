/*
 * Declares a fixed set of notification kinds as enum constants, covering device status, school
 * mode, safety alerts, firmware, video calls and roaming.
 */
package com.meldalio.tworld.dashboard.notification.data

/**
 * Each constant's name() is its identifier and its ordinal follows declaration order, so renaming
 * or reordering constants changes any value derived from either.
 */
enum class NotificationType {
    TASK_COMPLETION,
    SCHOOL_MODE_OFF,
    SCHOOL_MODE_ON,
    DEVICE_FACTORY_RESET_PUSH,
    DEVICE_ONLINE_ALERT,
    DEVICE_OFFLINE_ALERT,
    NOTIFICATION_DEVICE_POWER_OFF,
    NOTIFICATION_DEVICE_POWER_OFF_INITIATED,

    MULTIMEDIA_UPDATED,
    LOW_BATTERY,
    GEOFENCE_REENTRY,
    GEOFENCE_BREACH,
    DEVICE_911_ALERT,
    SOS,
    AEROPLANE_MODE_ON,
    AEROPLANE_MODE_OFF,
    DEVICE_OFFLINE,
    DEVICE_OFFLINE_REOCCURING_24_HOURS,
    ACTIVITY_GOAL_COMPLETED,
    FIRMWARE_DOWNLOADED,
    SCHEDULED_SCHOOL_MODE_ON_FAILED,
    SCHEDULED_SCHOOL_MODE_OFF_FAILED,

    //Video Call
    VIDEO_CALL_MISSED,
    VIDEO_CALL_STATUS,
    DEVICE_2_CLOUD_MISSED_VIDEO_CALL,
    DEVICE_2_CLOUD_INITIATED_VIDEO_CALL,

    //Roaming Alert
    DEVICE_ROAMING_NOTIFICATION
}
