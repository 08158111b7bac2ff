package com.valsaro.commonssdk.ntp

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import android.provider.Settings

import androidx.annotation.Keep

import comm.NtpTimestamps

import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import io.reactivex.Observable

import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone

import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

@Keep
class NetworkTime private constructor(
    var host: String,
) {

    companion object {
        private const val TIMEOUT = 5000
        const val THIRTY_MINS: Long = 1800000
        private const val MAX_RETRY = 3

        private const val RETRY_WAIT_TIME = 2.0
        private const val CALL_INTERVAL = 20L

        private const val DEFAULT = -1

        private const val SETTINGS_AUTO_TIME_ON = 1
        private const val SETTINGS_AUTO_TIME_ZONE_ON = 1

        const val GOOGLE = "time.google.com"

        @Volatile
        private var networkTime: NetworkTime? = null

        @JvmStatic
        @Keep
        fun getInstance(): NetworkTime {
            // This is double-checked locking. The @Volatile field makes an instance built under
            // the lock visible to the unlocked first read.
            return networkTime ?: synchronized(this) {
                networkTime ?: NetworkTime(GOOGLE).also {
                    networkTime = it
                }
            }
        }

        @Keep
        fun getInstance(host: String): NetworkTime {
            // Every caller shares one instance, so passing a host here changes the host for all
            // existing users.
            networkTime?.run {
                this.host = host
                return this
            }

            return synchronized(this) {
                networkTime?.apply {
                    this.host = host
                } ?: NetworkTime(host).also {
                    networkTime = it
                }
            }
        }
    }

    private val prefs: NetworkTimePrefs by lazy {
        NetworkTimePrefs(AsdkContextProvider.context)
    }

    private var systemTimeSetIncorrectly = false

    /**
     * Gap between the boot-relative time of the last saved TimeInfo and the current boot-relative time
     *
     * @return gap in milliseconds
     */
    private fun callGap(): Long {
        AsdkLog.v("callGap() -> checking device boot difference...")
        val timeInfo = prefs.loadTimeInfo()
        return kotlin.math.abs(
                timeInfo.timeSinceLastBoot - SystemClock.elapsedRealtime())
    }

    /**
     * Return the time of last success network call advanced by the time elapsed since then, if any.
     * If not, return the system time when it is known to be incorrect, otherwise throw.
     *
     * @return time in milliseconds
     */
    @Throws(CustomException.TimeNotAvailableException::class)
    private fun getCachedTime(): Long {
        val timeInfo = prefs.loadTimeInfo()
        val savedTime = timeInfo.timeFromLastNTPCall
        val savedTimeElapsedRealTime = timeInfo.timeSinceLastBoot
        with(savedTime) {
            return if (this != 0L && SystemClock.elapsedRealtime() >= savedTimeElapsedRealTime) {
                // The saved network time is advanced by the boot-relative time elapsed since it
                // was saved. For example, saved time 1,000,000 at elapsed 50,000, read at elapsed
                // 80,000, returns 1,030,000. The gap is taken as an absolute value.
                val bootTime = kotlin.math.abs(SystemClock.elapsedRealtime() - savedTimeElapsedRealTime)
                bootTime + this
            } else if (systemTimeSetIncorrectly) {
                /**
                 * If there is no cached value available, fetch the network time in the background
                 * and use the system time meanwhile.
                 */
                CoroutineScope(Dispatchers.IO).launch {
                    getGetNetworkTime().collect { }
                }
                System.currentTimeMillis()
            } else {
                throw ExceptionHandler.createCustomException(ExceptionCode.TIME_NOT_AVAILABLE,
                        "No Time Available from cache")
            }
        }
    }

    /**
     * When device changes the state and moves to available we capture new time. In order to avoid being
     * triggered multiple times we have one variable which keeps track of number of calls.
     */
    private var networkCallbackOnAvailableCallCount = 0

    /**
     * network changes from not available -> available, so try again to capture the time
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Once a capture has been triggered, later onAvailable calls are ignored until the
            // counter is reset in getGetNetworkTime's catch.
            if (networkCallbackOnAvailableCallCount > 0) {
                return
            }
            AsdkLog.v("Network state change -> onAvailable")
            if (NetworkUtils.isNetworkAvailable()) {
                AsdkLog.v("network is available, try to captureTime")
                captureTimeOnNetworkChange()
                AsdkLog.v("unregisterNetworkCallback")
                val callbacks = NetworkUtils.networkCallbacks
                // The shared callback list is locked so a concurrent register or unregister cannot
                // interleave with the check and removal.
                synchronized(callbacks) {
                    try {
                        if (callbacks.contains(this)) {
                            callbacks.remove(this)
                            NetworkUtils.getConnectivityManager().unregisterNetworkCallback(this)
                        }
                    } catch (e: IllegalArgumentException) {
                        // callback was not registered with the system
                    }
                }
                // The counter is only raised when a network was actually usable, so a false
                // onAvailable leaves the callback armed.
                networkCallbackOnAvailableCallCount++
            }
        }
    }

    /**
     * Trigger api call to the remote time server.
     *
     * 1. Api call can be triggered from multiple sources at different time.
     * 2. only call api if gap in between last and current call is at least CALL_INTERVAL.
     *
     */
    suspend fun captureRemoteTime() {
        AsdkLog.v("making the remote call -> captureRemoteTime()")
        // CALL_INTERVAL is in milliseconds, so this only drops calls that land within 20 ms of the
        // saved boot-relative time. For example, saved 10,000 and now 10,015 gives a gap of 15, so
        // the call returns early. With nothing saved, the gap is the whole uptime.
        if (callGap() < CALL_INTERVAL) {
            return
        }
        try {
            if (!NetworkUtils.isNetworkAvailable()) {
                // The callback is registered before throwing so that capture is retried once a
                // network appears. The exception itself is only logged at the catch below.
                networkCallbackOnAvailableCallCount = 0
                NetworkUtils.registerNetworkCallback(networkCallback)
                throw ExceptionHandler.createCustomException(ExceptionCode.NO_NETWORK,
                        ExceptionCode.NO_NETWORK.errorDescription)
            }
            getSystemOrNetworkTime().collect()
        } catch (e: Exception) {
            AsdkLog.e(e)
        }
    }

    /**
     * If someone turn on the network, then we try again.
     * The remote time is captured 3 seconds after this call.
     *
     */
    @Synchronized
    fun captureTimeOnNetworkChange() {
        AsdkLog.v("making the remote call when network change -> captureTimeOnNetworkChange()")
        val currentTime = System.currentTimeMillis()

        // Create a Timer
        val timer = Timer()

        // Schedule a task to run after 3 seconds
        timer.schedule(object : TimerTask() {
            override fun run() {
                // This code will execute after 3 seconds
                AsdkLog.v("spaceBetween: %d",
                        (System.currentTimeMillis() - currentTime) / 1000)
                // This runs on the Timer thread 3000 ms after scheduling. Each call creates a new
                // Timer.
                CoroutineScope(Dispatchers.IO).launch {
                    captureRemoteTime()
                }
                timer.cancel()
            }
        }, 3000)
    }


    @Deprecated(message = "Use getGetNetworkTime() instead")
    fun fetchNetworkTime(): Observable<TimeInfo> {
        return Observable.create<TimeInfo> { emitter ->
            val job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    getSystemOrNetworkTime().collectLatest {
                        emitter.onNext(it)
                    }
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.tryOnError(e)
                }
            }
            emitter.setCancellable { job.cancel() }
        }
    }


    fun getGetNetworkTime(): Flow<TimeInfo> {

        return flow {
            AsdkLog.v("getNetworkTime")
            // With automatic time and zone on and the clock not flagged, the device clock is saved
            // and emitted with a zero round trip, and no network request is made.
            if (!isAutoDateTimeSettingsDisabled()) {
                val currentDate = System.currentTimeMillis()
                val systemBootTime = SystemClock.elapsedRealtime()
                val currentTime = TimeInfo(currentDate, systemBootTime, 0)
                prefs.saveOrUpdateTimeInfo(currentTime)
                emit(currentTime)
                return@flow
            }

            if (NetworkUtils.isNetworkAvailable()) {
                val timeInfoFlow = SntpClientImpl
                        .requestTimeInfo(TIMEOUT, host)
                        .flowOn(NtpTimestamps.limitedDispatcher)

                timeInfoFlow.retryWhen { cause, retryAttempt ->
                    AsdkLog.d("RetryWhen call count %s", retryAttempt.toString())
                    if (retryAttempt < MAX_RETRY) {
                        // The wait grows as 2^attempt seconds: 1 s, 2 s, then 4 s. Attempt 3 stops
                        // retrying, so there are at most three retries after the first request,
                        // with 7 s of waiting in total.
                        delay(RETRY_WAIT_TIME.pow(retryAttempt.toDouble()).toDuration(DurationUnit.SECONDS))
                        return@retryWhen true
                    } else {
                        return@retryWhen false
                    }
                }.onEach {
                    // Only a non-zero time is saved, because a zero recorded time is read back as
                    // "nothing cached" by getCachedTime.
                    if (it.timeFromLastNTPCall != 0L) {
                        AsdkLog.v("Time successfully obtained: %s", it.toString())
                        prefs.saveOrUpdateTimeInfo(it)
                    }
                }.first().let {
                    emit(it)
                }

            } else {
                throw ExceptionHandler.createCustomException(ExceptionCode.NO_NETWORK,
                        ExceptionCode.NO_NETWORK.errorDescription)
            }
        }.catch { exception ->
            AsdkLog.e(exception)

            if (!NetworkUtils.isNetworkAvailable()) {
                // network is down try getting the time once network is available. Once when network is
                // available the callback (networkCallback.onAvailable) then we call captureTimeOnNetworkChange
                AsdkLog.e("Network not available register networkCallback for future " +
                        "update when network available")
                // The counter is reset so that onAvailable acts once more for this new
                // registration.
                networkCallbackOnAvailableCallCount = 0
                NetworkUtils.registerNetworkCallback(networkCallback)
            }
            // The fallback carries the device clock with a zero boot-relative time and is never
            // saved. The error is attached so the collector can tell it apart from a network time.
            val currentTime = TimeInfo(System.currentTimeMillis(), 0, 0)
            currentTime.exception = when (exception) {
                is CustomException.NoNetworkException -> {
                    exception
                }
                else -> {
                    ExceptionHandler.createCustomException(ExceptionCode.TIME_NOT_AVAILABLE)
                }
            }
            emit(currentTime)
        }
    }


    @Throws(CustomException.TimeNotAvailableException::class)
    fun getSystemOrCachedTime(): Long {
        return if (!isAutoDateTimeSettingsDisabled()) {
            // automatic date and time are on and the system time is trusted
            System.currentTimeMillis()
        } else {
            AsdkLog.v("getCachedTime -> getSavedTimeFromNetwork()")
            getCachedTime()
        }
    }

    /**
     * get the formatted Utc time of the saved time
     *
     * @return String
     */
    fun getFormattedTimeStamp(): String {
        return AsdkDateUtils.formatUtc(getSystemOrCachedTime(), TimeZone.getTimeZone("UTC"))
    }


    @Synchronized
    fun getSystemOrNetworkTime(): Flow<TimeInfo> =
        try {
            // Cached time or system time is preferred. Only TimeNotAvailableException falls
            // through to a network request, and other exceptions propagate.
            flowOf(TimeInfo(getSystemOrCachedTime(), SystemClock.elapsedRealtime(), 0))
        } catch (t: CustomException.TimeNotAvailableException) {
            getGetNetworkTime()
        }

    /**
     * Checks if any of the following settings is set
     * - [Settings.Global.AUTO_TIME]
     * - [Settings.Global.AUTO_TIME_ZONE]
     * - systemTimeSetIncorrectly
     *
     * @return Boolean
     */
    fun isAutoDateTimeSettingsDisabled() =
        ((isAutoTimeSettingsDisabled() || isAutoTimeZoneSettingsDisabled() || systemTimeSetIncorrectly)
        ).also {
            AsdkLog.v("isAutoDateTimeSettingsDisabled = $it")
        }

    fun isAutoTimeSettingsDisabled() =
            (SETTINGS_AUTO_TIME_ON != Settings.Global.getInt(AsdkContextProvider.context.contentResolver,
                    Settings.Global.AUTO_TIME, DEFAULT)).also {
                AsdkLog.v("isAutoTimeSettingsDisabled = $it")
            }

    fun isAutoTimeZoneSettingsDisabled() =
            (SETTINGS_AUTO_TIME_ZONE_ON != Settings.Global.getInt(AsdkContextProvider.context.contentResolver,
                    Settings.Global.AUTO_TIME_ZONE, DEFAULT)).also {
                AsdkLog.v("isAutoTimeZoneSettingsDisabled = $it")
            }

    /**
     * This method marks the system time as incorrect when fetch time differs from stored time by more than 30mins
     *
     * @param fetchTime RTC network fetch time
     * @param storedTime time reference from SharedPreferences
     */
    fun setSystemTimeIsIncorrect(fetchTime: Long, storedTime: Long) {
        // The threshold is strict. A difference of 1,800,000 ms keeps the flag false, and
        // 1,800,001 sets it. While set, isAutoDateTimeSettingsDisabled returns true, which routes
        // reads through the cache or the network.
        systemTimeSetIncorrectly =
                kotlin.math.abs(fetchTime - storedTime) > THIRTY_MINS
        AsdkLog.d("systemTimeSetIncorrectly = $systemTimeSetIncorrectly")
    }


    /**
     * Shared preferences using to store the recorded time
     */
    class NetworkTimePrefs(context: Context) {
        private val prefs = context.getSharedPreferences("com.valsaro.commonssdk_ASDK_NETWORK_TIME",
                Context.MODE_PRIVATE)


        private val editor = prefs.edit()

        /**
         * save TimeInfo obtained from remote time server or current device time
         *
         * @param timeInfo
         */
        fun saveOrUpdateTimeInfo(timeInfo: TimeInfo) {
            AsdkLog.v("saveOrUpdateTimeInfo()")
            val time = timeInfo.timeFromLastNTPCall
            val elapsedTime = timeInfo.timeSinceLastBoot
            val roundTime = timeInfo.roundTripTime
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", time)
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", elapsedTime)
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime", roundTime)
            // commit writes synchronously on the calling thread. One editor is reused for every
            // save.
            editor.commit()
        }

        /**
         * Returns the saved TimeInfo object, with 0 values if nothing was saved.
         *
         * @return TimeInfo
         */
        fun loadTimeInfo(): TimeInfo {
            // 0 is the "not saved" marker for all three values, and getCachedTime relies on it.
            val time = prefs.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", 0L)
            val elapsedTime = prefs.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime",
                    0L)
            val roundTime = prefs.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime",
                    0L)
            AsdkLog.d("timeInfo: time: ${time}ms elapsedTime: ${elapsedTime}ms roundTime: $roundTime")
            return TimeInfo(time, elapsedTime, roundTime)
        }

    }
}
