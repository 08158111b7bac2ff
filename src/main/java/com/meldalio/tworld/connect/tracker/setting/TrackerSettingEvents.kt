/*
 * Defines the closed set of actions the tracker settings screen can raise; because the class is
 * sealed, a when over these events can be exhaustive.
 */
package com.meldalio.tworld.connect.tracker.setting

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail

sealed class TrackerSettingEvents {
    object NavigateBack : TrackerSettingEvents()

    class OnCustomizeButtonClick(
        val thingId: String?,
        val trackerName: String?,
        val trackerDetail : TrackerDeviceDetail?
    ) : TrackerSettingEvents()

    class OnLocationRefreshButtonClick(val thingId: String = "") : TrackerSettingEvents()

    class OnTrackerNotificationButtonClick(val trackerName: String = "") : TrackerSettingEvents()
    /**
     * Declared as a class, not an object, so each instance compares by identity.
     */
    class OnDeviceInfoButtonClick : TrackerSettingEvents()
}
