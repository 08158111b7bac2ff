/*
 * Finds the background-ANR folder and its trace file inside a session cache directory. The class
 * resolves that folder for the current session, and the nested helper builds, creates or looks up
 * the folder and trace file under any given session folder.
 */
package com.instabug.bganr

import com.instabug.commons.caching.FileCacheDirectory
import com.instabug.commons.caching.SessionCacheDirectory
import java.io.File
import java.io.FileFilter

internal class BgAnrDirectory(
    private val parentDir: SessionCacheDirectory
) : FileCacheDirectory {

    /**
     * Null when there is no current session directory; the returned folder may not exist on disk
     * yet.
     */
    override fun getFileDirectory(): File? = parentDir.currentSessionDirectory?.let {
        BgAnrFiles.getBgAnrDirectory(it)
    }

    /**
     * Provides Bg ANR files in relation to session directory.
     */
    object BgAnrFiles {

        private const val BG_ANR_DIRECTORY = "bg_anr"
        private const val TRACE_FILE_NAME = "trace-bl.txt"

        fun getBgAnrDirectory(sessionDir: File): File {
            return File(sessionDir.absolutePath + File.separator + BG_ANR_DIRECTORY)
        }

        fun createTraceFile(sessionDir: File): File {
            // An existing folder is reused; otherwise mkdirs creates it along with any missing
            // parents.
            val bgAnrDir = getBgAnrDirectory(sessionDir).takeIf { it.exists() }
                ?: getBgAnrDirectory(sessionDir).apply { mkdirs() }

            // An existing trace file is returned as is, so its earlier content stays; otherwise an
            // empty file is created.
            val file = File(bgAnrDir.absolutePath + File.separator + TRACE_FILE_NAME).takeIf { it.exists() }
                ?: File(bgAnrDir.absolutePath + File.separator + TRACE_FILE_NAME).apply { createNewFile() }

            return file
        }

        /**
         * Returns null when the session folder cannot be listed or has no bg_anr entry, or when
         * that folder holds no trace file.
         */
        fun findLatestTraceFile(sessionDir: File): File? {
            // Looks up the trace file inside the bg_anr directory of the session
            val bgAnrDir = sessionDir
                .listFiles(FileFilter { it.name == BG_ANR_DIRECTORY })
                ?.firstOrNull() ?: return null

            return bgAnrDir.listFiles(FileFilter { it.name == TRACE_FILE_NAME })?.firstOrNull()
        }
    }

}
