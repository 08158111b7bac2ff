package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerVBData
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives the add/edit boundary name screen. Its state's isFromEdit decides both when save is
 * enabled and where navigateBack leads.
 */
@HiltViewModel
class TrackerAddEditVirtualBoundaryNameViewModel @Inject constructor(
    application: Application,
    private val interactor: ConnectTrackerVBInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    analyticsHelper: IAnalyticsHelper,
    val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
) : BaseViewModel<TrackerAddEditVirtualBoundaryNameEvent, TrackerAddEditVirtualBoundaryNameScreenState>(analyticsHelper) {

    override fun createInitialState(): TrackerAddEditVirtualBoundaryNameScreenState {
        return TrackerAddEditVirtualBoundaryNameScreenState()
    }

    val initialName = ""

    /**
     * Read by isSaveEnabled only in edit mode, where the name or the radius must have changed
     * before save is enabled.
     */
    private var isNameChanged = false
    private var isRadiusChanged = false

    var boundaryName: String = ""
    var selectedPlace: TrackerVBData? = null

    /**
     * Only raises the error for an empty name; it never clears it. BoundaryNameStateUpdate clears
     * it on the next edit.
     */
    fun checkBoundaryNameEntered() {
        if (state.value.boundaryName.text.isEmpty())
            updateState { state ->
                state.copy(showBoundaryNameError = true)
            }
    }

    fun onEvent(event: TrackerAddEditVirtualBoundaryNameEvent) {
        when (event) {
            is TrackerAddEditVirtualBoundaryNameEvent.OnBackPressed -> {
                event.activity.onBackPressedDispatcher.onBackPressed()
            }

            is TrackerAddEditVirtualBoundaryNameEvent.OnCancelPressed -> {
                updateState { state ->
                    state.copy(showCancelConfirmationDialog = false)
                }
                // Let the dialog close before leaving the screen
                viewModelScope.launch {
                    delay(300)
                    navigateBack()
                }
            }

            is TrackerAddEditVirtualBoundaryNameEvent.OnDeleteButtonClicked -> {}

            is TrackerAddEditVirtualBoundaryNameEvent.OnEditRadiusClicked -> {
                // Handed over through the interactor before navigating. It is null if no place was
                // set.
                interactor.selectedVirtualBoundary = selectedPlace
                navigationManager.navigateToRoute("kids_watch_add_virtual_boundary_radius/TRACKER_EDIT_VB")
            }

            is TrackerAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked -> {
                snackBarDelegate.showSnackBar(
                    title = "Home added",
                    duration = 1,
                    leadingIcon = R.drawable.ic_tracker_home_asset,
                    isDismissable = false,
                    actionLabel = "Close",
                    strokeColor = Color.b,
                    backgroundColor = Color.f,
                    textColor = Color.f,
                )
                // Leaves the screen straight after queueing the snackbar, without waiting for it.
                navigateBack()
            }

            is TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked -> {
                // One close button serves both dialogs, so both flags are cleared whichever was
                // open.
                updateState { state ->
                    state.copy(showCancelConfirmationDialog = false, showDeleteConfirmationDialog = false)
                }
            }

            is TrackerAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent -> {
            }

            is TrackerAddEditVirtualBoundaryNameEvent.UpdateShowChangesDialogState -> {
                updateState {
                    it.copy(showChangesDialog = event.show)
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
     * Edit mode returns to the root. Add mode pops back past the boundary list route, removing
     * that route too (isInclusive).
     */
    private fun navigateBack() {
        if (state.value.isFromEdit)
            navigationManager.navigateToRoot()
        else
            navigationManager.dispatchCommand(
                NavigationBase.popBackstackWithNav(
                    "tracker_list_vb_route",
                    isInclusive = true,
                    isSingleTop = false
                )
            )
    }

    companion object {
        // A new boundary only needs a name; an edited one also needs a changed name or radius
        internal fun isSaveEnabled(name: String, model: TrackerAddEditVirtualBoundaryNameViewModel): Boolean {
            // An empty name always disables save, even in edit mode.
            return if (name.isNotEmpty()) {
                if ((!model.state.value.isFromEdit) || (model.state.value.isFromEdit && model.isNameChanged) || (model.state.value.isFromEdit && model.isRadiusChanged))
                    true
                else false
            } else false
        }
    }
}
