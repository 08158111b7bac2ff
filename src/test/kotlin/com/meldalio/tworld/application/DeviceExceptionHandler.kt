package com.meldalio.tworld.application

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * A device's runtime sets a default uncaught-exception handler before any app code runs, and the handlers that the
 * app's SDKs install (the sign-in SDK's CrashReportHandler among them) hand each crash on to it. The JVM host has
 * none, so the test run sets one that reports the exception as the JVM does when no handler is set.
 */
class DeviceExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }
    }
}
