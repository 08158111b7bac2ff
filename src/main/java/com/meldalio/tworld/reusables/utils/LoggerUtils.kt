/*
 * Sends tagged log lines to InstabugLog at debug or error level, each naming a class taken from
 * the current stack trace and the given function name.
 */
package com.meldalio.tworld.reusables.utils

import com.instabug.library.logging.InstabugLog

object LoggerUtils {
    fun logAuth(functionName: String?, message: String?) {
        // The class comes from frame index 3 of this thread's stack, so calling through an extra
        // wrapper names a different class.
        val className = Thread.currentThread().stackTrace[3].className.substringAfterLast(".")
        InstabugLog.d("[Auth:] (${className} ${functionName}): ${message}")
    }
    fun logError(functionName: String?, message: String) {
        val className = Thread.currentThread().stackTrace[3].className.substringAfterLast(".")
        InstabugLog.e("[Error:] (${className} ${functionName}): ${message}")
    }
    fun logAddNetwork(functionName: String?, message: String) {
        val className = Thread.currentThread().stackTrace[3].className.substringAfterLast(".")
        InstabugLog.d("[HSI- Add Network] (${className} ${functionName}): ${message}")
    }
}
