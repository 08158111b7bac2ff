/*
 * Groups string key constants in the nested object Text, so callers reach them as Extra.Text.NAME
 * because the outer class has no members of its own. Each key is a const val, which means Kotlin
 * inlines the literal wherever it is used. Changing a value therefore needs every dependent module
 * recompiled. A sender and a receiver match only when they use the identical string, case
 * included.
 */
package com.meldalio.tworld.feature.connectinterface

class Extra {
    object Text {
        const val NEWS_ARTICLE_DATA = "news_article_data"
        const val GENERIC_TITLE = "generic_title"
        const val DEVICE_ACTIVATION_DESIGN_CONFIG =
            "device_activation_design_config"
        const val DEVICE_ACTIVATION_INITIAL_STATE =
            "device_activation_initial_state"
        const val DEVICE_ACTIVATION_DATA = "device_activation_data"
        const val REFRESH_DATA = "refresh_data"
        const val SHOW_ON_NO_MOBILE_DATA_SCREEN = "show_on_no_mobile_data_screen"
        const val KID_PHONE_NUMBER = "kid_phone_number"
        const val OPERATOR_CODE = "operator_code"
        const val APP_NAME = "app_name"
        const val KID_DATA = "kid_data"
        const val DEVICE_TUTORIAL_DATA_CONFIG =
            "device_tutorial_data_config"
        const val DEVICE_TUTORIAL_DATA = "device_tutorial_data"
        /**
         * The stored string is kid_battery_level, so any code that matches by text must use that
         * string and not the constant name.
         */
        const val SMW_BATTERY_LEVEL = "kid_battery_level"
        const val SCREEN_TITLE = "screen_title"
        const val SCREEN_DESCRIPTION = "screen_description"
        /**
         * The key text is is_activating_kid_watch, which differs from the constant name, and only
         * the string travels with the value.
         */
        const val IS_ACTIVATING_KIDS_EQUIP_LATER = "is_activating_kid_watch"
        const val IS_ACTIVATING_KID_ADD_NEW_PHONE =
            "is_activating_kid_add_new_phone"
        const val IS_LOGGED_IN_WITH_KID_PHONE = "is_logged_in_with_kid_phone"
        const val LICENCE_PAGE_KID_DATA = "license_page_kid_data"
        const val SHOW_TWITTER_TAB_ONLY = "showTwitterTabOnly"
        const val NEWS_ARTICLE_TITLE = "news_article_title"
        const val NEWS_ARTICLE_CONTENT = "news_article_content"
        const val OPEN_NOTIFICATION_SCREEN = "open_notification_screen"
        const val EULA_DATA = "eula_data"
        const val HAS_EULA = "has_eula"
        const val BT_CONNECTION_STATE = "bluetooth_connection_state"
        /**
         * This key, BT_DEVICE_SET and PAIRED_WITH_NEW_TRACKER hold the same strings as the
         * same-named keys in Text.Extra.
         */
        const val BT_KID_ALREADY_PAIRED = "kid_already_paired"
        const val BT_DEVICE_TYPE = "bluetooth_device_type"
        const val BT_DEVICE_SET = "bluetooth_device_set"
        /**
         * This key is camelCase while most keys here are snake_case, and lookups compare case
         * exactly.
         */
        const val IS_WELCOME_SCREEN = "showWelcomeScreen"
        const val QR_TRACKER_DATA = "qr_tracker_data"
        const val IS_NEW_TRACKER = "is_new_tracker"
        const val IS_NEW_KID_WATCH = "is_new_watch"
        const val IS_NEW_KID_PHONE = "is_new_phone"
        const val IS_FLIC_SUPPORTED_OR_UNDER_OBSERVATION = "is_flic_supported_or_under_observation"
        const val PAIRED_WITH_NEW_TRACKER = "Enable_tracker_success"
        const val KID_ACCOUNT_PROVISIONED = "kid_account_provisioned"
        const val APP_DOWNLOAD_FLOW = "app_download_flow"
        const val MATERNITY_PROTECTION_KEY = "is_maternity_protected"
        const val IS_FLIC_PHONE_NUMBER = "is_flic_phone_number"
    }
}
