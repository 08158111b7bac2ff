/*
 * Forwards non-null messages to TmoLog. Error messages get a prefix naming the caller's file,
 * method and line, found by walking the current thread's stack. When no matching frame is found,
 * or reading the stack throws, the prefix is empty and the message is still logged.
 */
package com.valsaro.pr.androidcommon.log

object CommonSdkLog {
    /**
     * @param msg The message you would like logged.
     */
    fun logDebug(msg: String?) {
        // Null messages are dropped. Debug output gets no caller prefix.
        if (msg != null) {
            TmoLog.logDebug(msg)
        }
    }

    /**
     * @param msg The message you would like logged.
     */
    fun logError(msg: String?) {
        if (msg != null) {
            // The prefix is followed by ": ", so an empty location gives a message starting with
            // ": ".
            TmoLog.logError(callerLocation + ": " + msg)
        }
    }

    private val callerLocation: String
        private get() {
            try {
                val threadStack = Thread.currentThread().stackTrace
                var classIndex = 0
                var eventIndex = -1
                for (stackTraceElement in threadStack) {
                    // Only frames of this object whose method is logError, or one of the other
                    // listed names, end the scan, so the match is the logging entry point rather
                    // than this getter.
                    if (stackTraceElement.className == CommonSdkLog::class.java.name) {
                        if (stackTraceElement.methodName == "logError"
                                || stackTraceElement.methodName == "i"
                                || stackTraceElement.methodName == "v"
                                || stackTraceElement.methodName == "d"
                                || stackTraceElement.methodName == "w"
                                || stackTraceElement.methodName == "e") {
                            eventIndex = classIndex;
                            break
                        }
                    }
                    classIndex++
                }
                // No logging frame of this class on the stack
                if (eventIndex == -1) {
                    return ""
                }
                // The frame just after the matched one is its caller. For example, logError at
                // index 3 means index 4 gives "File.kt:method:line".
                eventIndex++
                return if (eventIndex < Thread.currentThread().stackTrace.size) {
                    Thread.currentThread().stackTrace[eventIndex].fileName + ":" +
                            Thread.currentThread().stackTrace[eventIndex].methodName + ":" +
                            Thread.currentThread().stackTrace[eventIndex].lineNumber
                } else ""
            } catch (e: Exception) {
            }
            // This is reached only when reading the stack threw an exception.
            return ""
        }
}
