/*
 * Models the "sr-monitoring" folder under a parent directory, which holds one subfolder per
 * session. The session name given at construction picks the live session folder, and every other
 * subdirectory counts as an old span. MonitoringDirectoryProvider builds a new instance on each
 * invoke from the session id last passed to setSessionId, so the id must be set before invoking.
 */
package com.instabug.library.sessionreplay.monitoring

import android.content.Context
import com.instabug.library.internal.filestore.Directory
import com.instabug.library.internal.filestore.Provider2
import com.instabug.library.internal.filestore.SpansDirectory
import com.instabug.library.util.extenstions.getOrReportError
import com.instabug.library.util.extenstions.toDirectory
import com.instabug.library.util.extenstions.toLogMessage
import java.io.File
import java.io.FileFilter

/**
 * A [SpansDirectory] that represents the root directory of the Session Replay monitoring directory.
 * Where all monitoring data is stored.
 */
internal class MonitoringDirectory(
    private val currentSessionName: String?,
    parent: Directory
) : SpansDirectory(
    parent,
    "sr-monitoring"
) {
    /**
     * Null when no session name was given, so there is then no current session folder.
     */
    override fun getSessionDirectory(): SessionAnalyticsDirectory? = currentSessionName?.let {
        SessionAnalyticsDirectory(currentSessionName, this)
    }

    /**
     * Any failure while listing is reported under the IBG-SR tag and yields an empty list instead
     * of throwing.
     */
    override fun getOldSpanDirectories(): List<SessionAnalyticsDirectory> = runCatching {
        // Plain files and the current session's folder are skipped, and a null listing becomes an
        // empty list. With a null session name, every subfolder counts as old.
        listFiles(
            FileFilter { file ->
                file.isDirectory && file.name != currentSessionName
            }
        )?.map { file ->
            SessionAnalyticsDirectory(file.name, this)
        } ?: emptyList()
    }.getOrReportError(
        emptyList(),
        "[Monitoring] Error retrieving monitoring old spans directories".toLogMessage(),
        "IBG-SR",
        4
    )

    class MonitoringDirectoryProvider(
        private val ctxGetter: () -> Context?,
        private val rootDirGetter: (Context) -> File?
    ) : Provider2<MonitoringDirectory?> {

        // Read only inside invoke, so a change affects only directories built afterwards.
        private var currentSessionId: String? = null

        override fun setSessionId(sessionId: String?) {
            currentSessionId = sessionId
        }

        // Returns null when either the context or the root folder is unavailable.
        override fun invoke(): MonitoringDirectory? = ctxGetter()?.let {
            rootDirGetter(it)?.toDirectory()?.let { parent ->
                MonitoringDirectory(
                    currentSessionName = currentSessionId,
                    parent = parent
                )
            }
        }
    }
}
