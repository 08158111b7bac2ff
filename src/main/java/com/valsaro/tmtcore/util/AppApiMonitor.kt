package com.valsaro.tmtcore.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import logging.Logger

/**
 * This class is used to keep track of the last API refresh call per ETag and to signal
 * API refresh requests.
 */
class AppApiMonitor(val tmtGlobalInfo: TMTGlobalInfo) {
    /**
     * Maps each ETag to its last refresh time. A key mapped to null means the ETag is known but
     * has no time: isETagEmpty treats it as present, and isTimerExpired treats it as expired.
     */
    private val apiMap: MutableMap<String, Date?> = mutableMapOf()


    /**
     * Held in a StateFlow, so setting a flag to the value it already has emits nothing new to
     * collectors.
     */
    private val _tmtVolatileAction = MutableStateFlow(TMTVolatileAction())
    val tmtVolatileAction = _tmtVolatileAction.asStateFlow()

    /**
     * Function is used to update last refresh time with ETag stored into map to be used later to
     * check if API timer is expired or not.
     * @param ETag, provide ETag for which last refresh time is needed to be stored
     */
    fun updateLastRefreshTime(eTag: String) {
        apiMap[eTag] = Date()
    }

    /**
     * Function is used to check if given ETag is present in ETag-key/timer-value map.
     * @param ETag, provide ETag to check if it is present in map or not.
     */
    fun isETagEmpty(eTag: String): Boolean {
        // Only a missing key counts as empty. An ETag cleared by clearApiMonitorETag still returns
        // false here.
        return !apiMap.containsKey(eTag)
    }

    /**
     * Seconds since the ETag's last refresh, or null when it has no refresh time.
     */
    fun getTimeSinceLastRefresh(eTag: String): Long? =
        apiMap[eTag]?.let { (System.currentTimeMillis() - it.time) / 1000 }

    /**
     * Clears the stored refresh time of the given ETag while keeping the ETag in the map.
     */
    fun clearApiMonitorETag(eTag: String) {
        apiMap[eTag] = null
    }

    /**
     * Function is used to clear all data from map.
     */
    fun cleanUp() {
        apiMap.clear()
    }

    /**
     * Function is used to check if given timer time has expired or not, call and result of these
     * function is used to decide whether to hit fresh API call or use the old data.
     *
     * @param eTag provide ETag for which timer is to be checked
     * @param minutes timer duration, added to the last refresh time as milliseconds
     */
    fun isTimerExpired(eTag: String, minutes: Int): Boolean {
        // An ETag that was never stored, or was removed by cleanUp, gives null here and so reads
        // as expired.
        val date: Date? = apiMap[eTag]
        return isTimerExpired(date = date, minutes = minutes)
    }

    /**
     * Use this function to update the home api refresh call made bool value.
     * if the value is true, home api call must be made.
     */
    fun updateHomeRefresh(isHomeRefreshRequested: Boolean) {
        // update re-runs the lambda if another writer changed the state first, so concurrent flag
        // changes are not lost.
        _tmtVolatileAction.update { currentState ->
            currentState.copy(
                isRefreshHome = isHomeRefreshRequested
            )
        }
    }

    /**
     * Use this function to update the Wallet api refresh call made bool value.
     */
    fun updateWalletRefresh(isWalletRefresh: Boolean) {
        _tmtVolatileAction.update { currentState ->
            currentState.copy(
                isRefreshWallet = isWalletRefresh
            )
        }
    }

    /**
     * Use this function to update the account details call to be made true or false.
     */
    fun updateProfileRefresh(isProfileRefresh: Boolean) {
        _tmtVolatileAction.update { currentState ->
            currentState.copy(
                isRefreshProfile = isProfileRefresh
            )
        }
    }

    /**
     * Function is used to check if given timer time has expired or not, call and result of these
     * function is used to decide whether to hit fresh API call or use the old data.
     *
     * @param minutes timer duration, added to the last refresh time as milliseconds
     */
    fun isTimerExpired(currentTime: Long = System.currentTimeMillis(), date: Date?, minutes: Int): Boolean {
        // With no recorded time, a refresh is always due.
        if (date == null) {
            return true
        }
        val calendarSet: Calendar = Calendar.getInstance()
        calendarSet.time = date
        // minutes is added as milliseconds. A last refresh at 12:00:00.000 with minutes = 5 gives
        // a deadline of 12:00:00.005.
        calendarSet.add(Calendar.MILLISECOND, minutes)
        val futureTime = calendarSet.timeInMillis

        // Reaching the deadline exactly counts as expired.
        if (futureTime <= currentTime) {
            Logger.instance.debug("Timeout is happen")
            return true
        }
        //Check if the hour of day (EST) has changed since the last refresh.
        if (isOfferRoundedHours(currentTime, date)) return true

        return false
    }

    /**
     * Returns true when the hour of day in the EST zone differs between the last refresh and now,
     * so crossing an hour boundary forces a refresh. For example, 10:59 and then 11:00 gives true.
     * The same hour on a different day gives false here.
     */
    private fun isOfferRoundedHours(currentTime: Long, date: Date): Boolean {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("EST")
            time = date
        }
        val lastHour = calendar.get(Calendar.HOUR_OF_DAY)
        // The same Calendar is reused, so both hours are read in the EST zone.
        calendar.timeInMillis = currentTime
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

        return lastHour != currentHour
    }
}
