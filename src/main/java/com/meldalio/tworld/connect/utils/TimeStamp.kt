package com.meldalio.tworld.connect.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

object TimeStamp {
    // 12-hour format, e.g. "10:15 PM"
    val amPmTimeFormat = SimpleDateFormat("h:mm a", Locale.US)

    // 24-hour format, e.g. "22:15:30"
    val timeOnlyFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    // ISO date format, e.g. "2025-02-26"
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    // Full date-time format, e.g. "2025-02-26 10:15:30"
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    // ISO 8601 date-time, e.g. "2025-02-26T10:15:30"
    val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    // Short weekday+date format, e.g. "Wed, Feb 26"
    val weekdayDateFormat = SimpleDateFormat("EEE, MMM dd", Locale.US)

    /**
     * Adds [seconds] to the given [time] string in HH:mm:ss format,
     * returns the resulting time as a string in HH:mm:ss format.
     */
    fun addSecondsToTime(seconds: Int?, time: String): String {
        return if (seconds != null) {
            try {
                // The parsed time falls on 1970-01-01 in the default zone, so results wrap past
                // midnight: "23:59:30" plus 45 gives "00:00:15". seconds * 1000 is Int arithmetic
                // and overflows above 2147483 seconds.
                val timeInMilliseconds = timeOnlyFormat.parse(time)!!.time + seconds * 1000

                timeOnlyFormat.format(Date(timeInMilliseconds))
            } catch (e: Exception) {
                // Unparseable input is logged and yields "", the same result as null seconds.
                Timber.e(e)
                ""
            }
        } else {
            ""
        }
    }
}
