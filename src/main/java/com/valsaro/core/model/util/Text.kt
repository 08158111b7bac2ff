/*
 * Holds shared string constants (UI labels, push payload keys, placeholder tokens, separators and
 * asset file names) so callers use one named literal instead of retyping it.
 */
package com.valsaro.core.model.util

object Text {
    /**
     * A no-break space, so the value is non-empty but shows nothing visible.
     */
    const val EMPTY_CONTENT_DESRIPTION = "\u00A0"
    const val FEATURE_GAME = "GAME"
    const val INTERACTIVE = "INTERACTIVE"
    const val NAVIGATION = "NAVIGATION"
    const val NEWLINE = "\n"
    const val SPACE = " "
    /**
     * The four-letter word null, not a null reference.
     */
    const val NULL_STRING = "null"
    const val CLOSE = "CLOSE"
    const val ERROR_CODE = "errorCode"
    const val EXPIRED_ON = "This has expired"
    const val GIFT = "Gift"
    /**
     * Both placeholder tokens use the %%NAME%% shape; passed through String.format, each %% would
     * turn into a single percent sign.
     */
    const val GIFT_CODE_WITH_PERCENT = "%%GIFTCODE%%"
    const val GIFTED_ON = "This was gifted"
    const val KEY_PUSH_DEEPLINK = "location"
    const val KEY_PUSH_DEEPLINK_DEFAULT_ROUTE = "home"
    const val KEY_PUSH_DEEPLINK_CLOSE_WEBVIEW = "close"
    const val KEY_SILENT_PUSH = "config"
    const val MISSED_ON = "This was missed"
    const val PRIZE = "prize"
    const val RESEND_GIFT = "Resend gift"
    const val REDEEMED_ON = "This was redeemed"
    const val REDEMPTION_CODE_WITH_PERCENT = "%%REDEMPTIONCODE%%"
    const val EMPTY_STRING = ""
    const val NO_NETWORK_MESSAGE = "No network available, please check your WiFi or Data connection"
    const val WAIT_AM_NOT_READY = "Wait! I'm not ready"
    const val YOU_WON = "You Won!"
    const val PERIOD = "."
    const val COMMA = ","
    const val UNDER_SCORE = "_"
    const val DEEPLINK = "deeplink"
    /**
     * The standard telephone URI scheme prefix.
     */
    const val ASSIST_NUMBER = "tel:"
    const val ON = "on"
    const val OFF = "off"
    const val ON_DAY_FILE = "on_day_1.json"
    const val OFF_DAY_FILE = "off_day_1.json"
}
