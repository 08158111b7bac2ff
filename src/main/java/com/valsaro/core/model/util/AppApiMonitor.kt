/*
 * Records when keyed API calls last ran, decides whether each is due again, and publishes refresh
 * flags for the home, profile and wallet screens. Callers record a call with
 * updateLastRefreshTime, then pass a threshold to isTimerExpired; the timing map and the flag
 * state never touch each other. The class is marked deprecated.
 */
package com.valsaro.core.model.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * AppApiMonitor
 *
 * Monitors the API call status and updates the following actions for action -dependent callback
 */
@Singleton
@Deprecated("")
class AppApiMonitor @Inject constructor(
    val globalInfo: GlobalInfo
) {
    /**
     * Last call time per eTag; a key that is present with a null value counts as expired but not
     * as empty.
     */
    private val apiMap = mutableMapOf<String, Date?>()

    /**
     * Each updater replaces only its own field inside update, so concurrent writers do not drop
     * each other's changes.
     */
    private val _tmtVolatileAction: MutableStateFlow<TMTVolatileAction> = MutableStateFlow(TMTVolatileAction())
    val tmtVolatileAction: StateFlow<TMTVolatileAction> = _tmtVolatileAction.asStateFlow()

    fun isTimerExpired(eTag: String, thresholdInMilliSeconds: Int): Boolean {
        return isTimerExpired(
            currentTime = System.currentTimeMillis(),
            lastApiCallTime = apiMap[eTag],
            thresholdInMilliSeconds = thresholdInMilliSeconds
        )
    }

    /**
     * currentTime has a default but comes first, so callers that omit it must name the other
     * arguments.
     */
    fun isTimerExpired(
        currentTime: Long = System.currentTimeMillis(),
        lastApiCallTime: Date?,
        thresholdInMilliSeconds: Int
    ): Boolean {
        if (lastApiCallTime == null) {
            return true
        }
        val calendar = Calendar.getInstance()
        calendar.time = lastApiCallTime
        calendar.add(Calendar.MILLISECOND, thresholdInMilliSeconds)
        val expiredTime = calendar.timeInMillis

        if (expiredTime <= currentTime) {
            Timber.d("Timeout is happen")
            return true
        }
        // Inside the threshold, a change of hour still counts as expired: last call 10:59,
        // threshold 300000 ms, now 11:01 gives an expiry of 11:04, which is not reached, yet hour
        // 10 differs from 11, so the result is true.
        return isOfferRoundedHours(currentTime, lastApiCallTime)
    }

    // Compares both hours in the EST time zone
    private fun isOfferRoundedHours(currentDateInMillis: Long, lastApiRequestedDate: Date): Boolean {
        val calendar = Calendar.getInstance()
        // The "EST" id is a fixed UTC-5 offset with no daylight saving, so hour boundaries fall at
        // the same instants all year.
        calendar.timeZone = TimeZone.getTimeZone("EST")
        calendar.time = lastApiRequestedDate
        val lastCallHour = calendar.get(Calendar.HOUR_OF_DAY)

        calendar.timeInMillis = currentDateInMillis
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

        return lastCallHour != currentHour
    }

    fun cleanUp() {
        apiMap.clear()
    }

    /**
     * Keeps the key, so isETagEmpty stays false while isTimerExpired returns true; cleanUp removes
     * the keys entirely.
     */
    fun clearApiMonitorETag(eTag: String) {
        apiMap[eTag] = null
    }

    fun isETagEmpty(eTag: String): Boolean {
        return !apiMap.containsKey(eTag)
    }

    fun updateHomeRefresh(action: VolatileAction) {
        _tmtVolatileAction.update {
            it.copy(homeVolatileAction = action)
        }
    }

    fun updateLastRefreshTime(eTag: String) {
        apiMap[eTag] = Date()
    }

    fun updateProfileRefresh(isVolatile: Boolean) {
        _tmtVolatileAction.update {
            it.copy(isRefreshProfile = isVolatile)
        }
    }

    fun updateWalletRefresh(isVolatile: Boolean) {
        _tmtVolatileAction.update {
            it.copy(isRefreshWallet = isVolatile)
        }
    }
}
