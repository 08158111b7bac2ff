/*
 * User events for the tracker light sensor screen; the two toggle events are plain classes, so
 * every created instance is distinct from every other.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

sealed class TrackerLightSensorEvent
{
    object InfoButtonClicked : TrackerLightSensorEvent()
    object NavigateBack : TrackerLightSensorEvent()
    class DarkToLightToggled : TrackerLightSensorEvent()
    class LightToDarkToggled : TrackerLightSensorEvent()
    object OnGotItClick : TrackerLightSensorEvent()
}
