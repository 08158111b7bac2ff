// Stand-in for the messaging SDK's (com.evdedex) uncaught exception handler, which no registry serves: it
// hands every exception on to the handler it replaced.
package com.evdedex.infra.utils

class SDKUncaughtExceptionHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        previous?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmField
        var b: SDKUncaughtExceptionHandler? = null
    }
}
