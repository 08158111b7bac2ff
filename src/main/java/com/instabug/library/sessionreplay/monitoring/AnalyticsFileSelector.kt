package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.FileSelector
import java.io.File

/**
 * A [FileSelector] that gets the analytics file from a given [SessionAnalyticsDirectory]
 */
internal class AnalyticsFileSelector : FileSelector<SessionAnalyticsDirectory> {
    /**
     * Only the path is built; the file may not exist yet.
     */
    override fun invoke(input: SessionAnalyticsDirectory): File {
        return input.analyticsFile
    }
}
