/*
 * Holds key strings for user and device properties. Most values are lowercase snake_case, but
 * USER_ATTRIBUTE and USER_LOGIN hold spaced, capitalised text and USER_ATTRIBUTE_ACTION an
 * upper-case one, so a key's format can't be inferred from its constant name.
 */
package com.valsaro.core.model.util

object UserProperty {
    const val GROUP = "group"
    const val PARTICIPANT_KEY = "participant_key"
    const val USER_ATTRIBUTE = "User Attribute"
    /**
     * The value is plural has_favorites although the constant name is singular.
     */
    const val HAS_FAVORITE = "has_favorites"
    const val SYNCUP_FLAG = "syncup_flag"
    /**
     * The value is singular tuesday_flag, unlike the plural tuesdays_push_noti on the next line.
     */
    const val TUESDAYS_FLAG = "tuesday_flag"
    const val TUESDAYS_PUSH_NOTI = "tuesdays_push_noti"
    const val PUSH_NOTIFICATION_ENABLED = "push_noti"
    const val TUESDAYS_OPENS = "tuesday_opens"
    const val SAVED_DEALS = "saved_deals"
    const val AUTHENTICATION_STATUS = "authentication_status"
    const val AUTHENTICATION_DATE = "authentication_date"
    const val USER_LOGIN = "User Login"
    const val USER_ATTRIBUTE_ACTION = "USER_ATTRIBUTE"
    const val USER_GEO_LOCATION_STATE = "user_geo_location_state"
    const val LOCATION_PERMISSION = "location_permission"
    const val PUSH_PERMISSION = "push_permission"
    const val NETWORK_TYPE = "network_type"
    const val NETWORK_NAME = "network_name"
    const val DARK_MODE = "dark_mode"

    /**
     * Every value from here to the end is lowercase snake_case.
     */
    const val MAIN_SESSION_ID = "main_session_id"
    /**
     * A separate key from dark_mode above; the two strings differ and don't alias.
     */
    const val DARK_MODE_ENABLED = "dark_mode_enabled"
    const val DEFAULT_DEVICE_LANGUAGE = "default_device_language"
    const val APP_VERSION = "app_version"
    const val BUILD_NUMBER = "build_number"
    const val PLATFORM = "platform"
    const val OS_VERSION = "os_version"
    const val DEVICE_MODEL = "device_model"
    const val TALK_BACK_ENABLED = "talk_back_enabled"
    const val VOICE_OVER_ENABLED = "voice_over_enabled"
    const val DEVICE_CARRIER = "device_carrier"
    const val PROFILE_TYPE = "profile_type"
    const val AUTHENTICATED_ON = "authenticated_on"
    const val PROFILE_COMPLETED = "profile_completed"
    const val HSI_FLAG = "hsi_flag"
    const val MAIN_FAVORITE_NAME = "main_favorite_name"
    const val PROFILE_ID = "profile_id"
    /**
     * Not the same key as rooted_device below, which holds the words in the other order.
     */
    const val DEVICE_ROOTED = "device_rooted"
    const val ELIGIBLE_DEVICE_CARRIER = "eligible_device_carrier"
    const val MSISDN_CARRIER = "msisdn_carrier"
    const val CHILD_SESSION_ID = "child_session_id"
    const val DEVELOPER_MODE_ENABLED = "developer_mode_enabled"
    const val FONT_SIZE = "font_size"
    /**
     * Distinct from voice_over_enabled; both keys exist side by side.
     */
    const val VOICE_OVER_RUNNING = "voice_over_running"
    const val CONTENT_SIZE = "content_size"
    const val ROOTED_DEVICE = "rooted_device"
    const val PROFILE_BIRTHDAY = "profile_birthday"
    const val DEVICE_ID = "device_id"
    const val THANKED_FOR = "thanked_for"
    const val THANKED_SINCE = "thanked_since"
}
