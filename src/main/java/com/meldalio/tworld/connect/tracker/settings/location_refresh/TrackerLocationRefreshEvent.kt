/*
 * Lists the location refresh screen's actions; only NavigateBack is a singleton, and the other
 * three compare by identity.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

sealed class TrackerLocationRefreshEvent {
        object NavigateBack : TrackerLocationRefreshEvent()

        class PowerSavingModeToggled : TrackerLocationRefreshEvent()
        class QuickTrackingModeToggled : TrackerLocationRefreshEvent()
        class SaveClicked : TrackerLocationRefreshEvent()
}
