/*
 * Events that the tracker profile screen sends to TrackerProfileViewModel.
 */
package com.meldalio.tworld.connect.tracker.tracker_profile

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail

sealed class TrackerProfileEvent {
    class OnSaveButtonEnable : TrackerProfileEvent() {
        /**
         * Fixed at false, so handling this event always turns the save button off.
         */
        val saveButtonEnabled = false
    }

    data class OnProfileNameChanged(val updatedName: String) : TrackerProfileEvent()

    class OpenWhatAreYouTrackingScreen(
        val trackerId: String?,
        val trackerDeviceDetails: TrackerDeviceDetail?
    ) : TrackerProfileEvent()

    object NavigateBack : TrackerProfileEvent()
}
