/*
 * Counts product-level error codes raised when a repro-related setting goes from on to off between
 * two configuration-change events. On each OnConfigurationChanged, it reads each current setting,
 * compares it with the value stored at the previous event, then stores the new value. A reset
 * clears the counts and sets every stored value back to true. copyAnalytics starts from the common
 * collector's snapshot only when common analytics is enabled, otherwise from empty counters, and
 * then adds these codes.
 */
package com.instabug.library.screenshot.analytics

import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.eventpublisher.Subscriber
import com.instabug.library.visualusersteps.ReproConfigurationsProvider
import java.util.concurrent.atomic.AtomicInteger

class ProductAnalyticsCollector(
    private val analyticsHolder: CommonAnalyticsCollector,
    private val reproConfigurations: ReproConfigurationsProvider
) : ScreenshotsAnalyticsHolder,
    Subscriber<AnalyticsEvent> {
    private val productsErrorCodes: MutableMap<String, AtomicInteger> = mutableMapOf()

    /**
     * These start as true, so a setting that is already off at the first configuration change is
     * counted once.
     */
    private var reproStepsEnabled = true
    private var previousScreenshotsEnabled = true
    private var previousAutoScreenshotsEnabled = true
    private var previousReproCaptureEnabled = true

    override fun copyAnalytics(): ScreenshotAnalytics {
        val analytics = if (reproConfigurations.isCommonAnalyticsEnabled()) {
            analyticsHolder.copyAnalytics()
        } else {
            ScreenshotAnalytics()
        }

        return analytics.apply {
            // Adding the map puts these entries over any same code already in the common snapshot,
            // replacing that count rather than summing.
            this.capturedErrorCodes += productsErrorCodes
        }
    }

    // Counts the error code when a setting goes from enabled to disabled
    private fun recordProductError(errorCode: String, current: Boolean, previous: Boolean) {
        // For example, previous true and current false counts, while false to false or false to
        // true does not.
        if (!current && previous) {
            productsErrorCodes.getOrPut(errorCode) { AtomicInteger() }.incrementAndGet()
        }
    }

    override fun onNewEvent(event: AnalyticsEvent) {
        if (event is AnalyticsEvent.ScreenshotEvent.OnConfigurationChanged) {
            InstabugCore.isFeatureEnabled("REPRO_STEPS")
                .also { current -> recordProductError("587", current, reproStepsEnabled) }
                .let { reproStepsEnabled = it }

            reproConfigurations.isScreenshotsEnabled()
                .also { current ->
                    val errorCode =
                        if (reproConfigurations.reproMode() == 1) "5881" else "5882"
                    recordProductError(
                        errorCode,
                        current,
                        previousScreenshotsEnabled
                    )
                }.let { previousScreenshotsEnabled = it }

            // Auto-screenshots turning off is counted only while screenshots are still on, so
            // switching both off together records just the screenshots code.
            if (previousScreenshotsEnabled) {
                reproConfigurations.isAutoScreenshotsEnabled()
                    .also { current ->
                        val errorCode =
                            if (reproConfigurations.reproMode() == 1) "5861" else "5862"
                        recordProductError(errorCode, current, previousAutoScreenshotsEnabled)
                    }
            }
            // This value is stored whether or not the branch above ran, so an auto change made
            // while screenshots were off is never counted later.
            previousAutoScreenshotsEnabled = reproConfigurations.isAutoScreenshotsEnabled()


            reproConfigurations.isReproCaptureEnabled()
                .also { current ->
                    val errorCode =
                        if (reproConfigurations.reproMode() == 1) "5851" else "5852"
                    recordProductError(errorCode, current, previousReproCaptureEnabled)
                }.let { previousReproCaptureEnabled = it }
        }

        // This runs after the configuration block; for any event other than a reset it does
        // nothing.
        when (event) {
            AnalyticsEvent.ResetEvent -> {
                productsErrorCodes.clear()
                reproStepsEnabled = true
                previousScreenshotsEnabled = true
                previousAutoScreenshotsEnabled = true
                previousReproCaptureEnabled = true
            }

            else -> {
                // do nothing
            }
        }
    }
}
