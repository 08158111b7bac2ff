/*
 * Pattern strings for formatting and parsing dates, plus a UTC time zone and a New York zone ID.
 */
package com.valsaro.core.model.util

import java.util.TimeZone

object DateTimeFormat {
    const val INPUT_DATE_FORMAT_DOB = "EEE MMM dd HH:mm:ss z yyyy"

    /**
     * The Z is quoted, so it is printed as a literal letter; the formatter's zone must be set to
     * UTC_TIME_ZONE separately.
     */
    const val UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    val UTC_TIME_ZONE: TimeZone = TimeZone.getTimeZone("UTC")

    const val EDT_TIME_ZONE = "America/New_York"

    const val YYYYMMDD = "yyyyMMdd"
    const val MMDDYYYY = "MMddyyyy"
    const val DATE_OF_BIRTH = "MMMM dd, yyyy"
    const val TIME_12HOUR = "hh:mm a"

}
