/*
 * Decodes one twelve-byte device record into an activity increment whose epoch-seconds start is
 * rendered as a UTC timestamp string; the defaults give an empty entry.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.hardware

import com.meldalio.tworld.feature.connectinterface.util.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class ActivityEntry(
    val duration: Long = 0,
    val steps: Long = 0,
    val timestamp: String = ""){
    // Bytes 0-3 hold the epoch seconds, 4-7 the duration and 8-11 the steps, each read as a hex number.
    constructor(data: ByteArray) : this(
        duration = StringUtils.toHexString(data.slice(4..7).toByteArray()).toLong(16),
        steps = StringUtils.toHexString(data.slice(8..11).toByteArray()).toLong(16),
        timestamp = StringUtils.toHexString(data.slice(0..3).toByteArray()).toLong(16).let { epochTime ->
            try {
                with(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)) {
                    timeZone = TimeZone.getTimeZone("UTC")
                    // Seconds are multiplied by 1000 because Date expects milliseconds; 60 becomes
                    // 60000, giving 1970-01-01T00:01:00.000Z.
                    format(Date(epochTime * 1000))
                }
            } catch (e: Exception) {
                // On a formatting failure the exception text is stored as the timestamp rather
                // than aborting construction.
                e.printStackTrace()
                "$e"
            }
        }
    )
}
