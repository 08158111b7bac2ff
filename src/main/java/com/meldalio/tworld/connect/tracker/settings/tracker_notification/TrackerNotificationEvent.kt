/*
 * Events from the tracker notification screen: going back, or a light sensor or motion alert click
 * that carries the thing id as a string.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

sealed class TrackerNotificationEvent {
    object NavigateBack : TrackerNotificationEvent()
    class LightSensorClicked(val thingId: String) : TrackerNotificationEvent()
    class MotionAlertClicked(val thingId: String) : TrackerNotificationEvent()
}
