/*
 * Backs the tracker virtual boundary list screen. onEvent turns add, edit and back events into
 * navigation calls, and getBoundaryList loads the boundaries through ConnectTrackerVBInteractor.
 * On edit, the chosen Geofences is first converted to TrackerVBData and stored in the interactor,
 * and only then does the screen navigate. Loaded items live in the boundaries snapshot list, while
 * flags such as firstTimeLoading and isOwnVBListEmpty change only through the reducer objects in
 * this package, each a (TrackerVBState) -> TrackerVBState passed to updateState. Failures are
 * logged, and most of them are also shown as a black snackbar.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import android.app.Application
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.R
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerVBData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.GetTrackerVBListResponse
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TrackerVBViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val connectVBInteractor: ConnectTrackerVBInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService
) : BaseViewModel<TrackerVBEvent, TrackerVBState>(mAnalyticsHelper) {

    /**
     * Starts empty and is not assigned in this class; TrackerVBViewModelUnpackArgBundle21 copies
     * whatever it holds into trackerName when invoked.
     */
    var selectedBoundary: String = ""

    /**
     * The arguments are positional, so their order must follow TrackerVBState's constructor. This
     * empty SnapshotStateList is a separate instance from boundaries.
     */
    override fun createInitialState() =
        TrackerVBState(false, false, null, SnapshotStateList(), false, false, false, false, null)

    /**
     * Only the three events below act; any other TrackerVBEvent falls to the empty else branch and
     * is ignored.
     */
    override fun onEvent(event: TrackerVBEvent) {
        when (event) {
            is TrackerVBEvent.OnAddVirtualBoundaryClicked -> {
                // Adds pass TRACKER_ADD_VB as ENTER_FROM and go to the radius screen, while edits
                // go to the name screen with TRACKER_EDIT_VB.
                val route = "tracker_add_virtual_boundary_radius?ENTER_FROM=" + "TRACKER_ADD_VB"
                navigationManager.navigateToRoute(route)
            }

            is TrackerVBEvent.OnEditVirtualBoundaryClicked -> {
                // The name screen reads the chosen boundary from the shared interactor.
                val boundary = event.virtualBoundary
                // The same point feeds LatLng as (latitude, longitude) and Coordinate as
                // (longitude, latitude); each constructor keeps its own argument order.
                val point = boundary.geofence.point
                // The arguments are positional, so their order must follow TrackerVBData's
                // constructor. Only the first device id is kept, and an empty deviceIds list gives
                // an empty string. placeDisplayZoomLevel is text, so "15" becomes 15.0, while a
                // missing or non-numeric value becomes null.
                connectVBInteractor.selectedVirtualBoundary = TrackerVBData(
                    boundary.id, boundary.deviceIds.firstOrNull().orEmpty(), boundary.name, boundary.placeName,
                    boundary.placeDescription, LatLng(point.latitude, point.longitude), boundary.geofence.radius,
                    boundary.placeDisplayZoomLevel?.toDoubleOrNull(), false, boundary.edgeGeofenceDetectionConfig,
                    false, boundary.edgeGeofenceDetectionConfig?.recurringSchedule,
                    GeofenceData(null, Coordinate(point.longitude, point.latitude), boundary.geofence.radius, Shape.valueOf(boundary.geofence.shape))
                )
                // selectedVirtualBoundary is assigned before this navigation, so the data is in
                // place when the name screen opens.
                val route = "tracker_add_virtual_boundary_name?ENTER_FROM=" + "TRACKER_EDIT_VB"
                navigationManager.navigateToRoute(route)
            }

            is TrackerVBEvent.NavigateBack -> {
                // Goes to the navigation root rather than popping a single screen.
                navigationManager.navigateToRoot()
            }

            else -> {}
        }
    }

    /**
     * Runs in viewModelScope, so the request is cancelled along with the view model. Each
     * successful call replaces the list contents rather than appending to them.
     */
    fun getBoundaryList() {
        viewModelScope.launch {
            // firstTimeLoading is raised before the suspending call and cleared right after it,
            // ahead of the result branches, so the loader is already off when an error snackbar
            // follows.
            updateState(TrackerVBViewModelStartLoading1)
            val response = connectVBInteractor.getAllVBListByDeviceId()
            updateState(TrackerVBViewModelStopLoading1)
            when (response) {
                is NetworkResult.Success -> {
                    // The payload is cast to a nullable GetTrackerVBListResponse. A null body
                    // skips both the list update and the state change.
                    val responseBody = response.response.data as GetTrackerVBListResponse?
                    Timber.d(" get Tracker VB List API Response ***** -> ${responseBody}")
                    responseBody?.let {
                        // Clearing and refilling the same SnapshotStateList instance lets
                        // observers of boundaries see the new items. An empty geofences list
                        // empties it.
                        boundaries.clear()
                        boundaries.addAll(it.geofences)
                    }
                    // Only a non-empty list changes the state; otherwise it is left as it is
                    if (responseBody != null && !responseBody.geofences.isNullOrEmpty()) {
                        // Sets isOwnVBListEmpty to false and isSharedTrackerAvailable to true
                        // together.
                        updateState(TrackerVBViewModelGetBoundaryList12)
                    }
                }

                is NetworkResult.ApiError -> {
                    Timber.d("get Tracker VB List API Response ***** -> ${response.toString()}")
                    // The code is compared as the string "401", and for it a generic localized
                    // message replaces the server's text.
                    if (response.error?.code == "401") {
                        showSnackBar(
                            languageService.getFormattedString(R.string.something_went_wrong_error_description),
                            R.drawable.ic_warning, languageService.getFormattedString(R.string.ok_string)
                        )
                    } else {
                        // Other API errors show the server message only when it is non-null;
                        // otherwise nothing is shown.
                        response.error?.message?.let {
                            showSnackBar(it,R.drawable.ic_warning, languageService.getFormattedString(R.string.ok_string))
                        }
                    }
                }

                is NetworkResult.NetworkError -> {
                    // Network errors are only logged, with no snackbar.
                    Timber.d("get Tracker VB List API Response ***** -> ${response.toString()}")
                }
                is NetworkResult.UnknownError -> {
                    Timber.d("get Tracker VB List API Response ***** -> ${response.toString()}")
                    // Unknown errors always show the generic message.
                    showSnackBar(
                        languageService.getFormattedString(R.string.something_went_wrong_error_description),
                        R.drawable.ic_warning, languageService.getFormattedString(R.string.ok_string)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Declared after getBoundaryList, but property initializers run during construction, so it
     * exists before any call.
     */
    val boundaries = SnapshotStateList<Geofences>()

    /**
     * All snackbars from this screen are type 1 and use the same colours. icon_id may be null.
     */
    private fun showSnackBar(message: String, icon_id: Int?, actionLabel: String) {
        snackBarDelegate.showSnackBar(
            message = message,
            snackBarType = 1,
            leftIconRes = icon_id,
            actionLabel = actionLabel,
            backgroundColor = Color.Black,
            contentColor = Color.White,
            actionLabelColor = Color.White
        )
    }
}
