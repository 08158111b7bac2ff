/*
 * Wraps five analytics arguments into one HSIDeviceDetailEvent.OnAnalyticsEvent and sends it to
 * onEvent, passing each value through unchanged and in the same order, with no filtering.
 */
package com.meldalio.tworld.hsi.devices.details

class AnalyticsEventHandler(private val onEvent: (HSIDeviceDetailEvent) -> Unit) : (String, String, String, String, HashMap<String, String>) -> Unit {
    override fun invoke(
        eventAction: String,
        action: String,
        label: String,
        screenName: String,
        attributes: HashMap<String, String>
    ) {
        onEvent(
            HSIDeviceDetailEvent.OnAnalyticsEvent(
                eventAction,
                action,
                label,
                screenName,
                attributes
            )
        )
    }
}
