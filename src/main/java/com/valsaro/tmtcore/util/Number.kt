/*
 * Numeric constants for indexes, lengths, durations, sizes and request codes; being const, their
 * values are inlined wherever they are used.
 */
package com.valsaro.tmtcore.util

/**
 * @details Static Numeric values can be maintained here
 */
object Number {
    const val AUTOFILL_MIN_API = 26
    const val FIRST_INDEX = 0
    const val SECOND_INDEX = 1
    const val DUAL_SIM = 2
    const val MAX_PIN_LENGTH = 4
    const val VALID_PHONE_NUMBER_LENGTH = 14
    const val LOOSELAYOUT_OFFSET = 500
    const val COUNTDOWN_MILLIS = 100

    const val TOKEN_REFRESH_INTERVAL = 180

    /**
     * The L suffix makes these Long, the F suffix makes Float; constants with neither are Int.
     */
    const val SHOWANDGO_COUNTDOWN_SECONDS = 3L
    const val TIME_TO_YOU_WON_TEXT = 2200L
    const val ERROR_TALKBACK_TIME= 2500

    /**
     * Multiplied together, these three give seconds per day: 24 * 60 * 60 = 86400.
     */
    const val ONE_DAY_HOUR = 24L
    const val ONE_HOUR_MINUTE = 60L
    const val ONE_MINUTE_SECOND = 60L

    const val SPLASH_FADEOUT_DURATION = 300
    const val IMAGE_RESOLUTION = 100F
    const val POP_UP_WINDOW_HEIGHT = 320F
    /**
     * Millisecond durations as Long; for example, TWO_SECOND_MILLIS is 2 * ONE_SECOND_MILLIS and
     * HALF_SECOND_MILLIS is half of ONE_SECOND_MILLIS.
     */
    const val ONE_SECOND_MILLIS = 1000L
    const val TENTH_SECOND_MILLIS = 100L
    const val QUARTER_SECOND_MILLIS = 250L
    const val HALF_SECOND_MILLIS = 500L
    const val MODULE_VISIBILITY_PERCENTAGE = 50
    const val TWO_SECOND_MILLIS = 2000L
    const val THREE_SECOND_MILLIS = 3000L
    const val LOCATION_PERMISSION_REQUEST = 1001

    const val CAMERA_SCALE_DISTANCE = 20000

    const val VIBRATION_DURATION = 500
}
