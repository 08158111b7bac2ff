/*
 * Profile screen state: the save button flag, the parsed tracker details and the editable name.
 */
package com.meldalio.tworld.connect.tracker.tracker_profile

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail

data class TrackerProfileUIState(
    val saveButtonEnableState: Boolean,
    val trackerDeviceDetails: TrackerDeviceDetail?,
    val thingMemberName: String?
)
