/*
 * Backs the screen where a kids-watch virtual boundary is named, given an optional silent-mode
 * schedule (start time, end time, weekdays), and then created, updated or deleted. loadInitialData
 * copies the boundary chosen on the earlier screen from the interactor's boundaryData into vbData
 * and fills the screen state. UI actions then arrive through onEvent, which changes vbData, the
 * change flags and the screen state, the last always through updateState and the reducer wrappers
 * near the end of the class. Save builds either an update body (edit mode, mostly copied from the
 * interactor's cached GeofenceResponse) or a create request and runs it in a coroutine. Each
 * network helper then stops loading and either shows an error snackbar or navigates away.
 * loadInitialData must run first, because with a null vbData save does nothing.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.ui.text.input.TextFieldValue
import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.KWConnectVirtualBoundaryInteractor
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.VBData
import com.meldalio.tworld.connect.utils.TimeStamp
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.GeofenceX
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.Point
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies every dependency. savedStateHandle carries the "device_id" and "ENTER_FROM"
 * navigation arguments, which getDeviceId and loadInitialData read.
 */
@HiltViewModel
class KwAddEditVirtualBoundaryNameViewModel @Inject constructor(
    application: Application?,
    val virtualBoundaryInteractor: KWConnectVirtualBoundaryInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    mAnalyticsHelper: IAnalyticsHelper,
    private val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val syncUpPreference: ISyncUpPreference
) : BaseViewModel<KwAddEditVirtualBoundaryNameEvent, KwAddEditVirtualBoundaryNameScreenState>(
    mAnalyticsHelper
) {

    /**
     * Holds the boundary being named, set in loadInitialData. While it is null, save, silent-mode
     * and name updates skip every vbData step, and isFormValid treats silent mode as neither on
     * nor off.
     */
    var vbData: VBData? = null
    /**
     * Set to true only in loadInitialData, when the interactor reports a pending radius or
     * location update. It is one of the three flags that make an edit savable in isFormValid.
     */
    var hasLocationChanged: Boolean = false
    /**
     * Set by time, weekday and name edits and never reset in this class, so once true it stays
     * true for the life of the view model.
     */
    var hasChanges: Boolean = false
    /**
     * Set on every UpdateSilentMode event, even when the toggle is turned back to its first value.
     */
    var hasSilentModeChanged: Boolean = false
    /**
     * Starts from a default state. loadInitialData later fills in the edit mode, device id and
     * place fields.
     */
    override fun createInitialState(): KwAddEditVirtualBoundaryNameScreenState {
        return KwAddEditVirtualBoundaryNameScreenState()
    }

    /**
     * Only an empty name triggers a state update. A non-empty name leaves the state exactly as it
     * was.
     */
    fun validateBoundaryName() {
        if (currentState.boundaryName.text.isEmpty()) {
            updateState { checkBoundaryNameEntered() }
        }
    }

    /**
     * Runs only while the edge-detection config is enabled. Otherwise the schedule is not checked
     * at all and the state is left alone.
     */
    fun validateActiveTimeDuration() {
        if (currentState.edgeGeofenceDetectionConfig?.enabled == true) {
            // A missing start or end time takes the first reducer. Equal times take the second,
            // the same one used for a window that is too long.
            if (currentState.selectedStartTime.isEmpty() || currentState.selectedEndTime.isEmpty()) {
                updateState { checkVBActiveTimeDurationOne() }
            } else if (currentState.selectedStartTime == currentState.selectedEndTime) {
                updateState { checkVBActiveTimeDurationTwo() }
            } else {
                val startTime = currentState.selectedStartTime
                val endTime = currentState.selectedEndTime
                // The active time window may last at most 8 hours
                val isValidDuration = try {
                    val sdf = TimeStamp.timeOnlyFormat
                    val start = sdf.parse(startTime)
                    val end = sdf.parse(endTime)
                    // A null parse result or any thrown exception counts as an invalid duration,
                    // and the exception is logged.
                    start != null && end != null &&
                        (end.time - start.time).let { if (it < 0) it + 86400000L else it } <= 28800000L
                } catch (e: Exception) {
                    Timber.e(e)
                    false
                }
                if (isValidDuration) {
                    updateState { checkVBActiveTimeDurationThree() }
                } else {
                    updateState { checkVBActiveTimeDurationTwo() }
                }
            }
        }
    }

    val emptyText = ""

    /**
     * Set in loadInitialData to the boundary name as it was loaded, or an empty string when the
     * name is null.
     */
    var cachedText = ""

    /**
     * Sends one analytics event under the fixed "Virtual Boundaries" category. eventAction becomes
     * the event name, and the other values become properties.
     */
    private fun sendAnalyticsEvent(
        eventAction: String, action: String,
        label: String, screenName: String,
        attributes: HashMap<*, *>
    ) {
        val eventName = hashMapOf(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to screenName
        )
        // Each attribute key and value is turned into a string, and a null value becomes the text
        // "null". An attribute with the same key as a fixed entry, such as "action", overwrites
        // that entry.
        eventName.putAll(attributes.map { it.key.toString() to it.value.toString() })

        trackEvent(
            category = "Virtual Boundaries",
            action = "Event Attribute",
            name = eventAction,
            props = eventName
        )
    }

    /**
     * Handles each UI event. Most branches only swap in a new state through a reducer, while save,
     * delete and radius edit also start network calls or navigation.
     */
    override fun onEvent(event: KwAddEditVirtualBoundaryNameEvent) {
        when (event) {

            is KwAddEditVirtualBoundaryNameEvent.OnBackPressed -> {
                // Passes back handling to the activity's dispatcher, so any registered back
                // callbacks run before the default behaviour.
                event.activity.onBackPressedDispatcher.onBackPressed()
            }
            is KwAddEditVirtualBoundaryNameEvent.OnCancelPressed -> {
                 // The state is updated first, then navigation to the root happens in a coroutine.
                 updateState { onEventCancel() }
                    viewModelScope.launch {
                        onEventCancelPressed()
                    }

            }
            is KwAddEditVirtualBoundaryNameEvent.OnDeleteButtonClicked -> {
                // The delete request uses only vbData's id and runs on the IO dispatcher. Nothing
                // is sent when vbData is null or its id is empty, though the delete reducer has
                // already run.
                updateState { onEventDelete() }
                val data = vbData
                if (data != null && data.id.isNotEmpty()) {
                    val id = currentState.boundaryName.annotatedString.text
                    viewModelScope.launch(Dispatchers.IO) {
                        deletePlace(data, id)
                    }
                }
            }
            is KwAddEditVirtualBoundaryNameEvent.OnEditRadiusClicked -> {

                // Hands the current vbData to the interactor so the radius screen can read it. The
                // route carries the edit mode and the device id from the event's UI state.
                virtualBoundaryInteractor.boundaryData = vbData
                var route = "kids_watch_add_virtual_boundary_radius/EDIT_PLACES_RADIUS/"
                route += event.uiState.deviceId
                navigationManager.navigateToRoute(route)
            }
            is KwAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked -> {
                // Saving first checks the weekday rule. Only an OK result goes on to the time
                // calculation and the network request.
                val boundaryDayForm = currentState
                val validationState =
                    if (boundaryDayForm.isSilentMode && boundaryDayForm.selectedWeekDaysList.isEmpty()) {
                        KwAddEditVirtualBoundaryNameScreenState.ValidationState.NO_WEEKDAY_SELECTED
                    } else {
                        KwAddEditVirtualBoundaryNameScreenState.ValidationState.OK
                    }
                updateState { validatedForDaysSelection(validationState) }
                if (validationState == KwAddEditVirtualBoundaryNameScreenState.ValidationState.OK) {
                    // Runs the save reducer before anything is sent, so the state it produces is
                    // what the later showTimeDurationError check reads.
                    updateState { onEventSave() }
                    // Stores the window length in seconds, using the same midnight wrap as
                    // validateActiveTimeDuration. Example: 22:00 to 02:00 gives 14,400. The value
                    // is written directly on the current state object, not by publishing a copy.
                    if (state.value.edgeGeofenceDetectionConfig?.enabled == true) {
                        val sdf = TimeStamp.timeOnlyFormat

                        val start = sdf.parse(state.value.selectedStartTime)
                        val end = sdf.parse(state.value.selectedEndTime)
                        if (start != null && end != null) {
                            val diffMs = (end.time - start.time).let { if (it < 0) it + 86400000L else it } // ms
                            state.value.timeDifference = (diffMs / 1000).toInt()
                        }
                    }


                    // Edit mode updates the existing boundary, and any other entry point creates a
                    // new one. Both need a non-null vbData, a non-empty name field and no
                    // time-duration error.
                    if (state.value.isFromEdit) {
                        vbData?.let {
                            val id = currentState.boundaryName.annotatedString.text
                            if (id.isNotEmpty()) {
                                // When the duration error is set, no request is sent and loading
                                // is never started.
                                if (!state.value.showTimeDurationError) {
                                    updateState { startLoading() }

                                    // The schedule is sent only while edge detection is enabled.
                                    // Otherwise the field is sent as null.
                                    val edgeConfig =
                                        if (currentState.edgeGeofenceDetectionConfig?.enabled == true) {
                                            currentState.buildEdgeGeofenceDetectionConfig()
                                        } else {
                                            null
                                        }

                                    // Point is built latitude first, and Coordinate is called with
                                    // longitude first. Keep these argument orders when changing
                                    // either call.
                                    val centrePoint = it.latLng
                                    val point = Point(centrePoint.latitude, centrePoint.longitude)
                                    val centreCoordinate = Coordinate(point.longitude, point.latitude)
                                    val radius = it.radius
                                    // The boundary is always sent as a circle around the vbData
                                    // centre with its radius, and with no geometry.
                                    val geoFencePlaces = GeofenceData(geometry= null,
                                    point= centreCoordinate,
                                    radius= radius,
                                    shape= Shape.CIRCLE)

                                    // Only the name, shape, edge config and modification time come
                                    // from this screen. Every other field is copied from the
                                    // interactor's cached response, so that cache must hold the
                                    // boundary being edited. The name is sent as the config name,
                                    // and the boundary is always re-sent as active.
                                    val updateGeoFenceData = GeofenceResponse(
                                        id = it.id,
                                        name = id,
                                        product = Product.KIDSWATCH,
                                        userId = virtualBoundaryInteractor.getGeofenceResponse().userId,
                                        partnerId = virtualBoundaryInteractor.getGeofenceResponse().partnerId,
                                        status = virtualBoundaryInteractor.getGeofenceResponse().status,
                                        geofence = geoFencePlaces,
                                        deviceIds = virtualBoundaryInteractor.getGeofenceResponse().deviceIds,
                                        allThings = virtualBoundaryInteractor.getGeofenceResponse().allThings,
                                        thingIds = virtualBoundaryInteractor.getGeofenceResponse().thingIds,
                                        timeZone = virtualBoundaryInteractor.getGeofenceResponse().timeZone,
                                        deviceGeofenceStates = virtualBoundaryInteractor.getGeofenceResponse().deviceGeofenceStates,
                                        deviceGeofenceStatesInfo = virtualBoundaryInteractor.getGeofenceResponse().deviceGeofenceStatesInfo,
                                        placeDisplayZoomLevel = virtualBoundaryInteractor.getGeofenceResponse().placeDisplayZoomLevel,
                                        placeName = virtualBoundaryInteractor.getGeofenceResponse().placeName,
                                        placeDescription = virtualBoundaryInteractor.getGeofenceResponse().placeDescription,
                                        edgeGeofenceDetectionConfig = edgeConfig,
                                        createdDateTime = virtualBoundaryInteractor.getGeofenceResponse().createdDateTime,
                                        modifiedDateTime = Calendar.getInstance().time,
                                        active = true
                                    )
                                    // The update runs on the IO dispatcher. updateVirtualBoundary
                                    // then stops loading and navigates or shows an error.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        updateVirtualBoundary(updateGeoFenceData)
                                    }

                                }
                            }
                        }
                    } else {
                        // The create path binds the new boundary to the device id from saved
                        // state.
                        vbData?.let {
                            val id = currentState.boundaryName.annotatedString.text
                            if (id.isNotEmpty()) {
                                if (!state.value.showTimeDurationError) {
                                    updateState { startLoading() }

                                    // The list has exactly one entry, which is an empty string
                                    // when "device_id" is absent.
                                    val deviceIds = listOf<String>(getDeviceId())
                                    val edgeConfig =
                                        if (currentState.edgeGeofenceDetectionConfig?.enabled == true) {
                                            currentState.buildEdgeGeofenceDetectionConfig()
                                        } else {
                                            null
                                        }

                                    // A new boundary asks the server to generate its config id. It
                                    // is bound to the single device id from saved state, and
                                    // the request's name carries the vbData name.
                                    val virtualBoundaryData = AddVirtualBoundaryRequest(
                                        active = true,
                                        deviceIds = deviceIds,
                                        edgeGeofenceDetectionConfig = edgeConfig,
                                        geofence = GeofenceX(
                                            null,
                                            Point(it.latLng.latitude, it.latLng.longitude), it.radius, "CIRCLE"
                                        ),
                                        name = it.name.toString(),
                                        status = "ACTIVE",
                                        placeDescription = it.placeDescription
                                    )

                                    Timber.d("#### addVirtualBoundary Request --> $virtualBoundaryData")

                                    // Unlike update and delete, create is launched on
                                    // viewModelScope's default dispatcher.
                                    viewModelScope.launch{
                                        addVb(
                                            addBoundaryRequest = virtualBoundaryData,
                                            placename = id
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is KwAddEditVirtualBoundaryNameEvent.OnSelectedEndTimeClicked -> {
                // Only marks which time picker was opened. The chosen time arrives later through
                // OnSelectedEndTime or OnSelectedStartTime.
                updateState { onEventEndTimeClicked() }
            }
            is KwAddEditVirtualBoundaryNameEvent.OnSelectStartTimeClicked -> {
                updateState { onEventStartTimeClicked() }
            }
            is KwAddEditVirtualBoundaryNameEvent.OnSelectedEndTime -> {
                // Two reducers run in order. The first stores the chosen time and the second
                // re-checks the form against that new state, so swapping them would validate the
                // old time.
                hasChanges = true
                updateState { onEventSelectedEndTime(event) }
                updateState {
                    onEventEndTimeUpdated()
                }
            }
            is KwAddEditVirtualBoundaryNameEvent.OnSelectedStartTime -> {
                // Same order as for the end time: store the start time, then run the validating
                // reducer that receives the view model.
                hasChanges = true
                updateState { onEventSelectedStartTime(event) }
                updateState {
                    onEventStartTimeUpdated()
                }
            }
            is KwAddEditVirtualBoundaryNameEvent.OnDaySelected -> {
                // The weekday list is toggled in place, so a second tap on the same day removes
                // it. updateState then publishes the change.
                with(currentState) {
                    if (selectedWeekDaysList.contains(event.selectedDay)) {
                        selectedWeekDaysList.remove(event.selectedDay)
                    } else {
                        selectedWeekDaysList.add(event.selectedDay)
                    }
                    // Any toggle counts as a change, including removing a day that was just added.
                    hasChanges = true

                    updateState {
                        onEventDaysUpdated()
                    }
                }
            }
            is KwAddEditVirtualBoundaryNameEvent.UpdateSilentMode -> {
                // Turning silent mode on builds a fresh edge config from the current state and
                // forces it enabled. Turning it off drops the config from vbData entirely.
                val isSilentMode = event.silentMode
                if (isSilentMode) {
                    vbData?.let {
                        it.edgeGeofenceDetectionConfig = currentState.buildEdgeGeofenceDetectionConfig()
                    }
                    vbData?.let {
                        it.edgeGeofenceDetectionConfig?.enabled = true
                    }

                } else {
                    vbData?.let {
                        it.edgeGeofenceDetectionConfig = null
                    }
                }
                vbData?.let {
                    // vbData's silent flag is set after the config, so isFormValid just below sees
                    // the new mode.
                    it.isSilentMode = isSilentMode
                }
                // The flag is set on every toggle, so in edit mode any silent-mode toggle lets
                // isFormValid pass its change check.
                hasSilentModeChanged= true
                // Validation uses vbData's name, or an empty string when vbData or its name is
                // null, which makes the form invalid.
                val isValid = isFormValid(vbData?.name ?: "")
                updateState { onEventSilentModeUpdated(event,isValid) }
            }
            is KwAddEditVirtualBoundaryNameEvent.DismissTimePicker -> {
                // Closing the picker clears both "clicked" flags as well, so the next selection is
                // not credited to the picker used before.
                updateState { dismissTimePickerUpdate() }
            }
            // Matched without "is" because this event is compared as a single object, not checked
            // as a type.
            KwAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked -> {
                updateState { alertDialogCloseUpdate() }
            }

            is KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent -> {
                // Forwards the event's fields unchanged to sendAnalyticsEvent.
                sendAnalyticsEvent(
                    event.eventAction,
                    event.action,
                    event.label,
                    event.screenName,
                    event.attributes
                )
            }
            is KwAddEditVirtualBoundaryNameEvent.UpdateShowChangesDialogState -> {
                // Passes the event to the reducer that decides whether the unsaved-changes dialog
                // is shown.
                updateState {
                    onEventShowChangesDialog(event)
                }
            }
            is KwAddEditVirtualBoundaryNameEvent.GetGeofenceResponseData -> {
                // Passes the geofence response carried by the event to its reducer to merge into
                // the state.
                updateState {
                    onEventGeofenceResponseData(event = event)
                }
            }
            else -> Unit
        }
    }



    /**
     * Returns an empty string when the "device_id" argument is missing.
     */
    private fun getDeviceId(): String {
        return savedStateHandle.get<String>("device_id") ?: ""
    }

    /**
     * Turns a failed result into an error snackbar. A 401 code shows the generic internal error
     * text instead of the server message. Other API errors show the server message, or nothing
     * when the error or its message is null. Network and unknown errors show the generic text, and
     * any other result shows nothing.
     */
    fun handleNetworkResult(result: NetworkResult<*>) {
        val languageService = languageService
        when (result) {
            is NetworkResult.ApiError -> {
                val error = result.error
                when (error?.code) {
                    "401" -> {
                        showError(languageService.getFormattedString(R.string.internal_error_message))
                        return
                    }

                    else -> {
                        error?.message?.let { showError(it) }
                        return
                    }
                }
            }

            is NetworkResult.NetworkError -> {
                showError(languageService.getFormattedString(R.string.internal_error_message))
                return
            }

            is NetworkResult.UnknownError -> {
                showError(languageService.getFormattedString(R.string.internal_error_message))
                return
            }

            else -> {
                return
            }
        }
    }

    /**
     * Every error uses the error icon, snackbar type 2, and the location-sync-failed text as the
     * action label.
     */
    private fun showError(string: String) {
        showSnackBar(string, R.drawable.ic_error, 2, languageService.getFormattedString(R.string.location_sync_failed_error))
    }

    /**
     * The form is valid only when the name is non-empty, edit mode has at least one change flag
     * set, and silent mode is either off or has both times and at least one weekday. Example: in
     * edit mode with silent mode on, name "School", hasChanges true, times 08:00–15:00 and no
     * weekdays, the result is false. A null vbData makes the silent-mode condition false as well.
     */
    internal fun isFormValid(boundaryName: String): Boolean {
        val isSilentMode = vbData?.isSilentMode
        return boundaryName.isNotEmpty() &&
                (!currentState.isFromEdit || (currentState.isFromEdit && (hasChanges || hasLocationChanged || hasSilentModeChanged))) &&
                (isSilentMode == false || (isSilentMode == true && (
                        currentState.selectedStartTime.isNotBlank()
                                && currentState.selectedEndTime.isNotBlank()
                                && currentState.selectedWeekDaysList.isNotEmpty())))
    }

    /**
     * hasChanges becomes true only when the name differs from vbData's name and is never set back
     * to false. With vbData null the comparison is null against a string, so any name counts as a
     * change.
     */
    fun updateBoundaryName(name: String) {
        val hasNameChanged = vbData?.name != name
        if (hasNameChanged){
            hasChanges= true
        }
        vbData?.let {
            it.name = name
        }
        updateState { updateBoundaryNameUpdate(name) }
    }

    /**
     * Edit mode returns to the root screen. Add mode pops back to the radius route for the current
     * device id.
     */
    internal fun navigateAfterNameSet() {
        if (currentState.isFromEdit) {
            navigationManager.navigateToRoot()
        } else {
            navigationManager.dispatchCommand(
                NavigationBase.popBackstackWithNav(
                    "kids_watch_add_virtual_boundary_radius/ADD_NEW_PLACES/${getDeviceId()}",
                    true,
                    false
                ))
        }
    }

    /**
     * The third parameter is passed as the snackbar type and the fourth as the action label.
     * Colours are fixed to a black background with white text and action label.
     */
    private fun showSnackBar(
        text: String,
        iconId: Int? = -1,
        actionLabelRedForegroundColor: Int,
        closeNetworkResultBottomSheetButtonText: String
    ) {
        snackBarDelegate.showSnackBar(
            message = text,
            leftIconRes = iconId,
            snackBarType = actionLabelRedForegroundColor,
            actionLabel = closeNetworkResultBottomSheetButtonText,
            backgroundColor = Color.Black,
            contentColor = Color.White,
            actionLabelColor = Color.White
        )
    }

    /**
     * Cancel only navigates to the root. The cancel reducer has already run in onEvent.
     */
    private suspend fun onEventCancelPressed() {
        navigationManager.navigateToRoot()
    }

    /**
     * The same pattern is used by update and create: stop loading first, then show a snackbar for
     * an error result or navigate for any other result, success included.
     */
    private suspend fun deletePlace(data: VBData, placeName: String) {
        val result = virtualBoundaryInteractor.deleteKidsWatchVirtualBoundary(data.id)
        stopLoading()
        when (result) {
            is NetworkResult.ApiError, is NetworkResult.NetworkError, is NetworkResult.UnknownError ->
                handleNetworkResult(result)
            else -> navigateAfterNameSet()
        }
    }

    /**
     * Sends the whole body under the response's own id. An error keeps the user on this screen
     * with the snackbar shown.
     */
    private suspend fun updateVirtualBoundary(geofenceResponse: GeofenceResponse) {
        val result = virtualBoundaryInteractor.updateKidsWatchVirtualBoundary(geofenceResponse.id, geofenceResponse)
        stopLoading()
        when (result) {
            is NetworkResult.ApiError, is NetworkResult.NetworkError, is NetworkResult.UnknownError ->
                handleNetworkResult(result)
            else -> navigateAfterNameSet()
        }
    }

    /**
     * placename is not part of the request. The outcome is handled as in deletePlace.
     */
    private suspend fun addVb(addBoundaryRequest: AddVirtualBoundaryRequest, placename: String) {
        val result = virtualBoundaryInteractor.createKidsWatchVirtualBoundary(addBoundaryRequest)
        stopLoading()
        when (result) {
            is NetworkResult.ApiError, is NetworkResult.NetworkError, is NetworkResult.UnknownError ->
                handleNetworkResult(result)
            else -> navigateAfterNameSet()
        }
    }

    /**
     * Each wrapper turns the current state into the next one through a reducer object. Those that
     * take the view model as well can read its fields and methods when building the state.
     */
    internal fun KwAddEditVirtualBoundaryNameScreenState.checkBoundaryNameEntered() = KwAddEditVirtualBoundaryNameViewModelCheckBoundaryNameEntered(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.checkVBActiveTimeDurationOne() = KwAddEditVirtualBoundaryNameViewModelCheckVBActiveTimeDuration1(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.checkVBActiveTimeDurationTwo() = KwAddEditVirtualBoundaryNameViewModelCheckVBActiveTimeDuration2(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.checkVBActiveTimeDurationThree() = KwAddEditVirtualBoundaryNameViewModelCheckVBActiveTimeDuration3(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventDelete() = OnEvent3Reducer(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventCancel() = OnEvent4Reducer(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventStartTimeClicked() = OnEvent5Reducer(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventEndTimeClicked() = OnEvent6Reducer(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventSelectedEndTime(event: KwAddEditVirtualBoundaryNameEvent) = OnEvent7Reducer(event)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventEndTimeUpdated() = OnEvent8Reducer(this@KwAddEditVirtualBoundaryNameViewModel)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventSelectedStartTime(event: KwAddEditVirtualBoundaryNameEvent) = OnEvent9Reducer(event)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventStartTimeUpdated() = OnEventValidateName(this@KwAddEditVirtualBoundaryNameViewModel)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventDaysUpdated() = OnEventValidateNameRetry(this@KwAddEditVirtualBoundaryNameViewModel)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.validatedForDaysSelection(validationState: KwAddEditVirtualBoundaryNameScreenState.ValidationState) =
        KwAddEditVirtualBoundaryNameViewModelValidatedForDaysSelection(validationState)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventSave() = OnEventClearFlags(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.alertDialogCloseUpdate() = OnEventResetState(this)
    /**
     * The only wrapper written inline as a copy. It hides the picker and clears both time-field
     * selections.
     */
    internal fun KwAddEditVirtualBoundaryNameScreenState.dismissTimePickerUpdate() =
        copy(showTimePicker = false, selectedStartTimeClicked = false, selectedEndTimeClicked = false)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventSilentModeUpdated(event: KwAddEditVirtualBoundaryNameEvent, isValid: Boolean) =
        OnEventSilentMode(event, this@KwAddEditVirtualBoundaryNameViewModel, isValid)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventShowChangesDialog(event: KwAddEditVirtualBoundaryNameEvent) = OnEventChangesDialog(event)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.onEventGeofenceResponseData(event: KwAddEditVirtualBoundaryNameEvent) = OnEventGeofenceResponse(event)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.updateBoundaryNameUpdate(name: String) = UpdateBoundaryNameReducer(name, this@KwAddEditVirtualBoundaryNameViewModel)(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.startLoading() = StartLoadingReducer(this)
    internal fun KwAddEditVirtualBoundaryNameScreenState.stopLoadingUpdate() = StopLoadingReducer(this)

    /**
     * Public so the network helpers can end loading from their coroutines before handling the
     * result.
     */
    fun stopLoading() {
        updateState { stopLoadingUpdate() }
    }

    /**
     * Opens the delete confirmation dialog. The delete itself waits for OnDeleteButtonClicked.
     */
    fun showDeleteConfirmationAlertDialog() {
        updateState { ShowDeleteConfirmationReducer(this) }
    }

    /**
     * Opens the cancel confirmation dialog. Navigation waits for OnCancelPressed.
     */
    fun showCancelConfirmationAlertDialog() {
        updateState { ShowCancelConfirmationReducer(this) }
    }

    /**
     * Takes the boundary the list or radius screen handed over through the interactor and shows
     * it: place, radius, name and its silent-mode schedule.
     */
    fun loadInitialData() {
        // Keeps the current vbData when the interactor holds none, so a second call does not clear
        // it.
        vbData = virtualBoundaryInteractor.boundaryData ?: vbData
        // The pending flag is reset once consumed, so one radius change counts once.
        if (virtualBoundaryInteractor.hasPendingUpdate) {
            hasLocationChanged = true
            virtualBoundaryInteractor.hasPendingUpdate = false
        }
        // Edit mode holds only when ENTER_FROM equals "EDIT_PLACES_RADIUS". A missing or different
        // value means add mode.
        val isFromEdit = savedStateHandle.get<String>("ENTER_FROM") == "EDIT_PLACES_RADIUS"
        updateState { copy(isFromEdit = isFromEdit, deviceId = getDeviceId()) }
        // Without vbData only the edit mode and device id reach the state.
        vbData?.let { place ->
            cachedText = place.name.orEmpty()
            // The place fields are copied in first, with zoom defaulting to 14.0 when vbData has
            // none. GetSelectedPlacesUpdate, which receives the view model, then runs on that
            // copy.
            updateState {
                GetSelectedPlacesUpdate(this@KwAddEditVirtualBoundaryNameViewModel)(
                    copy(
                        placeName = place.placeName.orEmpty(),
                        placeAddress = place.address.orEmpty(),
                        placeRadius = place.radius,
                        placeLatLng = place.latLng,
                        placeZoom = place.zoomLevel ?: 14.0,
                        boundaryName = TextFieldValue(place.name.orEmpty())
                    )
                )
            }
        }
    }

    companion object
}
