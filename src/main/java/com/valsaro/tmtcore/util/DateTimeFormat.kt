/*
 * Provides SimpleDateFormat patterns and time zones for the date helpers; getETDate uses
 * EDT_TIME_ZONE.
 */
package com.valsaro.tmtcore.util

import java.util.TimeZone

/**
 * Use when you have date format
 */
object DateTimeFormat {
    const val EDT_TIME_ZONE = "America/New_York"
    const val MMDDYYYY = "MMddyyyy"
    const val YYYYMMDD = "yyyyMMdd"
    /**
     * The 'Z' is a quoted literal, so a formatter using this pattern must be set to UTC_TIME_ZONE
     * for the suffix to be true.
     */
    const val UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    val UTC_TIME_ZONE: TimeZone = TimeZone.getTimeZone("UTC")
}
