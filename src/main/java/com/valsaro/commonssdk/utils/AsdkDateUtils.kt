/*
 * Formats epoch millis with a fixed millisecond pattern in UTC or the device zone, and offers a
 * clock corrected by timeOffset.
 */
package com.valsaro.commonssdk.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object AsdkDateUtils {
    @JvmField
    var timeOffset: Long = 0L
    val utcFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)


    fun formatUtc(millis: Long, zone: TimeZone): String {
        // Cloning leaves the shared formatter's zone untouched and gives each call its own
        // instance, since SimpleDateFormat is not thread-safe.
        val formatter = utcFormatter.clone() as SimpleDateFormat
        formatter.timeZone = zone
        return formatter.format(millis)
    }

    fun formatTime(millis: Long): String {
        return formatUtc(millis, TimeZone.getTimeZone("UTC"))
    }

    fun formatDefaultZone(millis: Long): String {
        return formatUtc(millis, TimeZone.getDefault())
    }

    @JvmStatic
    fun currentAdjustedMillis(): Long {
        // With offset 2000 and a clock at 10000, this returns 8000.
        return System.currentTimeMillis() - timeOffset
    }
}
