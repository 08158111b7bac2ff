package com.valsaro.pr.androidcommon.log

import android.util.Log
import com.valsaro.pr.androidcommon.eventbus.BusEventData
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Formatter
import java.util.logging.LogRecord
import java.util.logging.Logger

internal object TmoLog {

    class EmptyHolder {
    }

    private val specialClasses = ConcurrentHashMap<String?, Any?>()

    private val logger: Logger = Logger.getLogger(TmoLog::class.java.name)

    private var stackIndex: Int? = null

    private val callingStackTraceElement: StackTraceElement
        get() {
            if (stackIndex != null) {
                return Thread.currentThread().stackTrace[stackIndex!!]
            } else {
                val trace = Thread.currentThread().stackTrace
                var foundThisClassYet = false
                var index = 0
                for (stackTraceElement in trace) {
                    val className = stackTraceElement.className
                    // startsWith also matches nested classes such as TmoLog$EmptyHolder, so their
                    // frames count as this class.
                    val thisIsTheClass = className.startsWith(TmoLog::class.java.name)
                    foundThisClassYet = foundThisClassYet || thisIsTheClass
                    // Get the first record after this class's own records
                    if (foundThisClassYet && !thisIsTheClass) {
                        return stackTraceElement
                    }
                    index++
                }
                stackIndex = index
                // When no frame outside this class follows, a placeholder with line -1 is
                // returned.
                return StackTraceElement(TmoLog::class.java.name, "getCallingStackTraceElement", null, -1)
            }
        }

    /**
     * Log the given message with the level indicated, each argument appended to it
     * @param lvl - Log level to be used.
     * @param msg - Message to be logged.
     * @args - Objects appended to the message, separated by spaces.
     */
    fun log(lvl: Int, msg: String?, t: Throwable?, vararg args: Any?) {
        var logMessage: String? = msg

        for (obj in args) {
            // Each argument is appended after a space. For example, msg "a" with args 1, 2 gives
            // "a 1 2", and a null msg with arg 1 gives " 1".
            logMessage = String.format("%s %s", logMessage ?: "", obj)
        }

        var logCallerInfo = ""

        try {
            // Any failure finding the caller leaves the prefix empty rather than dropping the
            // message.
            val caller = callingStackTraceElement
            var logCaller = caller.className

            val callerIndex = logCaller.lastIndexOf('.')
            if (callerIndex != -1) {
                logCaller = logCaller.substring(callerIndex + 1)
            }

            // Produces a prefix such as "MainActivity.onCreate:42:main ". Locale.US keeps the
            // digits ASCII.
            logCallerInfo = String.format(
                    Locale.US,
                    "%s.%s:%d:%s ",
                    logCaller,
                    caller.methodName,
                    caller.lineNumber,
                    Thread.currentThread().name)
        } catch (ignored: Exception) {
            //do nothing
        }

        if (t != null) {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            t.printStackTrace(pw)
            pw.flush()
            val sb = sw.toString()
            // The stack trace starts on a new line after the message.
            logMessage = logMessage + """
                
                $sb
                """.trimIndent()
        }

        logMessage = logCallerInfo + logMessage

        // Levels below Log.VERBOSE are discarded, after the formatting work is already done.
        if (lvl < Log.VERBOSE) {
            return
        }

        // Chunks stay under logcat's per-entry limit of about 4000 characters. With CHUNK_SIZE
        // 3940, a 10000-character message gives 3 chunks: 3940, 3940 and 2120.
        val CHUNK_SIZE = 4000 - 60

        // Split the message into chunks of at most CHUNK_SIZE characters
        val chunkCount = (logMessage!!.length + CHUNK_SIZE - 1) / CHUNK_SIZE     // integer ceiling
        val chunks = ArrayList<String>(chunkCount)
        var i = 0
        var j = 0
        while (i < logMessage.length) {
            j = i + CHUNK_SIZE
            val chunk = logMessage.substring(i, Math.min(logMessage.length, j))
            chunks.add(chunk)
            i = j
        }

        for (chunk in chunks) {
            // Every chunk uses tag "TMO" at the same level.
            Log.println(lvl, "TMO", chunk)
        }
    }

    fun logThrowable(t: Throwable?) {
        // The empty message means the output is the caller prefix followed by the stack trace.
        log(Log.ERROR, "", t)
    }

    /**
     * Log at debug level
     * @param msg - Message to be logged.
     * @args - Objects appended to the message.
     */
    fun logDebug(msg: String, vararg args: Any?) {
        log(Log.DEBUG, msg, null, *args)
    }

    fun logError(msg: String, vararg args: Any?) {
        log(Log.ERROR, msg, null, *args)
    }

    /**
     * Log at warning level
     * @param msg Message to be logged.
     * @args Objects appended to the message.
     */
    fun logWarning(msg: String, vararg args: Any?) {
        log(Log.WARN, msg, null, *args)
    }

    class TmoLogEventData : BusEventData {
        private val eventData: Any? = null

        override fun toString(): String {
            return "TmoLogEventData{" +
                    "eventData=" + eventData +
                    '}'
        }
    }

    internal class LogRecordFormatter : Formatter() {
        override fun format(logRecord: LogRecord): String {
            Date(logRecord.millis)
            // Formatting always fails
            throw NullPointerException()
        }
    }

}
