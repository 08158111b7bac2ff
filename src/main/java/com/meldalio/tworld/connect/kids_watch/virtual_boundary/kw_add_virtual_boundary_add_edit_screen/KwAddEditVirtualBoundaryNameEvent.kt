/*
 * Defines a closed set of events for the add/edit virtual boundary screen, so a handler can match
 * every case in a `when` without an else branch. Events that carry a payload are classes with
 * fields, and fieldless events are either singleton objects or plain classes.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.activity.ComponentActivity

sealed class KwAddEditVirtualBoundaryNameEvent {

    data class OnDaySelected(val selectedDay: String) : KwAddEditVirtualBoundaryNameEvent()

    data class OnAnalyticsEvent(
        val eventAction: String,
        val action: String,
        val label: String,
        val screenName: String,
        val attributes: HashMap<*, *>
    ) : KwAddEditVirtualBoundaryNameEvent()

    /**
     * As a plain class with no fields, it compares by identity, so two instances are never equal,
     * unlike the singleton object events.
     */
    class OnCancelPressed : KwAddEditVirtualBoundaryNameEvent()

    class OnEditRadiusClicked(val uiState: KwAddEditVirtualBoundaryNameScreenState) : KwAddEditVirtualBoundaryNameEvent()

    class OnDeleteButtonClicked : KwAddEditVirtualBoundaryNameEvent()

    data class OnSelectedStartTime(val selectedTime: String) : KwAddEditVirtualBoundaryNameEvent()

    data class OnSelectedEndTime(val selectedTime: String) : KwAddEditVirtualBoundaryNameEvent()

    object DismissTimePicker : KwAddEditVirtualBoundaryNameEvent()

    data class OnSelectStartTimeClicked(val selectedTime: String = "") : KwAddEditVirtualBoundaryNameEvent()

    data class OnSelectedEndTimeClicked(val selectedTime: String = "") : KwAddEditVirtualBoundaryNameEvent()

    class OnSaveButtonClicked : KwAddEditVirtualBoundaryNameEvent()

    class GetGeofenceResponseData() : KwAddEditVirtualBoundaryNameEvent()

    /**
     * With no argument, the event carries true.
     */
    class UpdateShowChangesDialogState(val showChangesDialog: Boolean = true) : KwAddEditVirtualBoundaryNameEvent()

    class UpdateSilentMode(val silentMode: Boolean) : KwAddEditVirtualBoundaryNameEvent()

    object AlertDialogCloseButtonClicked : KwAddEditVirtualBoundaryNameEvent()

    /**
     * The event holds a reference to the activity, which keeps it reachable while the event is
     * referenced.
     */
    class OnBackPressed(val activity: ComponentActivity) : KwAddEditVirtualBoundaryNameEvent()
}
