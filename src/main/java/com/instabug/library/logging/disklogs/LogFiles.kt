package com.instabug.library.logging.disklogs

import com.instabug.library.util.FileUtils
import com.instabug.library.util.TimeUtils
import java.io.File

/**
 * A util object to hold some functions that are related to the log files, like creating a file,
 * sorting files and deleting file.
 */
object LogFiles {
    fun createLogFile(cacheDir: File?): File? {
        if (cacheDir == null) {
            return null
        }

        // The name is the current time in milliseconds, for example 12345.txt.
        val file = File(cacheDir.absolutePath + "/" + TimeUtils.currentTimeMillis() + ".txt")

        // A file that already exists for the same millisecond is returned as is. An IOException
        // from createNewFile is not caught.
        return if (!file.exists()) {
            val fileCreated = file.createNewFile()

            if (fileCreated) {
                return file
            }

            null
        } else file
    }

    /**
     * Deletes the oldest log file.
     *
     * The files of the directory are sorted with [FileUtils] and the first one is deleted.
     *
     * @param cacheDir the cacheDir holds all log files.
     */
    fun deleteOldestLogFile(cacheDir: File?) {
        // listFiles returns null for a missing path or a non-directory, so nothing is deleted.
        cacheDir?.listFiles()?.let { files ->
            if (files.isNotEmpty()) {
                val fileList = arrayListOf(*files)
                FileUtils.sortFiles(fileList)
                // Deletes whichever file sortFiles places first.
                fileList[0].delete()
            }
        }
    }

    fun parseLogTimestamp(file: File?): Long {
        try {
            file?.name?.let { name ->
                if (name.endsWith(".txt")) {
                    // For example, 12345.txt gives 12345. A name without the suffix is parsed
                    // whole.
                    return name.replace(".txt", "").toLong()
                }

                return name.toLong()
            }
        } catch (e: Exception) {
            // protecting against unexpected number format.
        }

        return -1 // file is null or its name is not a valid number.
    }
}
