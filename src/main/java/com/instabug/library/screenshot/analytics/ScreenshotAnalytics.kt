/*
 * Mutable holder of screenshot counters that are incremented in place. The no-arg constructor
 * starts both counts at zero with no error codes.
 */
package com.instabug.library.screenshot.analytics

import java.util.concurrent.atomic.AtomicInteger

class ScreenshotAnalytics(
    val screenShotCaptureCount: AtomicInteger,
    val screenShotDroppedCount: AtomicInteger,
    val capturedErrorCodes: MutableMap<String, AtomicInteger>
) {
    constructor() : this(
        screenShotCaptureCount = AtomicInteger(),
        screenShotDroppedCount = AtomicInteger(),
        capturedErrorCodes = mutableMapOf()
    )
}
