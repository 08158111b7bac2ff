/*
 * Keeps a flat set of string keys as compile-time constants in one singleton object, so every
 * caller names a user property with the same spelling instead of repeating raw literals. Because
 * each is a const val, its string is inlined into every use site, so a changed value reaches
 * callers only when they are recompiled.
 */
package com.valsaro.tmtcore.util

object UserProperty {

    const val DEVICE_CARRIER = "device_carrier"
    const val MSISDN_CARRIER = "msisdn_carrier"
    const val PROFILE_COMPLETED = "profile_completed"
    const val DARK_MODE_ENABLED = "dark_mode_enabled"
    const val ELIGIBLE_DEVICE_CARRIER = "eligible_device_carrier"
    const val MAIN_FAVORITE_NAME = "main_favorite_name"
    const val FONT_SIZE = "font_size"
    const val DEVELOPER_MODE_ENABLED = "developer_mode_enabled"
    const val AUTHENTICATION_STATUS = "authentication_status"
    const val AUTHENTICATED_ON = "authenticated_on"
    const val PARTICIPANT_KEY = "participant_key"
    const val APP_VERSION = "app_version"
    const val BUILD_NUMBER = "build_number"
    const val PLATFORM = "platform"
    const val DEVICE_MODEL = "device_model"
    const val OS_VERSION = "os_version"
    /**
     * Unlike the other keys, this value is a single bare word with no qualifier.
     */
    const val GROUP = "group"
    const val PROFILE_BIRTHDAY = "profile_birthday"
    const val DEVICE_ID = "device_id"
    const val DEVICE_ROOTED = "device_rooted"
    const val AUTHENTICATION_DATE = "authentication_date"
    const val VOICE_OVER_ENABLED = "voice_over_enabled"
    const val PUSH_PERMISSION = "push_permission"
    const val LOCATION_PERMISSION = "location_permission"
    const val USER_GEO_LOCATION_STATE = "user_geo_location_state"

}
