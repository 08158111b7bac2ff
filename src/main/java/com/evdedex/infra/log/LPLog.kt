package com.evdedex.infra.log

import android.util.Log
import com.evdedex.infra.errors.ErrorCode

object LPLog {
    @JvmField
    val a = LoggingQueue(500)

    private fun log(priority: Int, tag: String?, message: String?, throwable: Throwable? = null) {
        val text = if (throwable == null) message.toString() else "$message\n${Log.getStackTraceString(throwable)}"
        a.add("${"VDIWE"[priority - Log.VERBOSE]}/$tag: $text")
        Log.println(priority, tag ?: "LPLog", text)
    }

    private fun flow(flowTag: FlowTags, message: String?) = "[${flowTag.apiName}] $message"

    private fun coded(errorCode: ErrorCode, message: String?) = "${errorCode.name}: $message"

    @JvmStatic fun mask(value: Any?): String = if (value == null) "null" else "********"

    @JvmStatic fun l(value: Any?): String = mask(value)

    @JvmStatic fun getLog(value: String?): String = mask(value)

    @JvmStatic fun verbose(tag: String?, message: String?) = log(Log.VERBOSE, tag, message)

    @JvmStatic fun m(tag: String?, message: String?) = log(Log.VERBOSE, tag, message)

    @JvmStatic fun b(tag: String?, message: String?) = log(Log.DEBUG, tag, message)

    @JvmStatic fun d(tag: String?, message: String?) = log(Log.DEBUG, tag, message)

    @JvmStatic fun debug(tag: String?, message: String?) = log(Log.DEBUG, tag, message)

    @JvmStatic fun a(tag: String?, flowTag: FlowTags, message: String?) = log(Log.DEBUG, tag, flow(flowTag, message))

    @JvmStatic fun logFlow(tag: String?, flowTag: FlowTags, message: String?) = log(Log.DEBUG, tag, flow(flowTag, message))

    @JvmStatic fun j(tag: String?, message: String?) = log(Log.INFO, tag, message)

    @JvmStatic fun i(tag: String?, message: String?) = log(Log.INFO, tag, message)

    @JvmStatic fun info(tag: String?, message: String?) = log(Log.INFO, tag, message)

    @JvmStatic fun h(tag: String?, flowTag: FlowTags, message: String?) = log(Log.INFO, tag, flow(flowTag, message))

    @JvmStatic fun i(tag: String?, flowTag: FlowTags, message: String?) = log(Log.INFO, tag, flow(flowTag, message))

    @JvmStatic
    fun i(tag: String?, flowTag: FlowTags, message: String?, throwable: Throwable?) =
        log(Log.ERROR, tag, flow(flowTag, message), throwable)

    @JvmStatic fun o(tag: String?, message: String?) = log(Log.WARN, tag, message)

    @JvmStatic fun w(tag: String?, message: String?) = log(Log.WARN, tag, message)

    @JvmStatic fun w(tag: String?, message: String?, throwable: Throwable?) = log(Log.WARN, tag, message, throwable)

    @JvmStatic fun warn(tag: String?, message: String?) = log(Log.WARN, tag, message)

    @JvmStatic fun warn(tag: String?, message: String?, throwable: Throwable?) = log(Log.WARN, tag, message, throwable)

    @JvmStatic fun warning(tag: String?, message: String?) = log(Log.WARN, tag, message)

    @JvmStatic fun error(tag: String?, message: String?) = log(Log.ERROR, tag, message)

    @JvmStatic fun error(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    @JvmStatic fun e(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    @JvmStatic fun p(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    @JvmStatic fun logException(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    @JvmStatic fun printException(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    @JvmStatic fun processing(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    @JvmStatic fun e(tag: String?, errorCode: ErrorCode, message: String?) = log(Log.ERROR, tag, coded(errorCode, message))

    @JvmStatic fun error(tag: String?, errorCode: ErrorCode, message: String?) = log(Log.ERROR, tag, coded(errorCode, message))

    @JvmStatic fun logError(tag: String?, errorCode: ErrorCode, message: String?) = log(Log.ERROR, tag, coded(errorCode, message))

    @JvmStatic
    fun e(tag: String?, errorCode: ErrorCode, message: String?, throwable: Throwable?) =
        log(Log.ERROR, tag, coded(errorCode, message), throwable)

    @JvmStatic
    fun f(tag: String?, errorCode: ErrorCode, message: String?, throwable: Throwable?) =
        log(Log.ERROR, tag, coded(errorCode, message), throwable)

    @JvmStatic
    fun error(tag: String?, errorCode: ErrorCode, message: String?, throwable: Throwable?) =
        log(Log.ERROR, tag, coded(errorCode, message), throwable)

    @JvmStatic
    fun errorWithException(tag: String?, errorCode: ErrorCode, message: String?, throwable: Throwable?) =
        log(Log.ERROR, tag, coded(errorCode, message), throwable)

    @JvmStatic
    fun logErrorWithException(tag: String?, errorCode: ErrorCode, message: String?, throwable: Throwable?) =
        log(Log.ERROR, tag, coded(errorCode, message), throwable)

    @JvmStatic
    fun e(tag: String?, flowTag: FlowTags, errorCode: ErrorCode, message: String?, throwable: Throwable?) =
        log(Log.ERROR, tag, flow(flowTag, coded(errorCode, message)), throwable)
}
