/*
 * View model for the screen that names a virtual boundary in add or edit mode. It keeps a single
 * screen state through BaseViewModel's state and updateState, starting from createInitialState.
 * initialize runs InitialLoadAction in viewModelScope, and the extension helpers apply the small
 * state-update function objects to a state. onEvent turns UI events into state changes, snackbars
 * and navigation. isSaveEnabled is shared with those function objects and reads the current state
 * together with the isNameChanged and isRadiusChanged flags.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import android.app.Application
import android.os.Bundle
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerVBData
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class TrackerAddEditVirtualBoundaryNameViewModel @Inject constructor(
    application: Application,
    internal val interactor: ConnectTrackerVBInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    analyticsHelper: IAnalyticsHelper,
    val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
) : BaseViewModel<TrackerAddEditVirtualBoundaryNameEvent, TrackerAddEditVirtualBoundaryNameScreenState>(analyticsHelper) {

    /**
     * Every flag starts false, strings start empty, numbers start at zero, latLng and
     * geofenceResponse start null, and the map type starts as NORMAL.
     */
    override fun createInitialState(): TrackerAddEditVirtualBoundaryNameScreenState {
        return TrackerAddEditVirtualBoundaryNameScreenState(
            loading = false,
            isFromEdit = false,
            placeName = "",
            placeAddress = "",
            placeRadius = 0.0,
            placeLatLng = null,
            placeZoom = 0.0,
            boundaryName = TextFieldValue(""),
            isSaveButtonEnabled = false,
            showBoundaryNameError = false,
            showRequiredBoundaryNameError = false,
            mapType = MapType.NORMAL,
            mapCameraUpdateTS = 0L,
            showCancelAlertDialog = false,
            showDeleteConfirmationDialog = false,
            deviceId = "",
            isNavigateToVBScreen = false,
            showSaveChangesDialog = false,
            showTimeDurationError = false,
            isNotificationEnabled = false,
            timeDifference = 0,
            geofenceResponse = null,
            showNameExistsError = false
        )
    }

    val initialName = ""

    /**
     * Read by isSaveEnabled: in edit mode, save is enabled only when this flag or isRadiusChanged
     * is true.
     */
    internal var isNameChanged = false
    internal var isRadiusChanged = false

    /**
     * A plain field, separate from the boundaryName TextFieldValue in the screen state.
     */
    var boundaryName: String = ""
    /**
     * Handed to the interactor when the user chooses to edit the radius; it may be null at that
     * point.
     */
    var selectedPlace: TrackerVBData? = null

    /**
     * Only raises the error, and only when the text is empty. BoundaryNameStateUpdate clears the
     * error on the next name change.
     */
    fun checkBoundaryNameEntered() {
        if (state.value.boundaryName.text.isEmpty())
            updateState { state ->
                state.copy(showBoundaryNameError = true)
            }
    }

    fun initialize(args: Bundle?) {
        // args may be null. InitialLoadAction receives this model and the bundle, and is invoked
        // with the launched coroutine's scope.
        viewModelScope.launch { InitialLoadAction(this@TrackerAddEditVirtualBoundaryNameViewModel, args)(this) }
    }

    internal fun TrackerAddEditVirtualBoundaryNameScreenState.getSelectedPlaces() = SelectedPlacesStateReset()(this)

    internal fun TrackerAddEditVirtualBoundaryNameScreenState.unpackArgBundleEdit() = EditModeStateOn()(this)

    internal fun TrackerAddEditVirtualBoundaryNameScreenState.unpackArgBundleAdd() = EditModeStateOff()(this)

    internal fun TrackerAddEditVirtualBoundaryNameScreenState.unpackArgBundleDeviceId(deviceId: String) = copy(deviceId = deviceId)

    /**
     * Passes this model along so the save-button flag can be computed from its state and change
     * flags.
     */
    internal fun TrackerAddEditVirtualBoundaryNameScreenState.displayPlaceInfo(place: TrackerVBData) =
        PlaceInfoStateUpdate(place, this@TrackerAddEditVirtualBoundaryNameViewModel)(this)

    internal fun TrackerAddEditVirtualBoundaryNameScreenState.updateBoundaryName(name: String) =
        BoundaryNameStateUpdate(name, this@TrackerAddEditVirtualBoundaryNameViewModel)(this)

    override fun onEvent(event: TrackerAddEditVirtualBoundaryNameEvent) {
        when (event) {
            is TrackerAddEditVirtualBoundaryNameEvent.OnBackPressed -> {
                event.activity.onBackPressedDispatcher.onBackPressed()
            }

            is TrackerAddEditVirtualBoundaryNameEvent.OnCancelPressed -> {
                // The dialog flag is cleared first so the dialog is hidden before the delayed
                // navigation.
                updateState { state ->
                    state.copy(showCancelAlertDialog = false)
                }
                // Let the dialog close before leaving the screen
                viewModelScope.launch {
                    delay(300)
                    // This runs inside viewModelScope, so if the model is cleared during the
                    // delay, the coroutine is cancelled and no navigation happens.
                    navigateBack()
                }
            }

            is TrackerAddEditVirtualBoundaryNameEvent.OnDeleteButtonClicked -> {}

            is TrackerAddEditVirtualBoundaryNameEvent.OnEditRadiusClicked -> {
                // The interactor field is set before navigating, so the value is in place by the
                // time the route change is issued.
                interactor.selectedVirtualBoundary = selectedPlace
                navigationManager.navigateToRoute("kids_watch_add_virtual_boundary_radius/TRACKER_EDIT_VB")
            }

            is TrackerAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked -> {
                // The message text is fixed and does not include the entered name. Navigation back
                // follows right after the snackbar is shown.
                snackBarDelegate.showSnackBar(
                    message = "Home added",
                    duration = SnackbarDuration.Long,
                    leftIconRes = R.drawable.ic_tracker_home_asset,
                    actionLabel = "Close",
                )
                navigateBack()
            }

            is TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked -> {
                // All three dialogs are closed together, whichever one was open.
                updateState { state ->
                    state.copy(showCancelAlertDialog = false, showDeleteConfirmationDialog = false, showSaveChangesDialog = false)
                }
            }

            is TrackerAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent -> {
            }

            is TrackerAddEditVirtualBoundaryNameEvent.UpdateShowChangesDialogState -> {
                updateState {
                    // Takes the value from the event, so this can either show or hide the
                    // save-changes dialog.
                    it.copy(showSaveChangesDialog = event.showChangesDialog)
                }
            }

            is TrackerAddEditVirtualBoundaryNameEvent.GetGeofenceResponseData -> {
                updateState {
                    it.copy(geofenceResponse = event.geofenceResponse)
                }
            }

            is TrackerAddEditVirtualBoundaryNameEvent.AssignedTrackersClicked -> {
                navigationManager.navigateToRoute("assigned_trackers_screen")
            }
        }
    }

    /**
     * Has the same effect as CancelConfirmationStateUpdate, written as an inline copy.
     */
    fun showCancelConfirmationAlertDialog() {
        updateState { copy(showCancelAlertDialog = true) }
    }

    private fun navigateBack() {
        // In edit mode this goes to the navigation root. In add mode it pops the back stack up to
        // and including the relative route "tracker_list_vb_route".
        if (state.value.isFromEdit)
            navigationManager.navigateToRoot()
        else
            navigationManager.dispatchCommand(
                NavigationBase.popBackstackWithNav(
                    "tracker_list_vb_route",
                    isAbsoluteRoute = false,
                    isInclusive = true
                )
            )
    }

    companion object {
        // A new boundary only needs a name; an edited one also needs a changed name or radius
        internal fun isSaveEnabled(name: String, model: TrackerAddEditVirtualBoundaryNameViewModel): Boolean {
            // An empty name always disables save, whatever the mode.
            return if (name.isNotEmpty()) {
                // This reduces to: not edit mode, or a changed name, or a changed radius. For
                // example, "Home" in edit mode with both flags false gives false, while the same
                // name in add mode gives true.
                if ((!model.state.value.isFromEdit) || (model.state.value.isFromEdit && model.isNameChanged) || (model.state.value.isFromEdit && model.isRadiusChanged))
                    true
                else false
            } else false
        }
    }
}
