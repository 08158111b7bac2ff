/*
 * Keeps running screenshot counters updated from subscribed events: captures, drops and a per-code
 * error tally. A reset event replaces all of them at once. copyAnalytics hands out a snapshot that
 * is detached from the live counters.
 */
package com.instabug.library.screenshot.analytics

import com.instabug.library.core.eventbus.eventpublisher.Subscriber
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger
import com.instabug.library.screenshot.analytics.ibgthrowables.UnknownErrorException
import com.instabug.library.util.InstabugSDKLogger
import java.util.concurrent.atomic.AtomicInteger

class CommonAnalyticsCollector : ScreenshotsAnalyticsHolder, Subscriber<AnalyticsEvent> {
    private var analytics: ScreenshotAnalytics = ScreenshotAnalytics()
    override fun copyAnalytics(): ScreenshotAnalytics {
        // Deep copy so that later events don't change the returned counters
        val capturedErrorCodes = analytics.capturedErrorCodes.mapValues { (_, value) ->
            AtomicInteger(value.get())
        }.toMutableMap()
        return ScreenshotAnalytics(
            AtomicInteger(analytics.screenShotCaptureCount.get()),
            AtomicInteger(analytics.screenShotDroppedCount.get()),
            capturedErrorCodes
        )
    }

    override fun onNewEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.ErrorCodeEvent -> {
                // Code 583 is also reported as a non-fatal, then counted like any other code.
                if (event.errorCode == "583") {
                    NonFatalsLogger.handle(0, "Unknown exception happened",
                        UnknownErrorException("An error happened due to unknown exception"))
                }
                // The first event for a code creates its counter, so two ErrorCodeEvent("12")
                // events leave {"12": 2}.
                analytics.capturedErrorCodes.getOrPut(event.errorCode) { AtomicInteger() }
                    .incrementAndGet()
            }

            AnalyticsEvent.ScreenshotEvent.CaptureEvent -> analytics.screenShotCaptureCount.incrementAndGet()
            AnalyticsEvent.ScreenshotEvent.DroppedEvent -> analytics.screenShotDroppedCount.incrementAndGet()
            // A reset swaps in a new zeroed instance instead of clearing the old counters.
            AnalyticsEvent.ResetEvent -> analytics = ScreenshotAnalytics()
            else -> InstabugSDKLogger.logVerbose("IBG-Core",
                "CommonAnalyticsCollector tracks all relevant events")
        }
    }
}
