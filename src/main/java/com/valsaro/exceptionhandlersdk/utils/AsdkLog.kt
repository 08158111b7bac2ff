package com.valsaro.exceptionhandlersdk.utils

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.jvm.JvmStatic

/**
 * A wrapper class to allow printing large strings to the device log.  The device log has a maximum
 * number of characters it can print at one time, so this class breaks long messages down into
 * more digestible pieces.
 */
@Keep
object AsdkLog {
    private val TAG = "ASDKLog"

    /**
     * Longer messages are split into pieces of at most this many characters before reaching the
     * device log.
     */
    private const val MAX_LOG_LENGTH = 3940

    private const val PREFACE_LENGTH = 60

    var enableSCs = false

    /**
     * Any failure reading the application context counts as a release build. That means an ERROR
     * threshold and no Gson instance.
     */
    val isDebug: Boolean = try {
        (AsdkContextProvider.getContext()
            .applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    } catch (ex: Exception) {
        false
    }

    private var isEnabledFile = false

    private var level = if (isDebug) Log.VERBOSE else Log.ERROR

    val gson : Gson? = if (isDebug) {
        GsonBuilder().setPrettyPrinting()
            .disableHtmlEscaping()
            .create()
    } else {
        null
    }

    private var stackIndex: Int? = null

    // Track entry times for intermediary logging
    private val logMap: ConcurrentHashMap<String, TimerRecord> =
        ConcurrentHashMap()

    // File logger
    private val logger = Logger.getLogger(AsdkLog::class.java.getName())

    @JvmStatic
    fun d(message: String, vararg args: Any?) {
        d(message, null, *args)
    }

    @JvmStatic
    fun d(message: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.DEBUG, message, true, throwable, *args)
    }

    @JvmStatic
    fun e(message: String, vararg args: Any?) {
        e(message, null, *args)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.ERROR, message, true, throwable, *args)
    }

    @JvmStatic
    fun i(message: String, vararg args: Any?) {
        i(message, null, *args)
    }

    @JvmStatic
    fun i(message: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.INFO, message, true, throwable, *args)
    }


    @JvmStatic
    fun v(message: String, vararg args: Any?) {
        v(message, null, *args)
    }

    @JvmStatic
    fun v(message: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.VERBOSE, message, true, throwable, *args)
    }

    @JvmStatic
    fun w(message: String, vararg args: Any?) {
        w(message, null, *args)
    }

    @JvmStatic
    fun w(message: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.WARN, message, true, throwable, *args)
    }

    @JvmStatic
    fun d(throwable: Throwable?, message: String) {
        log(Log.DEBUG, message, true, throwable)
    }

    @JvmStatic
    fun d(throwable: Throwable?) {
        log(Log.DEBUG, "", true, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable?, message: String) {
        log(Log.ERROR, message, true, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable?, messageFormat: String, param1: String) {
        try {
            log(Log.ERROR, String.format(messageFormat, param1), true, throwable)
        } catch (ex: java.lang.Exception) {
            e(ex)
        }
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        log(Log.ERROR, "", true, throwable)
    }


    @JvmStatic
    fun i(throwable: Throwable?) {
        log(Log.INFO, "", true, throwable)
    }


    @JvmStatic
    fun v(throwable: Throwable?) {
        log(Log.VERBOSE, "", true, throwable)
    }

    @JvmStatic
    fun w(throwable: Throwable?) {
        log(Log.WARN, "", true, throwable)
    }


    /**
     * Log the elapsed time since startTime(id) and clear the entry. Does nothing if the id is unknown
     */
    @JvmStatic
    fun endTime(id: String?) {
        id?.let {
            logMap[id]?.let { logTime ->
                log(Log.DEBUG, String.format(
                    Locale.getDefault(), "%s -> %dms",
                    id, System.currentTimeMillis() - logTime.startMillis
                ), true, null)
                // Removing the entry makes later intermediate, average or end calls for this id do
                // nothing until startTime is called again.
                logMap.remove(id)
            }
        }
    }

    /**
     * Gets the calling class and method, based on a cached value for array index
     * in the thread call stack.
     *
     * @return The stack trace element where the error was called
     */
    private val callingStackTraceElement: StackTraceElement
        get() {
            return if (stackIndex != null) {
                Thread.currentThread().stackTrace[stackIndex!!]
            } else {
                var index = 0
                val trace: Array<StackTraceElement> = Thread.currentThread().stackTrace
                var foundLogger = false
                // Skips the frames before the first AsdkLog frame, such as the thread's own
                // getStackTrace frame. It returns the first frame after the AsdkLog frames. The
                // prefix match also covers nested classes of AsdkLog.
                for (traceElement in trace) {
                    val isLoggerClass =
                        traceElement.className.startsWith(AsdkLog::class.java.getName())
                    if (foundLogger && !isLoggerClass) {
                        return traceElement
                    } else if (isLoggerClass) {
                        foundLogger = true
                    }
                    index++
                }

                //this should never be reached, it basically means that the class performing the
                //logging output wasn't found on the call stack, i.e. caller is doing logging elsewhere
                stackIndex = index
                StackTraceElement(javaClass.name, "getCallingStackTraceElement", null, -1)
            }
        }

    /**
     * Gets a preface for log entries.  Adds the tag as well as class, method and line
     * that generated the log entry.
     * @return The preface to the log entry
     */
    private val logPreface: String
        get() {
            try {
                val caller = callingStackTraceElement
                var className = caller.className
                val index = className.lastIndexOf('.')
                if (index != -1) className = className.substring(index + 1)

                // Produces e.g. "ASDKLog:  MyClass.run:42 --->", which is passed as the log tag.
                return String.format(
                    Locale.US,
                    "%s:  %s.%s:%d --->",
                    TAG,
                    className,
                    caller.methodName,
                    caller.lineNumber
                )
            } catch (ex: Exception) {
                // A failure building the preface must not stop the message itself from being
                // logged.
                return ""
            }
        }

    /**
     * Private method that actually performs the logging
     * @param level The log level to display
     * @param message The message body to display
     * @param throwable Error messages in the appropriate StackTrace and cause
     */
    private fun log(level: Int, message: String, addLogPre: Boolean, throwable: Throwable?, vararg args: Any?) {
        var message = message
        // Levels follow android.util.Log order (VERBOSE < DEBUG < INFO < WARN < ERROR). Anything
        // below the current threshold is dropped before any formatting or stack walking.
        if (level < AsdkLog.level) {
            return
        }
        if (args.isNotEmpty()) {
            message =
                String.format(message, *args)
        }
        // Computed once per call, so every chunk carries the same caller tag. File output uses it
        // even when addLogPre is false.
        val logPreface = logPreface

        if (throwable != null) {
            message = message + """
                
                ${throwable.stackTraceToString()}
                """.trimIndent()
        }

        // Due to string line wrapping limits, we need to break up the message string if >= MAX_LOG_LENGTH
        val children = ArrayList<String>((message.length + MAX_LOG_LENGTH - 1) / MAX_LOG_LENGTH)
        // Slices the message into MAX_LOG_LENGTH pieces, e.g. 8000 characters give 0–3939,
        // 3940–7879 and 7880–7999. An empty message with no throwable yields no pieces, so nothing
        // is printed.
        for (i in 0..<message.length step MAX_LOG_LENGTH) {
            children.add(
                message.substring(
                    i,
                    kotlin.math.min(message.length, i + MAX_LOG_LENGTH)
                )
            )
        }

        for (chunk in children) {
            if (addLogPre) {
                Log.println(level, logPreface, chunk)
            } else {
                Log.println(level, TAG, chunk)
            }
            if (isEnabledFile) {
                logger.log(Level.ALL, logPreface + chunk)
            }
        }
    }

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
    }

    /**
     * Set a new start time to log, paired with a specified id
     * Will overwrite previous id entry, if the id was logged before
     */
    @JvmStatic
    fun startTime(id: String?) {
        id?.let {
            // Replaces any running timer for the same id, resetting its count and total.
            logMap[id] = TimerRecord().apply {
                count = 0
                startMillis = System.currentTimeMillis()
                totalMillis = 0
            }
        }
    }

    /**
     * Log the intermediate time from previous entry (see startTime(id)), with same "id" tag
     */
    @JvmStatic
    fun intermediateTime(id: String?) {
        id?.let {
            logMap[id]?.let { logTime ->
                log(Log.DEBUG, String.format(Locale.getDefault(), "%s -> %dms", id, System.currentTimeMillis() - logTime.startMillis),
                    true, null)
            }
        }
    }

    /**
     * Log the intermediate time from previous entry (see startTime(id)), with same "id" tag,
     * and separate entries by the split label
     */
    @JvmStatic
    fun intermediateTime(id: String?, splitLabel: String?) {
        if (id == null || splitLabel == null) return
        logMap[id]?.let { logTime ->
            log(Log.DEBUG, String.format(
                Locale.getDefault(), "%s-%s -> %dms",
                id, splitLabel, System.currentTimeMillis() - logTime.startMillis
            ), true, null)
        }
    }

    /**
     * Log the average time from all previous calls to averageTime(id)), with same "id" tag
     */
    @JvmStatic
    fun averageTime(id: String?) {
        id?.let {
            logMap[id]?.let { logTime ->
                logTime.totalMillis += System.currentTimeMillis() - logTime.startMillis
                logTime.count++

                log(
                    Log.DEBUG, String.format(
                        Locale.getDefault(), "%s -> %d - %dms",
                        id, logTime.count, logTime.totalMillis / logTime.count
                    ), true, null
                )
            }
        }
    }

    /**
     * Log the incoming JSON String in debug mode
     */
    @JvmStatic
    fun dJson(jsonStr: String) {
        if (!isDebug) {
            return
        }
        gson?.let {
            try {
                // Parsing into JsonObject accepts only a top-level object. Arrays, primitives and
                // malformed input end in the catch.
                val json = gson.toJson(gson.fromJson(jsonStr, JsonObject::class.java))
                d(json)
            } catch (e: Exception) {
                d(e)
                d("Error parsing $jsonStr")
            }
        }
    }

    @JvmStatic
    fun dnp(message: String) {
        log(Log.DEBUG, message, false, null)
    }

    /**
     * Enables file logging during runtime.
     * @param fileName Path and name of file used for output
     * @param maxFileLength Max length of the output file
     * @param numberOfFiles Number of files to allow for rotation
     */
    @JvmStatic
    fun enableFileLogging(fileName: String?, maxFileLength: Int, numberOfFiles: Int) {
        // Set before the handler is created, so it stays true even when creation fails.
        isEnabledFile = true
        try {
            // Appends to existing files and rotates across numberOfFiles files of up to
            // maxFileLength bytes each.
            val fh: Handler = FileHandler(fileName, maxFileLength, numberOfFiles, true)
            fh.formatter = LogFormatter()
            logger.addHandler(fh)
            // Keeps file records from also going to the root logger's handlers.
            logger.useParentHandlers = false
            logger.setLevel(Level.ALL)
        } catch (ex: IOException) {
            logger.warning("Failed to initialize logger handler.")
        }
    }

    internal class LogFormatter : Formatter() {
        // Formatter used to print timestamp
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

        override fun format(rec: LogRecord): String {
            // One line per record: a millisecond timestamp, a space, then the message.
            return (dateFormat.format(Date(rec.millis)) + " " + rec.message + "\n")
        }
    }

    /**
     * Utility class for tracking and calculating time spent on a task
     */
    class TimerRecord {
        var startMillis: Long = 0
        var count: Long = 0
        var totalMillis: Long = 0
    }
}
