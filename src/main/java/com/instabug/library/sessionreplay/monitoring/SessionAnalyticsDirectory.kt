package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.Directory
import java.io.File

/**
 * A [Directory] that represents the root directory of a Session Replay session's monitoring directory.
 * Where all monitoring data of a specific session is stored.
 */
internal class SessionAnalyticsDirectory(
    val sessionId: String,
    parent: MonitoringDirectory
) : Directory(parent, sessionId) {

    /**
     * Recomputed on each access as analytics.txt inside this session's directory.
     */
    val analyticsFile
        get() = File(this, "analytics.txt")
}
