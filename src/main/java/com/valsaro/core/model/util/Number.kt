/*
 * Holds numeric constants for timings, indexes, lengths and request codes. Most millisecond values
 * are Long, but durations such as VIBRATION_DURATION and SPLASH_FADEOUT_DURATION are Int, so
 * callers that need a Long must convert them.
 */
package com.valsaro.core.model.util

/* Number Primitives */
internal object Number {

    const val MAX_PIN_LENGTH = 4

    const val LOCATION_PERMISSION_REQUEST = 1001

    const val ONE_MINUTE_SECOND = 60L

    const val ONE_SECOND_MILLIS: Long = 1000

    const val TWO_SECOND_MILLIS: Long = 2000
    const val THREE_SECOND_MILLIS: Long = 3000

    const val ONE_HOUR_MINUTE = 60L

    /**
     * ONE_DAY_HOUR * ONE_HOUR_MINUTE * ONE_MINUTE_SECOND gives 24 * 60 * 60 = 86400 seconds in a
     * day, computed entirely in Long.
     */
    const val ONE_DAY_HOUR = 24L

    const val FIRST_INDEX = 0

    const val SECOND_INDEX = 1

    const val ERROR_TALKBACK_TIME = 2500

    const val POP_UP_WINDOW_HEIGHT = 320f
    const val IMAGE_RESOLUTION = 100f

    const val QUARTER_SECOND_MILLIS: Long = 250

    const val HALF_SECOND_MILLIS: Long = 500

    const val VIBRATION_DURATION = 500

    const val TIME_TO_YOU_WON_TEXT = 2200L

    const val TOKEN_REFRESH_INTERVAL = 180

    const val TENTH_SECOND_MILLIS: Long = 100

    const val DUAL_SIM = 2

    const val COUNTDOWN_MILLIS = 100

    const val MODULE_VISIBILITY_PERCENTAGE = 50

    const val CAMERA_SCALE_DISTANCE = 20000

    const val AUTOFILL_MIN_API = 26

    const val SPLASH_FADEOUT_DURATION = 300
    const val LOOSELAYOUT_OFFSET = 500

    const val SHOWANDGO_COUNTDOWN_SECONDS = 3L
    const val VALID_PHONE_NUMBER_LENGTH = 14
}
