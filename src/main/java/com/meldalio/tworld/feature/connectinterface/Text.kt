/*
 * Holds string key constants under Text.Extra, reached as Text.Extra.NAME.
 * PAIRED_WITH_NEW_TRACKER, BT_DEVICE_SET and BT_KID_ALREADY_PAIRED hold the same strings as the
 * matching Extra.Text keys, so either constant gives the same key text.
 */
package com.meldalio.tworld.feature.connectinterface

class Text {
    object Extra {
        const val DEVICE_ACTIVATION_NAV_KEY = "DeviceActivationNavKey"
        const val DEVICE_PAIRING_NAV_KEY = "DevicePairingNavKey"
        const val PAIRED_WATCH_NAV_KEY = "pairedWatchNavKey"
        const val PAIRED_WITH_NEW_TRACKER = "Enable_tracker_success"
        const val LOGGED_IN_AS_CHILD = "logged_in_as_child"
        const val KID_LAST_NAME = "kid_last_name"
        const val KID_B_DAY = "kid_b_day"
        const val KID_GENDER = "kid_gender"
        const val KID_EMAIL = "kid_email"
        const val KID_PROFILE_PICTURE_LINK = "profile_picture_link"
        const val BT_DEVICE_SET = "bluetooth_device_set"
        const val BT_KID_ALREADY_PAIRED = "kid_already_paired"
    }
}
