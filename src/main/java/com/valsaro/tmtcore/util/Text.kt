/*
 * Shared string constants for push payload keys, deeplinks, UI labels, separators, asset file
 * names and text placeholders, kept in one object so callers use them as compile-time constants.
 */
package com.valsaro.tmtcore.util

object Text {
    const val KEY_SILENT_PUSH = "config"
    const val KEY_PUSH_DEEPLINK = "location"
    /**
     * Fallback route, a URI with its own custom scheme.
     */
    const val KEY_PUSH_DEEPLINK_DEFAULT_ROUTE = "tmotue://home"
    const val PERIOD = "."
    const val PRIZE = "prize"
    const val DEEPLINK = "deeplink"
    const val UNDER_SCORE= "_"
    const val CLOSE = "CLOSE"
    const val NO_NETWORK_MESSAGE = "No network available, please check your WiFi or Data connection"
    const val REDEEMED_ON = "This was redeemed"
    const val EXPIRED_ON = "This has expired"
    const val MISSED_ON = "This was missed"
    const val GIFTED_ON = "This was gifted"
    const val ON = "on"
    const val OFF = "off"
    const val GIFT = "Gift"
    const val YOU_WON = "You Won!"
    const val RESEND_GIFT = "Resend gift"
    const val WAIT_AM_NOT_READY = "Wait! I'm not ready"
    const val COMMA = ","
    const val SPACE = " "

    const val NAVIGATION = "NAVIGATION"
    const val ERROR_CODE = "errorCode"
    const val INTERACTIVE = "INTERACTIVE"
    /**
     * The literal text null, not a null reference.
     */
    const val NULL_STRING = "null"
    /**
     * Tokens to be replaced in text with a redemption or gift code.
     */
    const val REDEMPTION_CODE_WITH_PERCENT = "%%REDEMPTIONCODE%%"
    const val GIFT_CODE_WITH_PERCENT = "%%GIFTCODE%%"

    const val ON_DAY_FILE = "on_day_1.json"
    const val OFF_DAY_FILE = "off_day_1.json"

    const val NEWLINE = "\n"

    /**
     * A non-breaking space rather than an empty string, so the content description is not blank.
     */
    const val EMPTY_CONTENT_DESRIPTION = "\u00A0" //accessibility

    const val EMPTY_STRING = ""
    /**
     * Prefix of the tel URI scheme; a phone number is appended after it.
     */
    const val ASSIST_NUMBER = "tel:"
}
