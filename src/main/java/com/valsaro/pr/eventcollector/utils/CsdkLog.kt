/*
 * Routes the event collector's log calls to TmoLog, gated by two mutable switches: the debug
 * switch controls d, i and v, and the error switch controls e and w. Messages from e, i, v and w
 * are prefixed with the caller's file, method and line, found by walking the current thread's
 * stack trace, while d passes its text as is. Null messages and throwables are dropped silently.
 */
package com.valsaro.pr.eventcollector.utils

import android.util.Log
import com.valsaro.pr.androidcommon.log.TmoLog

object CsdkLog {

    @JvmField
    var eventCollectorDebugLogging = true

    /**
     * When false, e and w return before logging, including the two-argument e.
     */
    @JvmField
    var eventCollectorErrorLogging = true


    @JvmStatic
    fun e(ex: Exception?) {
        if (!eventCollectorErrorLogging) return
        ex?.let {
            TmoLog.logThrowable(ex)
        }
    }

    @JvmStatic
    fun e(message: String?) {
        if (!eventCollectorErrorLogging) return
        message?.let {
            TmoLog.logError(getCallerClassInfo() + ": " + it)
        }
    }

    @JvmStatic
    fun e(message: String?, t: Throwable?) {
        if (!eventCollectorErrorLogging) return
        message?.let {
            TmoLog.logError(getCallerClassInfo() + ": " + it)
        }
        t?.let {
            TmoLog.logThrowable(it)
        }
    }

    @JvmStatic
    fun d(message: String?) {
        if (!eventCollectorDebugLogging) return
        message?.let {
            TmoLog.logDebug(it)
        }
    }

    @JvmStatic
    fun i(message: String?) {
        if (!eventCollectorDebugLogging) return
        message?.let {
            TmoLog.log(Log.INFO, getCallerClassInfo() + ": " + it, null)
        }
    }

    @JvmStatic
    fun v(message: String?) {
        if (!eventCollectorDebugLogging) return
        message?.let {
            TmoLog.log(Log.VERBOSE, getCallerClassInfo() + ": " + it, null)
        }
    }

    @JvmStatic
    fun w(message: String?) {
        if (!eventCollectorErrorLogging) return
        message?.let {
            TmoLog.logWarning(getCallerClassInfo() + ": " + it)
        }
    }

    // Returns "file:method:line" of the frame that called one of the logging methods above.
    fun getCallerClassInfo(): String {
        // Any exception during the scan, or finding no matching frame, yields an empty prefix
        // instead of failing the log call.
        return try {
            var i = -1
            for (element in Thread.currentThread().stackTrace) {
                i++
                if (element.className == CsdkLog::class.java.name &&
                    (element.methodName == "i" || element.methodName == "v" || element.methodName == "d" || element.methodName == "w" || element.methodName == "e")
                ) {
                    // The frame right after the first CsdkLog logging frame is the caller; for
                    // example, App.onCreate calling e("x") gives a prefix such as
                    // "App.kt:onCreate:42".
                    i++
                    if (i < Thread.currentThread().stackTrace.size) {
                        return (Thread.currentThread().stackTrace[i].fileName + ":"
                                + Thread.currentThread().stackTrace[i].methodName + ":"
                                + Thread.currentThread().stackTrace[i].lineNumber)
                    }
                    break
                }
            }
            ""
        } catch (ex: Exception) {
            ""
        }
    }

}
