/*
 * Closed set of events the screenshot collectors react to: capture, drop, configuration change,
 * reset and error code.
 */
package com.instabug.library.screenshot.analytics

sealed class AnalyticsEvent {

    sealed class ScreenshotEvent : AnalyticsEvent() {
        object DroppedEvent : ScreenshotEvent()
        object CaptureEvent : ScreenshotEvent()
        object OnConfigurationChanged : ScreenshotEvent()

    }

    object ResetEvent : AnalyticsEvent()
    class ErrorCodeEvent(val errorCode: String) : AnalyticsEvent()
}
