/*
 * Holds Session Replay settings from two sources. Values parsed from a server JSON config are kept
 * in delegated properties made by CoreServiceLocator.createPreferencesPropertyFromPair, one per
 * SessionReplayConfigKey. The plain in-memory flags start true and change only through applyModes
 * or the setters. setConfigurationValue parses a JSON string, reading log limits from its top
 * level and the rest from its session_replay object. The getters then read single fields, and
 * isSessionEnabled, isMonitoringActive, isDebugEnabled and isMaskingEnabled combine server values
 * with in-memory flags.
 */
package com.instabug.library.sessionreplay.configurations

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.sessionreplay.SessionReplayConfigKey
import org.json.JSONObject

internal class SessionReplayConfigurationsImpl : ConfigurationsProvider {

    /**
     * Read by isLowMemoryMode, which isUploadEnabled requires, so false here also turns off
     * isSessionEnabled and isMonitoringActive.
     */
    private var srAvailable by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.SR_AVAILABLE)

    /**
     * In memory only and written by isNetworkLoggingEnabled(Boolean), so each new instance starts
     * at true.
     */
    private var srEnabled = true

    private var srSyncInterval by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.SR_SYNC_INTERVAL)

    private var networkLogsAvailable by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.NETWORK_LOGS_AVAILABLE)

    private var networkLogsEnabled = true

    private var networkLogLimit by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.NETWORK_LOG_LIMIT)

    private var ibgLogsAvailable by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.IBG_LOGS_AVAILABLE)

    private var ibgLogsEnabled = true

    private var ibgLogsLimit by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.IBG_LOGS_LIMIT)

    private var userStepsAvailable by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.USER_STEPS_AVAILABLE)

    private var userStepsEnabled = true

    private var isReproScreenshotsAvailable by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.REPRO_SCREENSHOTS_AVAILABLE)

    private var extendedModeEnabled = true

    private var screenshotsCompressionQuality by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.SCREENSHOTS_COMPRESSION_QUALITY)

    private var basicModeEnabled = true

    private var maxSDKSize by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.MAX_SDK_SIZE)

    private var maxLogs by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.MAX_LOGS)

    private var samplingRate by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.SAMPLING_RATE)

    private var maxSessionSize by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.MAX_SESSION_SIZE)

    private var maxScreenshotsSizePerSession by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.MAX_SCREENSHOTS_SIZE_PER_SESSION)

    private var lastSyncTime by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.LAST_SYNC_TIME)

    private var isMonitoringAvailable by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.MONITORING_AVAILABLE)

    private var sessionEnabledFlag = true

    private var monitoringEnabled = true

    private var dependOnSessionV3 by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.DEPEND_ON_SESSION_V3)

    private var internalSessionLinkPrefix by CoreServiceLocator.createPreferencesPropertyFromPair(SessionReplayConfigKey.INTERNAL_SESSION_LINK_PREFIX)


    /**
     * Only key 4 is read. A missing key leaves all four flags unchanged, and a non-Int value
     * throws ClassCastException. With mode 1, basic mode and sessions are on while extended and
     * monitoring are off. With mode 2, all four are on, and 0 or any negative value turns all four
     * off.
     */
    override fun applyModes(modesMap: Map<Int, Any>) {
        modesMap[4]?.let {
            val sessionReplayMode = it as Int
            basicModeEnabled = sessionReplayMode > 0 // basicModeEnabled = 0 -> off, 1 & 2 -> on
            extendedModeEnabled = sessionReplayMode > 1 // if == 2, we enable Extended
            sessionEnabledFlag = sessionReplayMode > 0 // if == 0 we disable sessions
            monitoringEnabled = sessionReplayMode > 1 // if == 2, we enable Monitoring
        }
    }

    /**
     * Returns null and stores nothing when session_replay is absent or not an object. Otherwise
     * every field listed here is overwritten, and a key missing from the object stores its default
     * rather than keeping the earlier value, so a missing sampling_rate stores 30.
     */
    fun parseSessionReplayConfig(obj: JSONObject): JSONObject? {
        return obj.optJSONObject("session_replay")?.also {
            srAvailable = it.optBoolean("enabled", false)
            srSyncInterval = it.optInt("sync_interval_min", 360)
            networkLogsAvailable = it.optBoolean("network", true)
            userStepsAvailable = it.optBoolean("user_steps", true)
            setReproScreenshotsAvailable(it.optBoolean("screenshots", true))
            // The default 0.25 reaches getScaleFactor, which BitmapCompressor2 multiplies by 100
            // to get JPEG quality 25.
            screenshotsCompressionQuality = it.optDouble("screenshots_compression", 0.25).toFloat()
            ibgLogsAvailable = it.optBoolean("instabug_log", true)
            maxSDKSize = it.optDouble("max_sdk_mb", 50.0).toFloat()
            maxLogs = it.optInt("max_logs", 500)
            samplingRate = it.optInt("sampling_rate", 30)
            maxSessionSize = it.optDouble("max_session_mb", 15.0).toFloat()
            maxScreenshotsSizePerSession = it.optDouble("max_session_screenshots_mb", 2.0).toFloat()
            dependOnSessionV3 = it.optBoolean("depend_sync_v3", true)
            isMonitoringAvailable = it.optBoolean("monitoring_metadata_enabled", true)
            internalSessionLinkPrefix = it.optString("url", "broken_link")
        }
    }

    /**
     * Reads from the top level of the config, not from session_replay. Missing keys store 10240
     * and 500, and the argument is returned unchanged.
     */
    fun parseLogLimits(jsonObject: JSONObject): JSONObject {
        networkLogLimit = jsonObject.optInt("network_log_char_limit", 10240)
        ibgLogsLimit = jsonObject.optInt("instabug_log_char_limit", 500)
        return jsonObject
    }

    /**
     * Invalid JSON fails before anything is stored. Any exception is reported through
     * IBGDiagnostics and not rethrown, and values stored before a failure stay.
     */
    override fun setConfigurationValue(newConfig: String) {
        kotlin.runCatching {
            val jsonObject = JSONObject(newConfig)
            parseLogLimits(jsonObject)
            parseSessionReplayConfig(jsonObject)
        }.onFailure {
            IBGDiagnostics.reportNonFatalAndLog(
                it,
                "Something Went Wrong While Handling Session Replay Configurations Change",
                "IBG-Core"
            )
        }
    }

    override fun isAutoScrubbingEnabled(): Boolean {
        return userStepsAvailable
    }

    /** Setter of [lastSyncTime]
     *
     * @param timestamp timestamp of the last session replay sync
     * */
    override fun setLastSyncTime(timestamp: Long) {
        lastSyncTime = timestamp
    }

    /**
     * True only when ibgLogsAvailable (through isTouchTrackingEnabled) and ibgLogsEnabled, which
     * setSessionReplayEnabled writes, are both true.
     */
    override fun isNetworkLoggingEnabled(): Boolean {
        if (isTouchTrackingEnabled()) {
            return ibgLogsEnabled
        }
        return false
    }

    override fun isScreenshotEnabled(): Boolean {
        return networkLogsAvailable
    }

    /**
     * Requires userStepsAvailable from the server (through isAutoScrubbingEnabled) and
     * userStepsEnabled, which setGestureTrackingEnabled writes.
     */
    override fun isMaskingEnabled(): Boolean {
        return isAutoScrubbingEnabled() && userStepsEnabled
    }

    override fun isEncryptionEnabled(): Boolean {
        return basicModeEnabled
    }

    override fun isCompressionEnabled(): Boolean {
        return dependOnSessionV3
    }


    /**
     * Returns the value parsed from max_session_screenshots_mb, which is 2.0 when that key is
     * missing.
     */
    override fun getCompressionRatio(): Float {
        return maxScreenshotsSizePerSession
    }

    override fun isWireframeEnabled(): Boolean {
        return isMonitoringAvailable
    }

    override fun isBatteryOptimized(): Boolean {
        return userStepsEnabled
    }

    override fun isTouchTrackingEnabled(): Boolean {
        return ibgLogsAvailable
    }

    override fun isGestureTrackingEnabled(): Boolean {
        return extendedModeEnabled
    }

    /**
     * Returns the value from sync_interval_min, 360 when that key is missing.
     */
    override fun getQualityLevel(): Int {
        return srSyncInterval
    }

    override fun getThrottleRatio(): Float {
        return maxSDKSize
    }

    override fun getFrameRate(): Int {
        return samplingRate
    }

    override fun getScaleFactor(): Float {
        return screenshotsCompressionQuality
    }

    override fun getSampleRate(): Float {
        return maxSessionSize
    }

    override fun getSessionReplayVersion(): Int {
        return 3
    }

    /**
     * Returns whatever setLastSyncTime last stored.
     */
    override fun getMaxStorageSize(): Long {
        return lastSyncTime
    }

    override fun getRetentionDays(): Int {
        return maxLogs
    }

    /**
     * True only when sessionEnabledFlag, srEnabled and srAvailable are all true. For example, mode
     * 1 with enabled true from the server gives true, but only if isNetworkLoggingEnabled(false)
     * has not been called.
     */
    override fun isSessionEnabled(): Boolean {
        return sessionEnabledFlag && isUploadEnabled()
    }

    override fun isSessionEnabledFlag(): Boolean {
        return sessionEnabledFlag
    }

    /**
     * Any one of monitoringEnabled (mode 2 or setMonitoringEnabled), isUploadEnabled or the stored
     * screenshots value being false makes this false.
     */
    override fun isMonitoringActive(): Boolean {
        return monitoringEnabled && isUploadEnabled() && isReproScreenshotsAvailable3()
    }

    /**
     * Combines in-memory srEnabled with server-driven srAvailable, read through isLowMemoryMode.
     */
    override fun isUploadEnabled(): Boolean {
        return srEnabled && isLowMemoryMode()
    }

    override fun isMonitoringEnabled(): Boolean {
        return monitoringEnabled
    }

    override fun isBackgroundUploadEnabled(): Boolean {
        return networkLogsEnabled
    }

    override fun isReproScreenshotsAvailable3() = isReproScreenshotsAvailable

    /**
     * Needs networkLogsAvailable (through isScreenshotEnabled) and networkLogsEnabled, which
     * setScreenshotEnabled writes.
     */
    override fun isDebugEnabled(): Boolean {
        return isScreenshotEnabled() && networkLogsEnabled
    }

    override fun isLogCaptureEnabled(): Boolean {
        return ibgLogsEnabled
    }

    override fun setSessionReplayEnabled(boolean: Boolean) {
        ibgLogsEnabled = boolean
    }

    /**
     * Writes srEnabled, which isUploadEnabled reads, and through it isSessionEnabled and
     * isMonitoringActive.
     */
    override fun isNetworkLoggingEnabled(boolean: Boolean) {
        srEnabled = boolean
    }

    override fun setScreenshotEnabled(boolean: Boolean) {
        networkLogsEnabled = boolean
    }

    override fun setGestureTrackingEnabled(boolean: Boolean) {
        userStepsEnabled = boolean
    }

    override fun setReproScreenshotsAvailable(boolean: Boolean) {
        isReproScreenshotsAvailable = boolean
    }

    /**
     * Overrides the value applyModes set. A later applyModes call carrying key 4 overwrites it
     * again.
     */
    override fun setSessionEnabled(boolean: Boolean) {
        sessionEnabledFlag = boolean
    }

    override fun setMonitoringEnabled(boolean: Boolean) {
        monitoringEnabled = boolean
    }

    /**
     * Any type other than the two listed gets Int.MAX_VALUE instead of a parsed limit.
     */
    override fun getIntegerForKey(logType: String): Int {
        return when (logType) {
            "IBG_LOG" -> ibgLogsLimit
            "NETWORK_LOG" -> networkLogLimit
            else -> Int.MAX_VALUE
        }
    }

    override fun isLowMemoryMode(): Boolean {
        return srAvailable
    }

}
