/*
 * Events a motion alert screen can send; back navigation is the only one.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

sealed class TrackerMotionAlertEvent {
    object NavigateBack : TrackerMotionAlertEvent()
}
