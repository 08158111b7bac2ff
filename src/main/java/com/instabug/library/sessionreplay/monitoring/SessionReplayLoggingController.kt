/*
 * Keeps per-session monitoring counters and error codes for session replay, and saves a snapshot
 * to the DataStore after each update. initLogging creates the state for one session. The record
 * and apply methods and onAnalyticsEvent change that state and then save it. shutdown clears the
 * state, after which every one of those calls does nothing. Flag values decide which counters
 * move: logs and screenshots are counted only when bit 0x80 or 0x20 is set, and storage or
 * sampling violations are recorded only for the exact values 129 to 131.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.screenshot.analytics.AnalyticsEvent
import com.instabug.library.sessionreplay.configurations.ConfigurationsProvider
import com.instabug.library.sessionreplay.model.SessionLog
import com.instabug.library.util.extenstions.logMessage

internal class SessionReplayLoggingController(
    private val dataStore: DataStore,
    private val configurationsProvider: ConfigurationsProvider
) : SessionReplayLoggingControllerInterface {

    /**
     * Null before initLogging and after shutdown; while it is null, every recording method leaves
     * nothing changed and saves nothing.
     */
    private var logState: LogState? = null

    override fun initLogging(sessionId: String) {
        logMessage("[Monitoring] Initializing logging controller", "IBG-SR")
        logState = LogState(sessionId)
    }

    override fun recordThrowable(throwable: Throwable?) {
        if (throwable == null) return
        // Picks the deepest SRException in the cause chain; a throwable with none adds no error
        // code, but the current state is still saved.
        val sRException = getSRException(throwable)

        sRException?.let {
            logState?.errors?.add(it.errorCode)
        }

        logState?.let {
            dataStore.save(it.copy())
        }
    }

    override fun applyFlags(flags: Int) {
        // Continues only if bit 0x80 or 0x20 is set; flags 0x20 counts a screenshot but records no
        // violation, because applyViolationFlags also needs 0x80.
        if (flags and 0xa0 == 0) return

        logState?.let { state ->
            state.screenshotsCount++
            applyViolationFlags(state, flags) {
                state.screenshotsStorageViolationDrops++
            }
        }

        logState?.let {
            dataStore.save(it.copy())
        }
    }

    override fun onAnalyticsEvent(event: AnalyticsEvent) {
        // Unlike the other recorders, this one also requires configurationsProvider.isEnabled.
        if (event is AnalyticsEvent.ErrorCodeEvent && configurationsProvider.isEnabled) {
            logState?.let { state ->
                state.errors.add(event.errorCode)
                dataStore.save(state.copy())
            }
        }
    }

    override fun recordLog(log: SessionLog, flags: Int) {
        if (flags and 0xa0 == 0) return

        logState?.let { state ->
            when (log.logType) {
                "IBG_LOG" -> state.ibgLogsCount++
                "USER_STEP" -> state.userStepsCount++
                "NETWORK_LOG" -> state.networkLogsCount++
                "SCREENSHOT" -> state.screenshotsMetadataCount++
            }

            applyViolationFlags(state, flags) {
                state.sessionStorageViolationDrops++
            }
        }

        logState?.let {
            dataStore.save(it.copy())
        }
    }

    override fun recordFeatures(sessionReplayConfigSnapshot: SRConfigSnapshot) {
        logState?.let { state ->
            with(sessionReplayConfigSnapshot) {
                // Adds one code per disabled feature, so an unsampled snapshot with masking off
                // adds "501" and "531".
                if (!isSampled) addError(state, ERROR_FEATURE_NOT_SAMPLED)
                if (!isUserStepsEnabled) addError(state, ERROR_FEATURE_DISABLED_USER_STEPS)
                if (!isNetworkLogsEnabled) addError(state, ERROR_FEATURE_DISABLED_NETWORK_LOGS)
                if (!isScreenshotsEnabled) addError(state, ERROR_FEATURE_DISABLED_SCREENSHOTS)
                if (!isSessionStorageEnabled) addError(state, ERROR_FEATURE_DISABLED_SESSION_STORAGE)
                if (!isMaskingEnabled) addError(state, ERROR_FEATURE_DISABLED_MASKING)
                if (!isAnalyticsEnabled) addError(state, ERROR_FEATURE_DISABLED_ANALYTICS)
                if (!isCrashReportingEnabled) addError(state, ERROR_FEATURE_DISABLED_CRASH_REPORTING)
                if (!isAudioEnabled) addError(state, ERROR_FEATURE_DISABLED_AUDIO)
                if (!isSessionDataEnabled) addError(state, ERROR_FEATURE_DISABLED_SESSION_DATA)
            }
        }

        logState?.let {
            dataStore.save(it.copy())
        }
    }

    override fun shutdown() {
        logMessage("[Monitoring] Shutting down logging controller", "IBG-SR")
        logState = null
    }

    companion object {
        private const val ERROR_FEATURE_NOT_SAMPLED = "501"
        private const val ERROR_FEATURE_DISABLED_USER_STEPS = "511"
        private const val ERROR_FEATURE_DISABLED_NETWORK_LOGS = "512"
        private const val ERROR_FEATURE_DISABLED_SCREENSHOTS = "521"
        private const val ERROR_FEATURE_DISABLED_SESSION_STORAGE = "522"
        private const val ERROR_FEATURE_DISABLED_MASKING = "531"
        private const val ERROR_FEATURE_DISABLED_ANALYTICS = "532"
        private const val ERROR_FEATURE_DISABLED_CRASH_REPORTING = "541"
        private const val ERROR_FEATURE_DISABLED_AUDIO = "542"
        private const val ERROR_FEATURE_DISABLED_SESSION_DATA = "543"

        private inline fun applyViolationFlags(
            state: LogState,
            flags: Int,
            onSessionViolation: () -> Unit
        ) {
            // Only the exact values 129, 130 and 131 act; any other value with 0x80 set, such as
            // 161, passes this check and changes nothing.
            if (flags and 0x80 == 0) return

            when (flags) {
                129 -> {
                    state.aggregateStorageViolation = true
                }

                130 -> {
                    onSessionViolation()
                }

                131 -> {
                    state.samplingDrops++
                }
            }
        }

        private fun addError(state: LogState, errorCode: String) {
            state.errors.add(errorCode)
        }

        /**
         * Walks the whole cause chain and keeps the last SRException found. For A (SRException)
         * caused by B (SRException) caused by an IOException, it returns B. If no cause matches,
         * the throwable itself is returned only when it is an SRException.
         */
        private fun getSRException(throwable: Throwable?): SRException? {
            var originalThrowable = throwable
            var cause = originalThrowable?.cause

            while (cause != null) {
                if (cause is SRException) {
                    originalThrowable = cause
                }
                cause = cause.cause
            }

            return originalThrowable as? SRException
        }
    }
}
