/*
 * Drives the kids-watch virtual boundaries screen by turning UI events into navigation, network
 * calls and analytics, and by publishing the results through the screen state of the base view
 * model. Loading the list and toggling pause run on the IO dispatcher, and their outcomes are
 * written back with updateState. Tapping a boundary first fills the shared interactor with the
 * selected geofence and a VBData built from it, then opens the edit route. Successful create and
 * update calls reset the sync-up preference. Every failure path ends in the error snackbar helper,
 * which both shows a message and records analytics.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen

import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.KWConnectVirtualBoundaryInteractor
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.VBData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.GetKWVirtualBoundaryListResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the device id, things id and boundary list in the base view model's state, and uses the
 * injected interactor to hand data to the add and edit screens.
 */
@HiltViewModel
class KWVirtualBoundariesViewModel @Inject constructor(
    private val application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    private val interactor: KWConnectVirtualBoundaryInteractor,
    private val navigationManager: NavigationManager,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    private val savedStateHandle: SavedStateHandle,
    private val mEnvironment: IEnvironment,
    private val standardDispatchers: StandardDispatchers,
    private val syncUpPreference: ISyncUpPreference
) : BaseViewModel<KWVirtualBoundariesEvent, KWVirtualBoundariesScreenState>(mAnalyticsHelper) {
    /**
     * The first positional value is loading, so the screen starts loading until a list request
     * finishes. The second flag, used for pending pause and resume, starts false, and the list
     * starts as an empty snapshot list.
     */
    override fun createInitialState() = KWVirtualBoundariesScreenState(
        true,
        false,
        SnapshotStateList(),
        null,
        false,
        "",
        null,
        "",
        false
    )

    /**
     * Dispatches each screen event, and only list loading and boundary updates are moved onto
     * Dispatchers.IO.
     */
    override fun onEvent(event: KWVirtualBoundariesEvent) {
        when (event) {
            is KWVirtualBoundariesEvent.OnAddVirtualBoundaryClicked -> {
                // The device id from the event is embedded in the route, so the add flow does not
                // read it from this view model's state.
                navigationManager.navigateToRoute("kids_watch_add_virtual_boundary_radius/ADD_NEW_PLACES/${event.deviceId}")
            }

            is KWVirtualBoundariesEvent.OnItemVirtualBoundaryClicked -> {
                // A click is ignored until setDeviceId has stored a non-empty id, because the edit
                // route and VBData both take the device id from state.
                if (state.value.deviceId.isNullOrEmpty().not()) {
                    val placesData = event.geofence
                    val thingsId = state.value.thingsId
                    Timber.d("%%% placesData?.address = ${placesData.placeDescription}")
                    // Runs on viewModelScope's default dispatcher, because reverse geocoding
                    // inside the call takes its own dispatchers.
                    viewModelScope.launch { storeVirtualBoundaryData(placesData, thingsId) }
                }
            }

            is KWVirtualBoundariesEvent.GetKidsWatchVirtualBoundaryList -> {
                viewModelScope.launch(Dispatchers.IO) {
                    loadVirtualBoundaries(event.deviceId)
                }
            }

            is KWVirtualBoundariesEvent.OnItemVirtualBoundaryPausedOrUnPaused -> {
                viewModelScope.launch(Dispatchers.IO) { updateVirtualBoundary(event.geofence) }
            }

            is KWVirtualBoundariesEvent.GetDeviceIdAndThingsId -> {
                // Keeps the current device id and entry source but clears thingsId to null.
                updateState {
                    it.copy(
                        deviceId = state.value.deviceId,
                        enterFrom = state.value.enterFrom,
                        thingsId = null
                    )
                }
            }

            is KWVirtualBoundariesEvent.OnAnalyticsEvent -> {
                // The event's extra attributes are added after the defaults, so putAll overwrites
                // on shared keys. For example, an attribute "channel" to "Kids" replaces
                // "Connect".
                val analyticsMap =
                    hashMapOf<String, Any?>(
                        "action" to event.action,
                        "label" to event.label,
                        "channel" to "Connect",
                        "screen_name" to "Virtual Boundaries",
                    ).also { map -> event.attributes?.let { map.putAll(it) } }
                trackEvent(
                    firebaseScreenName = "Virtual Boundaries",
                    firebaseEventName = "Event Attribute",
                    eventAction = event.eventAction,
                    attributes = analyticsMap,
                )
            }

            is KWVirtualBoundariesEvent.onParseArgument -> {
                // Only a saved-state flag of exactly true triggers parseArgs, so a missing or
                // false "isFromAddVB" leaves the state unchanged.
                when {
                    savedStateHandle.get<Boolean?>("isFromAddVB") == true -> parseArgs(
                        args = null
                    )

                    else -> {}
                }
            }
        }
    }


    /**
     * Maps the screen's analytics terms onto the base trackEvent: the screen name becomes the
     * category, the event name the action, and the event action the name.
     */
    private fun trackEvent(
        firebaseScreenName: String,
        firebaseEventName: String,
        eventAction: String,
        attributes: Map<String, Any?>,
    ) = trackEvent(category = firebaseScreenName, action = firebaseEventName, name = eventAction, props = attributes)

    /**
     * Public setter. OnItemVirtualBoundaryClicked and storeVirtualBoundaryData depend on the id it
     * stores.
     */
    fun setDeviceId(deviceID: String) {
        updateState { it.copy(deviceId = deviceID) }
    }

    /**
     * Public setter for the things id, which storeVirtualBoundaryData copies into the interactor's
     * selectedId.
     */
    fun setThingId(thingId: String) {
        updateState { it.copy(thingsId = thingId) }
    }

    /**
     * isRefreshList is read from the saved-state handle, with a default of false. Reached from
     * onParseArgument only when the flag is true, so it then sets isRefreshList to true.
     */
    private fun parseArgs(args: Bundle?) {
        updateState {
            Timber.d("Args Value", args?.getBoolean("isFromAddVB"))
            it.copy(isRefreshList = savedStateHandle.get<Boolean>("isFromAddVB") ?: false)
        }
    }


    /**
     * Whatever the outcome, loading ends and the list is cleared to null. Only success resets the
     * sync-up preference.
     */
    private suspend fun createKidsWatchVirtualBoundary(
        addVbRequest: AddVirtualBoundaryRequest
    ) {
        when (val result = interactor.createKidsWatchVirtualBoundary(addVbRequest)) {
            is NetworkResult.Success -> {
                syncUpPreference.resetState()
                updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
            }

            is NetworkResult.ApiError -> {
                updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
                // Shows the server's error message when there is one. showErrorSnackBar falls back
                // to the translated error title when it is null.
                showErrorSnackBar(message = result.error?.message)
            }

            is NetworkResult.NetworkError -> {
                updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
                showErrorSnackBar(message = result.error?.message)
            }

            is NetworkResult.UnknownError -> {
                updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
                showErrorSnackBar(message = result.throwable?.message)
            }

            else -> updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
        }
    }

    /**
     * The interactor result is cast to the list response type before matching on it. All
     * non-success outcomes clear the list to null.
     */
    private suspend fun loadVirtualBoundaries(deviceId: String) {
        when (val result: NetworkResult<BaseResponse<GetKWVirtualBoundaryListResponse>> =
            interactor.getKidsWatchVirtualBoundaryList(deviceId) as NetworkResult<BaseResponse<GetKWVirtualBoundaryListResponse>>) {
            is NetworkResult.Success -> {
                // When the data or its geofences are missing, the list becomes null rather than
                // empty.
                val geofences = result.response.data?.geofences
                Timber.d("###%%% ${geofences}")
                updateState {
                    it.copy(
                        loading = false,
                        kwVirtualBoundariesList = geofences?.toMutableStateList()
                    )
                }
            }

            is NetworkResult.ApiError -> {
                updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
                showErrorSnackBar(message = result.error?.message)
            }

            is NetworkResult.NetworkError -> {
                // Unlike the API and unknown error cases, a network error only clears the list and
                // shows no snackbar.
                updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
            }

            is NetworkResult.UnknownError -> {
                updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
                showErrorSnackBar(message = result.throwable?.message)
            }

            else -> updateState { it.copy(loading = false, kwVirtualBoundariesList = null) }
        }
    }

    /**
     * Sends the geofence as given, then reports success or failure and clears the pending flag on
     * both paths.
     */
    private suspend fun updateVirtualBoundary(geofence: GeofenceResponse) {
        // The second state flag marks a pending pause/resume request
        updateState { it.copy(it.loading, true) }
        val id = geofence.id
        when (val result = interactor.updateKidsWatchVirtualBoundary(id, geofence)) {
            is NetworkResult.Success -> {
                // Only a successful update resets the sync-up preference.
                syncUpPreference.resetState()
                // When active is true, the pause message is shown and the click is tracked as
                // "disable". Otherwise the resume message is shown and the click is tracked as
                // "enable". Both messages are formatted with the geofence name.
                val body = if (geofence.active) {
                    languageService.getTranslationWithArgs(
                        id = R.string.kids_watch_pause_virtual_boundary,
                        geofence.name
                    ).toString()
                        .also {
                            trackToggleClick("disable")
                        }
                } else {
                    languageService.getTranslationWithArgs(
                        id = R.string.kids_watch_resume_virtual_boundary,
                        geofence.name
                    ).toString()
                        .also {
                            trackToggleClick("enable")
                        }
                }
                snackBarDelegate.showSnackBar(
                    message = body,
                    additionalBottomPadding = TWValues.spacing.default,
                    maxLines = 1,
                    iconRes = R.drawable.ic_checkmark_circle_16,
                    snackBarType = 0,
                    actionText = languageService.getFormattedString(R.string.close)
                )
                // Clears the pending pause/resume flag that was set before the request.
                updateState { it.copy(it.loading, false) }
            }

            is NetworkResult.ApiError -> {
                // Every failure type goes through handleUpdateVbFailure, which shows the generic
                // error message instead of the server message.
                handleUpdateVbFailure()
            }

            is NetworkResult.NetworkError -> {
                handleUpdateVbFailure()
            }

            is NetworkResult.UnknownError -> {
                handleUpdateVbFailure()
            }

            else -> handleUpdateVbFailure()
        }
    }

    /**
     * Builds the edit-screen data from the tapped geofence, stores it in the interactor, and only
     * then navigates. The route carries just the device id.
     */
    private suspend fun storeVirtualBoundaryData(
        placesData: GeofenceResponse,
        thingId: String?,
    ) {
        // When a place description exists, address is left as an empty string and no geocoding
        // runs.
        val address = if (placesData.placeDescription.isNullOrEmpty().not()) {
            Timber.d("%%% placesData?.address = ${placesData.placeDescription}")
            ""
        } else {
            // Only the first coordinate is used, and any missing geometry or coordinate yields
            // null.
            val latitude = placesData.geofence.geometry?.coordinates?.get(0)?.latitude
            val longitude = placesData.geofence.geometry?.coordinates?.get(0)?.longitude
            // Reverse geocodes only when both parts are present. If either is null, or geocoding
            // returns null, address becomes "".
            val newAddress = if (latitude != null && longitude != null) {
                GeocoderUtil.getLocationAddress(
                    context = application.applicationContext,
                    latitude = latitude,
                    longitude = longitude,
                    completeAddress = true,
                    dispatchers = standardDispatchers
                )
            } else {
                null
            }
            newAddress?.toString() ?: ""
        }
        val edgeGeofenceDetectionConfig = placesData.edgeGeofenceDetectionConfig
        Timber.d("%%% placesData?.isSilentMode = ${edgeGeofenceDetectionConfig?.insideGeofenceEnablesSilentMode}")
        Timber.d("%%% placesData?.address = ${edgeGeofenceDetectionConfig?.recurringSchedule}")

        // Stores the whole geofence response in the interactor alongside the VBData built below.
        placesData.let { interactor.setGeofenceResponse(it) }
        interactor.boundaryData =
            VBData(
                id = placesData.id,
                deviceId = state.value.deviceId ?: "",
                name = placesData.name,
                placeName = placesData.placeName,
                address = address,
                latLng = placesData.geofence.geometry?.coordinates?.get(0)?.let {
                    // Each missing component defaults to 0.0 on its own. For example, a latitude
                    // of 12.5 with a null longitude gives LatLng(12.5, 0.0), and a missing
                    // coordinate gives LatLng(0.0, 0.0).
                    LatLng(
                        it.latitude?.toDouble() ?: 0.0,
                        it.longitude?.toDouble() ?: 0.0
                    )
                } ?: LatLng(0.0, 0.0),
                radius = placesData.geofence.radius?.toDouble() ?: 0.0,
                zoomLevel = placesData.placeDisplayZoomLevel,
                isEnabledForMember = false,
                edgeGeofenceDetectionConfig = edgeGeofenceDetectionConfig,
                isSilentMode = edgeGeofenceDetectionConfig?.insideGeofenceEnablesSilentMode ?: false,
                recurringSchedule = placesData.edgeGeofenceDetectionConfig?.recurringSchedule,
                geofence = placesData.geofence,
                placeDescription = placesData.placeDescription
            )
        // selectedId is overwritten only when a thingId exists, so a null thingId leaves the
        // previous value in the interactor.
        thingId?.let { interactor.selectedId = it }
        // Uses the device id from state, which the click guard has already checked is non-empty.
        navigationManager.navigateToRoute("kids_watch_add_virtual_boundary_name/EDIT_PLACES_RADIUS/${state.value.deviceId}")
    }

    /**
     * Records a pause or resume toggle. The description attribute carries "disable" or "enable" as
     * passed by updateVirtualBoundary.
     */
    fun trackToggleClick(action: String) {
        trackEvent(
            firebaseScreenName = "Virtual Boundaries",
            firebaseEventName = "Event Attribute",
            eventAction = "Virtual Boundaries Activity List",
            attributes = hashMapOf(
                "action" to "Toggle Click",
                "label" to "Virtual Boundary",
                "channel" to "Connect",
                "screen_name" to "Virtual Boundaries",
                "description" to action,
                "sub_section" to "KIDS",
                "click_to_action" to "1",
                "event_version" to 2
            )
        )
    }

    /**
     * Shows the generic error snackbar, logs a "Something Went Wrong" screen event, and clears the
     * pending pause/resume flag so the toggle is no longer marked as waiting.
     */
    private fun handleUpdateVbFailure() {
        showErrorSnackBar()
        trackEvent(
            firebaseScreenName = "Virtual Boundaries",
            firebaseEventName = "Event Attribute",
            eventAction = "Something Went Wrong Try Again",
            attributes = hashMapOf(
                "action" to "Screen",
                "label" to "Something Went Wrong",
                "channel" to "KIDS",
                "screen_name" to "Something Went Wrong",
            )
        )
        updateState { it.copy(it.loading, false) }
    }

    /**
     * When message is null, the translated error title is shown. The close action records a
     * separate analytics event only when the user taps it.
     */
    fun showErrorSnackBar(message: String? = null) {
        snackBarDelegate.showSnackBar(
            message = message ?: languageService.getFormattedString(R.string.connectTech_error_title),
            additionalBottomPadding = TWValues.spacing.default,
            maxLines = 1,
            iconRes = R.drawable.ic_error_circle_16,
            snackBarType = 2,
            actionText = languageService.getFormattedString(R.string.close),
            onActionClick = {
                trackEvent(
                    firebaseScreenName = "Virtual Boundaries",
                    firebaseEventName = "Event Attribute",
                    eventAction = "Something Went Wrong Close",
                    attributes = hashMapOf(
                        "action" to "Button Click",
                        "label" to "Something Went Wrong",
                        "channel" to "KIDS",
                        "screen_name" to "Something Went Wrong",
                    )
                )
            }
        )

    }
}
