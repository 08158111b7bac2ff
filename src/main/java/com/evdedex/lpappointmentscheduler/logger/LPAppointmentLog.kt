/*
 * Sends each log message to every registered AppointmentSchedulerLog at the matching LogLevel,
 * then writes it to Android's Log under the given tag.
 */
package com.evdedex.lpappointmentscheduler.logger

import android.util.Log

object LPAppointmentLog {
    /**
     * Registered sinks get only the message, not the tag, and are called in insertion order before
     * the Android log call.
     */
    val loggers = ArrayList<AppointmentSchedulerLog>()

    fun logDebug(tag: String, message: String) {
        val loggers = loggers
        loggers.forEach { log ->
            log.log(LogLevel.DEBUG, message)
        }
        Log.d(tag, message)
    }

    fun logError(tag: String, message: String) {
        val loggers = loggers
        loggers.forEach { log ->
            log.log(LogLevel.ERROR, message)
        }
        Log.e(tag, message)
    }

    fun logInfo(tag: String, message: String) {
        val loggers = loggers
        loggers.forEach { log ->
            log.log(LogLevel.INFO, message)
        }
        Log.i(tag, message)
    }

    fun logWarning(tag: String, message: String) {
        val loggers = loggers
        loggers.forEach { log ->
            log.log(LogLevel.WARNING, message)
        }
        Log.w(tag, message)
    }
}
