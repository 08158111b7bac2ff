/*
 * Sealed set of user actions and data arrivals for the add/edit virtual boundary name screen, so a
 * handler can match them exhaustively. Most are bare markers; only the geofence, back and
 * analytics events expose constructor values.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import androidx.activity.ComponentActivity

sealed class TrackerAddEditVirtualBoundaryNameEvent {

    class GetGeofenceResponseData(val geofenceResponse: GeofenceResponse?) : TrackerAddEditVirtualBoundaryNameEvent()

    /**
     * uiState is a plain constructor parameter, not a property, so a handler cannot read it from
     * the event.
     */
    class OnEditRadiusClicked(uiState: TrackerAddEditVirtualBoundaryNameScreenState) :
        TrackerAddEditVirtualBoundaryNameEvent()

    class OnBackPressed(val activity: ComponentActivity) : TrackerAddEditVirtualBoundaryNameEvent()

    class OnCancelPressed() : TrackerAddEditVirtualBoundaryNameEvent()

    class OnSaveButtonClicked() : TrackerAddEditVirtualBoundaryNameEvent()

    class OnDeleteButtonClicked() : TrackerAddEditVirtualBoundaryNameEvent()

    object AlertDialogCloseButtonClicked : TrackerAddEditVirtualBoundaryNameEvent()

    class AssignedTrackersClicked : TrackerAddEditVirtualBoundaryNameEvent()

    /**
     * showChangesDialog is fixed at true for every instance, so this event can only ask for the
     * dialog to be shown.
     */
    class UpdateShowChangesDialogState() : TrackerAddEditVirtualBoundaryNameEvent() {
        val showChangesDialog = true
    }

    data class OnAnalyticsEvent(
        val eventAction: String? = null,
        val action: String? = null,
        val label: String? = null,
        val isToggled: Boolean? = null,
        val boundaryName: String? = null


    ) : TrackerAddEditVirtualBoundaryNameEvent()
}
