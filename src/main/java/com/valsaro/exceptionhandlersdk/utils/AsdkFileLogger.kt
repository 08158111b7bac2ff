package com.valsaro.exceptionhandlersdk.utils

import android.content.Context

import androidx.annotation.Keep

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

/**
 * File logger that writes log lines to the external cache directory on a background thread.
 * */
@Keep
class AsdkFileLogger private constructor(
    context: Context,
    fileName: String
) : Runnable {

    private val name: String = fileName
    private var outFile: File? = null
    private var out: Writer? = null
    var isAddPrefix = true

    /* Entry queued for the background writer thread. */
    inner class LogEntry {
        var logger: AsdkFileLogger? = null
        var message: String? = null
    }

    init {
        outFile = openFile(context, fileName)
    }

    private fun delete() {
        //  Close any open file first.
        try {
            // The writer is closed before the file is deleted.
            out?.close()
            out = null
            outFile?.let {
                if (it.delete()) {
                    AsdkLog.d("Deleted file: $name")
                } else {
                    AsdkLog.d("Failed to delete file: $name. File might not exist.")
                }
                out = BufferedWriter(FileWriter(it, true), 8192)
            }
        } catch (e: Exception) {
            AsdkLog.e("Deleting file issue(s): " + e.message)
        }
    }

    private fun flushFile() {
        out?.flush()
    }

    private fun cleanUp() {
        //  Close any open file first.
        try {
            out?.close()
            outFile = null
            // Removing it from loggers keeps the exit cleanup from closing it again.
            loggers.remove(name)
        } catch (e: java.io.IOException) {
            AsdkLog.e("Clean-up issue(s): " + e.message)
        }
    }


    private fun openFile(context: Context, fileName: String): File? {
        val file = try {
            // Create a file and set its reference
            outFile = File(context.externalCacheDir, fileName)
            // Create a new file on disk when a new logger instance is created
            val createFileResult = outFile?.createNewFile() ?: false
            // The writer opens when createNewFile made a new file or the file already exists.
            if (createFileResult || outFile?.exists() == true) {
                // Initialize output stream for file writing if the file is available
                out = BufferedWriter(FileWriter(outFile, true), 8192)
            }
            AsdkLog.d("Log creation result: $createFileResult")
            outFile
        } catch (e: java.io.IOException) {
            AsdkLog.e("Cannot create log file: " + e.localizedMessage)
            null
        }
        return file
    }

    fun appendString(aString: String) {
        val entry = LogEntry()
        entry.logger = this
        entry.message = aString
        // Only queued here; the background thread writes entries in arrival order.
        inputQueue.add(entry)
    }

    fun appendStringToFile(str: String) {
        try {
            out?.let {
                if (isAddPrefix) {
                    val currentTime = System.currentTimeMillis()
                    it.write(datePrefix.format(Date(currentTime)) + str)
                } else {
                    it.write(str)
                }
                it.write("\n")
                // Flushed after every line, so output reaches disk without waiting for flush().
                it.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun deleteLogFile() {
        val entry = LogEntry()
        entry.logger = this
        entry.message = DELETE_STR
        inputQueue.add(entry)
    }

    fun flush() {
        val entry = LogEntry()
        entry.logger = this
        entry.message = FLUSH_STR
        inputQueue.add(entry)
    }

    fun terminate() {
        val entry = LogEntry()
        entry.logger = this
        entry.message = TERMINATE_STR
        inputQueue.add(entry)
    }

    /* Takes queued entries and processes them while running; closes open files on exit. */
    override fun run() {
        Thread.currentThread().name = name
        running = true
        try {
            while (running) {
                try {
                    // Blocks until an entry arrives.
                    val entry = inputQueue.take()
                    val logger: AsdkFileLogger? = entry.logger
                    val message: String? = entry.message
                    if (logger != null && message != null) {
                        // Commands are matched by string equality, so a logged message equal to
                        // one of these strings runs that command instead of being written.
                        if (message == TERMINATE_STR) {
                            // This closes only this logger's writer and unregisters it; running
                            // stays true, so the thread keeps blocking on the queue.
                            logger.cleanUp()   // Close the output stream
                        } else if (message == FLUSH_STR) {
                            logger.flushFile() // Flush the output stream into file
                        } else if (message == DELETE_STR) {
                            logger.delete()    // Delete the logfile
                        } else {
                            logger.appendStringToFile(message) // Logs the message
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt is logged and the loop keeps running.
                    AsdkLog.w(e)
                }
            }
        } finally {
            try {
                for (logger in loggers.values) {
                    if (logger.out != null) logger.out?.close()
                }
            } catch (e: IOException) {
                AsdkLog.e("Error closing file.")
            }
        }
    }

    companion object {
        private var tmofileLogger: AsdkFileLogger? = null

        private var running = false
        /**
         * SimpleDateFormat is not thread-safe; it is used only from the writer thread.
         */
        private val datePrefix = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ", Locale.ENGLISH)
        /**
         * One queue serves every logger; each entry carries its logger so the single thread routes
         * it.
         */
        private val inputQueue = LinkedBlockingQueue<LogEntry>()
        private val TERMINATE_STR = "com.valsaro.exceptionhandlersdkAsdkFileLogger.Terminate"
        private val FLUSH_STR = "com.valsaro.exceptionhandlersdkAsdkFileLogger.Flush"
        private val DELETE_STR = "com.valsaro.exceptionhandlersdkAsdkFileLogger.Delete"
        private var busCount = 0
        private var loggers = HashMap<String, AsdkFileLogger>()

        // Creates the shared file logger on the first call; returns the existing one afterwards
        @Throws(IllegalStateException::class)
        @JvmStatic
        fun getTmoFileLogger(context: Context, fileName: String): AsdkFileLogger? {
            return createLogger(context, fileName)
        }

        fun createLogger(context: Context, fileName: String): AsdkFileLogger? {

            if (tmofileLogger == null) {
                synchronized(AsdkFileLogger::class.java) {
                    // If valid context and fileName then return; Otherwise throw IllegalStateException
                    if (fileName.isNotEmpty()) {
                        // Checked again inside the lock so racing callers create only one logger
                        // and one writer thread.
                        if (tmofileLogger == null) {
                            tmofileLogger = AsdkFileLogger(context, fileName)
                            loggers = HashMap()
                            loggers[fileName] = tmofileLogger!!
                            Thread(tmofileLogger).start()
                            return tmofileLogger
                        }
                    }
                    else {
                        throw IllegalStateException("TmoFileLogger must have a valid context and fileName")
                    }
                }
            }
            // Reached whenever the logger already exists, so callers get the shared instance.
            return tmofileLogger
        }
    }
}
