/*
 * Reads each configuration flag once at construction, so later provider changes don't alter an
 * existing snapshot. isSampled is passed in rather than read. SRMonitor passes snapshots to
 * ValidateConfigCallback.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.sessionreplay.configurations.ConfigurationsProvider

/**
 * Container for session replay configurations
 * that need to be tracked during a session.
 */
class SRConfigSnapshot(configurations: ConfigurationsProvider, val isSampled: Boolean) {
    /**
     * The flags are evaluated in declaration order while the object is constructed.
     */
    val isUserStepsEnabled: Boolean = configurations.isUserStepsEnabled()

    val isNetworkLogsEnabled: Boolean = configurations.isNetworkLogsEnabled()

    val isScreenshotsEnabled: Boolean = configurations.isScreenshotsEnabled()

    val isSessionStorageEnabled: Boolean = configurations.isSessionStorageEnabled()

    val isMaskingEnabled: Boolean = configurations.isMaskingEnabled()

    val isAnalyticsEnabled: Boolean = configurations.isAnalyticsEnabled()

    val isCrashReportingEnabled: Boolean = configurations.isCrashReportingEnabled()

    val isAudioEnabled: Boolean = configurations.isAudioEnabled()

    val isSessionDataEnabled: Boolean = configurations.isSessionDataEnabled()
}
