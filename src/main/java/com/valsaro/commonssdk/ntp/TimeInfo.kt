package com.valsaro.commonssdk.ntp

import android.os.Parcelable
import android.os.SystemClock
import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.AsdkDateUtils
import kotlinx.parcelize.Parcelize

/**
 * Value object containing both the network time and information necessary to compute the current network time at
 * a later time via the use of [android.os.SystemClock.elapsedRealtime].
 */
@Keep
@Parcelize
data class TimeInfo(
    val timeFromLastNTPCall: Long,
    val timeSinceLastBoot: Long,
    val roundTripTime: Long,

    var  exception: Exception? = null
) : Parcelable {
    /**
     * Formats the current network time, computed from the cached network time and the time elapsed since then
     *
     * @return formatted current network time
     */
    fun formattedTimeString(): String {
        // Example: 1_000_000 + (5000 - 2000) = 1_003_000. This is only meaningful within the same
        // boot, because elapsedRealtime restarts from zero after a reboot.
        val time = timeFromLastNTPCall + (SystemClock.elapsedRealtime() - timeSinceLastBoot)
        return AsdkDateUtils.formatDefaultZone(time)
     }

    override fun toString(): String {
        val exception = this.exception
        val exceptionText = if (exception != null) ", exception = ${exception.message}}" else "}"
        return "TimeInfo{time=$timeFromLastNTPCall, timeReference=$timeSinceLastBoot, roundTripTime=$roundTripTime$exceptionText"
    }

 }
