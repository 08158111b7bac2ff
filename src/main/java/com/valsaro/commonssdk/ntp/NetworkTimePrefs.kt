package com.valsaro.commonssdk.ntp

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKPrefs
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

/**
 *
 * Manages the cache used by Network Time Core Logic
 *
 */
@Keep
class NetworkTimePrefs private constructor(): ASDKPrefs(NETWORK_PREFERENCES_NAME)
{
     /**
      * Lazily created singleton shared by every caller.
      */
     companion object
    {
        private var networkTimePrefs: NetworkTimePrefs? = null
        private const val NETWORK_PREFERENCES_NAME = "com.valsaro.commonssdk_ASDK_NETWORK_TIME"
        private const val PREFS_NETWORK_TIME_KEY = "${NETWORK_PREFERENCES_NAME}_recordedTime"
        private const val PREFS_NETWORK_ELAPSED_TIME_KEY = "${NETWORK_PREFERENCES_NAME}_recordedElapsedTime"
        private const val PREFS_NETWORK_ROUND_TRIP_TIME_KEY = "${NETWORK_PREFERENCES_NAME}_recordedRoundTripTime"

        /**
         * get singleton instance of [NetworkTimePrefs]
         *
         * @return NetworkTimePrefs singleton
         */
        @JvmStatic //Convenience for JAVA clients
        @Keep
        fun getInstance(): NetworkTimePrefs = networkTimePrefs ?: synchronized(this) {
            // The second null check inside the lock keeps two callers racing on first access from
            // creating separate instances.
            networkTimePrefs ?: NetworkTimePrefs().also { networkTimePrefs = it }
        }
    }

    /**
     *
     * Checks if [NetworkTimePrefs] contains the time or not
     *
     */
    fun containsTime(): Boolean
    {
        AsdkLog.v("containsTime()")
        // A missing key reads as 0, so a stored 0 also counts as no time.
        return super.readLong(PREFS_NETWORK_TIME_KEY, 0) != 0.toLong()
    }

    /**
     *
     * Delete the Network time from [NetworkTimePrefs]
     *
     */
    fun deleteTime()
    {
        AsdkLog.v("deleteTime()")
            // Only the time entry is removed; the elapsed and round-trip entries stay, and
            // getTimeInfo then returns a time of 0 with the old values.
            super.remove(PREFS_NETWORK_TIME_KEY)
     }

    /**
     * Convenience method for deleting all cached time related information.
     */
    fun deleteTimeInfo()
    {
        AsdkLog.v("deleteTimeInfo()")
        super.remove(PREFS_NETWORK_TIME_KEY)
        super.remove(PREFS_NETWORK_ELAPSED_TIME_KEY)
        super.remove(PREFS_NETWORK_ROUND_TRIP_TIME_KEY)
    }

    /**
     *
     * Get the current Network time saved in [NetworkTimePrefs]
     *
     *
     * @return Requested Network time
     * @throws ASDKException if no time is present in the cache
     */
    @Throws(ASDKException::class)
    fun getTime(): Long
    {
        AsdkLog.v("getTime()")
        val timeInMillis = super.readLong(PREFS_NETWORK_TIME_KEY, 0)
        // Both a missing entry (read as 0) and a negative stored value throw.
        if (timeInMillis <= 0) {
            throw ExceptionHandler.createCustomException(ExceptionCode.TIME_NOT_AVAILABLE, "Time not available")
         }
        return timeInMillis
     }

    /**
     * Convenience method for getting (synchronously) all the time related information saved in the cache
     */
    fun getTimeInfo(): TimeInfo {
        AsdkLog.v("getTimeInfo()")
        val time = super.readLong(PREFS_NETWORK_TIME_KEY, 0)
        // Any missing key reads as 0, so this never throws; after a partial delete some fields
        // come back as 0.
        val time_elapsed = super.readLong(PREFS_NETWORK_ELAPSED_TIME_KEY, 0)
        val round_trip = super.readLong(PREFS_NETWORK_ROUND_TRIP_TIME_KEY, 0)
        return TimeInfo(requireNotNull(time), requireNotNull(time_elapsed), requireNotNull(round_trip))
    }

    /**
     *
     * Save/Update the Network time in [NetworkTimePrefs] (For cache)
     *
     */
    fun saveOrUpdateTime(timeInMillis: Long)
    {
        AsdkLog.v("saveOrUpdateTime()")
        // There is no range check: after storing 0, containsTime reports false, and any value of 0
        // or less makes getTime throw.
        super.writeLong(PREFS_NETWORK_TIME_KEY, timeInMillis)
     }

    /**
     * Synchronously save the time, elapsed time and round trip time of the given [TimeInfo].
     */
    @Throws(ASDKException::class)
    fun saveOrUpdateTimeInfo(timeInfo: TimeInfo) {
        // This writes the same key as saveOrUpdateTime, so either method replaces the value
        // getTime returns.
        super.writeLong(PREFS_NETWORK_TIME_KEY, timeInfo.timeFromLastNTPCall)
        super.writeLong(PREFS_NETWORK_ELAPSED_TIME_KEY, timeInfo.timeSinceLastBoot)
        super.writeLong(PREFS_NETWORK_ROUND_TRIP_TIME_KEY, timeInfo.roundTripTime)
    }
}
