/*
 * Logging facade: each call passes the level and message, but not the tag, to every registered
 * listener in order. It then writes the tag and message to Logcat at the matching priority. All
 * calls share one private listener list.
 */
package com.evdedex.lp_structured_content.logger

import android.util.Log

object SCLogHandler {
    private val listeners: ArrayList<StructuredContentLog> = arrayListOf()

    fun logInfo(tag: String?, message: String) {
        listeners.map {
            it.log(SCLogLevel.INFO, message)
        }
        Log.i(tag, message)
    }

    fun logDebug(tag: String?, message: String) {
        listeners.map {
            it.log(SCLogLevel.DEBUG, message)
        }
        Log.d(tag, message)
    }

    fun logError(tag: String?, message: String) {
        listeners.map {
            it.log(SCLogLevel.ERROR, message)
        }
        Log.e(tag, message)
    }

    fun logWarning(tag: String?, message: String) {
        listeners.map {
            it.log(SCLogLevel.WARNING, message)
        }
        Log.w(tag, message)
    }
}
