/*
 * Appends lines to a text file in the app's external cache directory. The writes happen in run(),
 * which drains a queue shared by all instances. enqueue wraps text together with its target logger
 * in a LogEntry. run() takes each entry and either closes, flushes or deletes that logger's file
 * when the text equals a control string, or writes it as a line otherwise. The companion holds
 * this shared state: the queue, the map of open loggers, the running flag and the thread-name
 * counter. enqueue does nothing while the queue is null.
 */
package com.valsaro.pr.androidcommon.log

import android.content.Context
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue

// Writing file on a separate thread
internal class TmoFileLogger(context: Context) : Runnable {
    private var logFile: File? = null
    private var writer: BufferedWriter? = null
    private var appendTimestamp = true
    private var fileName: String? = null

    init {
        logFile = File(context.externalCacheDir, "csdk_transactions.txt")
        try {
            // createNewFile returns false if the file already exists. The writer appends, so
            // earlier content is kept. If an IOException occurs, writer stays null and writeLine
            // ignores every line.
            val result = logFile!!.createNewFile()
            writer = BufferedWriter(FileWriter(logFile, true), 8192)
            CommonSdkLog.logDebug("Log creation result: $result")
        } catch (e: IOException) {
            CommonSdkLog.logError("Cannot create log file: " + e.localizedMessage)
        }
        logFile = logFile
        // Used as the consumer thread's name and as the key removed from openLoggers in close().
        fileName = "csdk_transactions.txt"
    }

    fun close() {
        // An IOException from flush or close skips the remaining steps without any log.
        try {
            writer?.flush()
            writer?.close()
            logFile = null
            openLoggers?.remove(fileName)
        } catch (e: IOException) {
        }
    }

    internal fun enqueue(txt: String?) {
        if ((txt == null) || (inputQueue == null)) return
        val entry = LogEntry()
        entry.logger = this
        entry.message = txt
        // ArrayBlockingQueue.add throws IllegalStateException when the queue is full instead of
        // waiting.
        inputQueue!!.add(entry)
    }

    internal fun writeLine(txt: String?) {
        // Empty text is skipped, so no blank lines are written.
        if ((writer == null) || (txt == null) || txt.isEmpty()) {
            return
        }
        try {
            // The prefix follows the pattern "HH:mm:ss-dd.MM.yy " with a trailing space, then the
            // text.
            if (appendTimestamp) {
                val time = System.currentTimeMillis()
                writer!!.write(timeFormat.format(Date(time)) + txt)
            } else writer!!.write(txt)
            writer!!.write("\n")
            // Each line is flushed at once, so it reaches the file even if close() is never
            // called.
            writer!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun deleteFile() {
        val file = logFile
        if (file != null) {
            if (file.exists()) {
                try {
                    // The writer is closed before deletion. Any exception is reported as a failed
                    // delete.
                    writer!!.close()
                    logFile!!.delete()
                    logFile = null
                    CommonSdkLog.logDebug("Deleted file: $fileName")
                    fileName = null
                } catch (e: Exception) {
                    CommonSdkLog.logError("Failed to delete file: " + fileName)
                }
            } else CommonSdkLog.logDebug("file does not exist no need to delete.")
        } else CommonSdkLog.logError("Context not set!")
    }

    override fun run() {
        // Without a fileName the thread is named TmoFileLogger plus a counter, for example
        // TmoFileLogger0 and then TmoFileLogger1.
        if (fileName != null) Thread.currentThread().name = fileName!! else Thread.currentThread().name = "TmoFileLogger" + threadCounter++
        running = true
        try {
            while (running) {
                try {
                    // take() blocks until an entry arrives. Commands are matched by string
                    // equality, so text equal to a control constant acts as that command.
                    val obj = inputQueue!!.take() as LogEntry
                    val logger = obj.logger
                    val `val` = obj.message
                    when {
                        (LOG_TERMINATE == `val`) -> {
                            logger!!.close()
                        }
                        (LOG_FLUSH == `val`) -> {
                            // This non-null assertion lets the following line use logger without
                            // "?".
                            logger!!
                            try {
                                logger.writer!!.flush()
                            } catch (e: IOException) {
                                //do nothing
                            }
                        }
                        (LOG_DELETE == `val`) -> {
                            logger!!.deleteFile()
                        }
                        else -> {
                            logger!!.writeLine(`val`)
                        }
                    }
                } catch (e: InterruptedException) {
                    // The interruption is logged at warning level, and the loop continues while
                    // running is set.
                    TmoLog.log(Log.WARN, "", e)
                }
            }
        } finally {
            try {
                // On exit, the writers of all loggers in openLoggers are closed. A null map gives
                // no iterations.
                for (logger in openLoggers?.values.orEmpty()) {
                    if (logger!!.writer != null) logger.writer!!.close()
                }
            } catch (e: IOException) {
                CommonSdkLog.logError("Error closging file.")
            }
        }
    }

    /**
     * Each queued item carries its target logger, because a single queue serves every instance.
     */
    private inner class LogEntry {
        var logger: TmoFileLogger? = null
        var message: String? = null
    }

    companion object {
        private const val LOG_TERMINATE = "com.valsaro.pr.androidcommonTmoFileLogger.Terminate"
        private const val LOG_FLUSH = "com.valsaro.pr.androidcommonTmoFileLogger.Flush"
        private const val LOG_DELETE = "com.valsaro.pr.androidcommonTmoFileLogger.Delete"
        private var instance: TmoFileLogger? = null
        private var openLoggers: HashMap<String?, TmoFileLogger?>? = null
        /**
         * Typed as Any, and entries are cast to LogEntry when taken.
         */
        private var inputQueue: ArrayBlockingQueue<Any>? = null
        @JvmField
        var running = false
        @JvmField
        var threadCounter = 0
        val timeFormat = SimpleDateFormat("HH:mm:ss-dd.MM.yy ", Locale.ENGLISH)
    }
}
