/*
 * Backs a screen for drawing a circular virtual boundary on a Google map. UI events arrive through
 * onEvent and become state updates, Places autocomplete and place-detail requests, or
 * coroutine-launched helpers. The radius is read off the map by projecting startPoint and endPoint
 * into coordinates and measuring between them, and adjustZoomToRadius steps the zoom until that
 * measurement meets a wanted radius. updateVBData copies the map's centre, radius and addresses
 * into the mutable vbData and rebuilds its circular geofence, while enableDoneButton compares
 * vbData with screen state to tell whether anything changed. The autocomplete session token is
 * created by text changes and cleared by place selection.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

import androidx.compose.material3.SnackbarDuration

import com.meldalio.tworld.twcore.location.LocationHelper

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

import android.app.Application
import android.graphics.Point
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.KWConnectVirtualBoundaryInteractor
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnBackPressed
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnCenterMeClicked
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnDoneButtonClicked
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnLocateWatchClicked
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnLocationSearchTextChanged
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnLocationSelected
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnMapTypeChanged
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnNextButtonClicked
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.OnSavedVBSelected
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusEvent.onShowSavedVBCliecked
import com.meldalio.tworld.connect.utils.UnitUtil
import com.meldalio.tworld.connect.virtual_boundary.ConnectVirtualBoundaryInteractor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt-injected screen model. StandardDispatchers arrives twice: coroutineDispatcher picks the
 * main and io dispatchers for launched work, and standardDispatchers is handed to GeocoderUtil.
 */
@HiltViewModel
class KwAddVirtualBoundaryRadiusViewModel @Inject constructor(
    val application: Application,
    connectVBInteractor: ConnectVirtualBoundaryInteractor,
    mAnalyticsHelper: IAnalyticsHelper,
    val locationHelper: Lazy<LocationHelper>,
    val environment: IEnvironment,
    val coroutineDispatcher: StandardDispatchers,
    val interactor: KWConnectVirtualBoundaryInteractor,
    val navigationManager: NavigationManager,
    val savedStateHandle: SavedStateHandle,
    val standardDispatchers: StandardDispatchers,
    val coreUtility: CoreUtility,
    val snackBarDelegate: SnackBarDelegate,
    val languageService: LanguageService,
) : BaseViewModel<KwAddVirtualBoundaryRadiusEvent, KwAddVirtualBoundaryRadiusScreenState>(
    mAnalyticsHelper
) {


    /**
     * Boundary being edited; enableDoneButton and updateVBData change nothing on it while it is
     * null.
     */
    var vbData: VBData? = null
    /**
     * Shared between OnLocationSearchTextChanged, which creates it once and reuses it for every
     * keystroke, and OnLocationSelected, which clears it so the next search starts a fresh
     * session.
     */
    var sessionToken: AutocompleteSessionToken? = null

    /**
     * Screen-pixel ends of the radius line, read by getRadiusFromMap; if either is null that
     * method returns 300.0.
     */
    var startPoint: Point? = null
    var endPoint: Point? = null


    /**
     * Gives "" both when either coordinate is missing and when the geocoder yields nothing, so
     * callers never get null; asks for the short form (isFullAddress false).
     */
    suspend fun getAddressFromLocationCoordinates(coordinate: Coordinate?): String {
        if (coordinate?.latitude == null || coordinate.longitude == null) {
            return ""
        }
        return getLocationAddressFromLatlang(
            LatLng(coordinate.latitude!!, coordinate.longitude!!),
            false
        ) ?: ""
    }

    /**
     * Done is disabled only when place name, centre and whole-number radius all equal vbData;
     * radius is truncated before comparing, so 300.7 and 300.2 both become 300 and count as
     * unchanged. With vbData null the flag keeps its value.
     */
    fun enableDoneButton() {
        vbData?.let { data: VBData ->
            if (data.placeName == state.value.locationSearchText.text &&
                data.latLng == state.value.currentLatLng &&
                data.radius.toInt() == state.value.radius.toInt()
            ) updateState {
                it.copy(
                    isDoneButtonEnabled = false,
                )
            }
            else updateState {
                it.copy(
                    isDoneButtonEnabled = true,
                )
            }
        }
    }

    /**
     * Reads the ENTER_FROM navigation argument, giving "" when it was not passed.
     */
    fun getEnterFrom(): String {
        return savedStateHandle.get<String>("ENTER_FROM") ?: ""
    }


    /**
     * Arguments are positional, so their order must follow the state class's constructor; with
     * many Booleans in a row, a reordered constructor would still compile and silently swap flags.
     */
    override fun createInitialState(): KwAddVirtualBoundaryRadiusScreenState {
        return KwAddVirtualBoundaryRadiusScreenState(
            false,
            TextFieldValue(""),
            null,
            LatLng(31.073429, -98.2761789),
            MapType.NORMAL,
            0L,
            false,
            false,
            null,
            false,
            emptyList(),
            null,
            0.0,
            true,
            false,
            false,
            false,
            "",
            "",
            "",
            null,
            SnapshotStateList<GeofenceResponse>(),
            false
        )
    }

    /**
     * Asks GeocoderUtil on the supplied dispatchers for a full or short address of the point.
     */
    suspend fun getLocationAddressFromLatlang(
        latLng: LatLng,
        isFullAddress: Boolean
    ): String? {
        return GeocoderUtil.getLocationAddress(
            application,
            latLng.latitude,
            latLng.longitude,
            isFullAddress,
            standardDispatchers
        ).let {
            // Treats a result that reads "null" once spaces are removed as no address, so " null "
            // becomes null and not visible text.
            if (it.replace(" ", "") == "null") null else it
        }
    }


    /**
     * The two screen points are projected into coordinates through the map's current projection,
     * so the result follows zoom and pan, and the distance is passed through
     * UnitUtil.feetToMeters.
     */
    fun getRadiusFromMap(map: GoogleMap): Double {
        val start = startPoint
        val end = endPoint
        if (start != null && end != null) {
            val startLatLng = map.projection.fromScreenLocation(start)
            val endLatLng = map.projection.fromScreenLocation(end)
            var radius = UnitUtil.feetToMeters(
                SphericalUtil.computeDistanceBetween(startLatLng, endLatLng)
            )
            // Values close to the default radius fall back to it, values close to the maximum snap to it
            if (radius !in 298.0..302.0) {
                if (radius in 10540.0..10580.0) {
                    radius = 10560.0
                }
                return radius
            }
        }
        // Reached when a point is missing or the value lies within 298..302.
        return 300.0
    }

    override fun onEvent(event: KwAddVirtualBoundaryRadiusEvent) {
        when (event) {
            is OnBackPressed -> {
                updateState {
                    it.copy(locationSearchResult = emptyList())
                }
                viewModelScope.launch {
                    dismissAfterDelay(event)
                }
            }

            is OnLocationSearchTextChanged -> {
                val placeSearchStr = event.searchText
                // A non-empty query places the cursor at its end and shows the search view; an
                // empty one clears text and results but leaves showSearchView alone.
                if (placeSearchStr.isNotEmpty()) {
                    updateState {
                        it.copy(
                            locationSearchText = TextFieldValue(
                                placeSearchStr,
                                TextRange(placeSearchStr.length)
                            ),
                            showSearchView = true
                        )
                    }
                    // Places must be initialized before createClient, so initialization is done
                    // lazily on the first search.
                    if (!Places.isInitialized()) {
                        environment.getGoogleNewPlaceApiKey()
                        Places.initializeWithNewPlacesApiEnabled(application, "YOUR_PLACES_API_KEY")
                    }
                    val placesClient = Places.createClient(application)
                    // Create a new programmatic Places SDK token when the search intent changes...
                    // ...and destroy the token when the search intent is complete

                    if (sessionToken == null) {
                        sessionToken = AutocompleteSessionToken.newInstance()
                    }
                    // Predictions arrive in a Task callback; an empty list turns on the search
                    // error flag, and failures are only logged.
                    placesClient.findAutocompletePredictions(
                        FindAutocompletePredictionsRequest.builder()
                            .setSessionToken(sessionToken)
                            .setQuery(placeSearchStr)
                            .build()
                    )
                        .addOnSuccessListener { response ->
                            updateState {
                                it.copy(
                                    locationSearchResult = response.autocompletePredictions,
                                    showErrorInLocationSearchUI = placeSearchStr.isNotEmpty() &&
                                            response.autocompletePredictions.isEmpty()
                                )
                            }
                        }
                        .addOnFailureListener { exception -> Timber.e(exception) }
                } else {
                    // Clearing the results here also hides any earlier "no results" list without a
                    // request.
                    updateState {
                        it.copy(
                            locationSearchText = TextFieldValue(placeSearchStr),
                            locationSearchResult = emptyList()
                        )
                    }
                }
            }

            is OnLocationSelected -> {
                // Ending the session here means the next text change creates a new token.
                sessionToken = null
                if (!Places.isInitialized()) {
                    environment.getGoogleNewPlaceApiKey()
                    Places.initializeWithNewPlacesApiEnabled(application, "YOUR_PLACES_API_KEY")
                }

                // Specify the fields to return.
                val placeFields =
                    listOf(
                        Place.Field.ID,
                        Place.Field.DISPLAY_NAME,
                        Place.Field.FORMATTED_ADDRESS,
                        Place.Field.LOCATION
                    )

                // Construct a request object, passing the place ID and fields array.
                val result = event.result
                // Only ID, display name, formatted address and location are requested, which keeps
                // the details call to those fields.
                val request = FetchPlaceRequest.newInstance(result.placeId, placeFields)
                val googleMap = event.googleMap
                Places.createClient(application).fetchPlace(request)
                    .addOnSuccessListener { response ->
                        val latLng = response.place.location ?: return@addOnSuccessListener
                        // The camera is moved directly because the map object came with the event;
                        // state then gets the new centre and the prediction's full text as the
                        // search text.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        updateState {
                            it.copy(
                                currentLatLng = latLng,
                                locationSearchText = TextFieldValue(result.getFullText(null).toString()),
                                locationSearchResult = emptyList()
                            )
                        }
                    }
                    .addOnFailureListener { exception -> Timber.e(exception) }
            }

            is OnSavedVBSelected -> {
                Timber.d("####")
                // Nothing happens when the saved boundary has no coordinates; otherwise the
                // address lookup runs on the main dispatcher.
                event.vbItem.geofence.geometry?.coordinates?.let { coordinateObject ->
                    with(viewModelScope) {
                        launch(context = coroutineDispatcher.mainDispatcher) {
                            with(coordinateObject) {
                                getAddressFormLatLong(coordinateObject)

                            }
                        }
                    }
                }
            }

            is OnNextButtonClicked -> {
                with(viewModelScope) {
                    launch {
                        with(event) {
                            // Handling of Next is delegated to a suspend helper launched in
                            // viewModelScope, so it is cancelled with the view model.
                            handleNextButtonClick(event, this@KwAddVirtualBoundaryRadiusViewModel)
                        }
                    }
                }
            }

            is OnMapTypeChanged -> {
                updateState {
                    it.copy(mapType = event.mapType)
                }
            }

            is OnCenterMeClicked -> {
                with(viewModelScope) {
                    // Current-location lookup runs on Dispatchers.Default, off the main thread.
                    launch(Dispatchers.Default) {
                        getCurrentLocation("")
                    }
                }
            }

            is OnLocateWatchClicked -> {
                // Without watch details or a reported location the click does nothing.
                state.value.watchDetails?.let {
                    val watchLat =
                        it.currentDevice?.latestSensors?.location?.latitude ?: return@let
                    val watchLong =
                        it.currentDevice?.latestSensors?.location?.longitude ?: return@let
                    Timber.i("Watch Lat Long", "${watchLat},${watchLong}")
                    val watchLatLang = LatLng(watchLat, watchLong)
                    // Only currentLatLng changes here; unlike place selection, the camera is not
                    // moved in this handler.
                    updateState { state ->
                        state.copy(currentLatLng = watchLatLang)
                    }
                }

            }

            is OnDoneButtonClicked -> {
                viewModelScope.launch {
                    with(event) {
                        // Done handling runs in a coroutine through onEvent6.
                        onEvent6(event)
                    }
                }

            }

            is onShowSavedVBCliecked -> {
                updateState {
                    // Only raises the flag; AlertDialogCloseButtonClicked lowers it together with
                    // the cancel dialog flag.
                    it.copy(savedVBClicked = true)
                }
            }

            AlertDialogCloseButtonClicked -> {
                updateState {
                    it.copy(
                        savedVBClicked = false,
                        showCancelAlertDialog = false
                    )
                }
            }


            is onAnalyticsEvent -> {
                // action and label go in first and event.attributes are merged after, so an
                // attribute with the key "label" overrides event.label.
                val attribute = hashMapOf<String, String>()
                attribute["action"] = event.action
                attribute["label"] = event.label
                event.attributes?.let { attribute.putAll(it) }
                // Sent under the fixed category "Virtual Boundaries", with the event's own
                // eventAction as the name.
                trackEvent(
                    category = "Virtual Boundaries",
                    action = "Event Attribute",
                    name = event.eventAction,
                    props = attribute
                )
                Timber.i("Virtual Boundary" + event.toString())
            }


            else -> {}
        }
    }

    fun showErrorSnackBar(message: String?) {
        // A null message falls back to a localized default text.
        val snackBarMessage = message ?: languageService.getFormattedString(2132019964)
        val actionText = languageService.getFormattedString(2132019956)
        // SnackbarDuration.Indefinite keeps the bar up until it is dismissed or its action is
        // used.
        snackBarDelegate.showSnackBar(
            snackBarMessage,
            TWValues.paddings.snackBarPadding,
            1,
            leftIconRes = 2131234565,
            duration = SnackbarDuration.Indefinite,
            actionLabel = actionText
        )
    }

    /**
     * Called with map-derived values; placeName null means the caller has no new name, and that
     * case is decided by distance.
     */
    fun updateVBData(
        latLng: LatLng,
        radius: Double,
        zoomLevel: Double?,
        address: String?,
        placeName: String?
    ) {
        // A new name, or no name on either side, is stored as given; only a missing new name with
        // an existing old one reaches the distance check.
        if (placeName == null && vbData?.placeName != null) {
            val distance = UnitUtil.feetToMeters(
                SphericalUtil.computeDistanceBetween(vbData?.latLng!!, latLng)
            )
            // The old place name no longer applies once the centre has moved too far from it
            if (distance > 0.5 * radius) {
                vbData?.placeName = null
            }
        } else {
            vbData?.placeName = placeName
        }
        // The centre is stored after the distance check, which must still compare against the
        // previous centre.
        vbData?.latLng = latLng
        vbData?.let { data: VBData ->
            data.radius = radius
            data.address = address
            data.zoomLevel = zoomLevel
            // The geofence is rebuilt on every call from the new centre and radius as a circle, so
            // it always matches latLng and radius.
            data.geofence = GeofenceData(
                null,
                Coordinate(longitude = latLng.longitude, latitude = latLng.latitude),
                radius,
                Shape.CIRCLE
            )
        }
        // A missing address triggers a background full-address lookup that fills vbData.address
        // later, so it may still be null right after this returns.
        if (vbData?.address == null) {
            updatePlaceData(latLng)
        }
    }


    /**
     * Min and max zoom limits are reset first so the stepping below is not stopped at a preference
     * bound.
     */
    fun adjustZoomToRadius(map: GoogleMap, radius: Double) {
        map.resetMinMaxZoomPreference()

        // A target smaller than the radius now shown means zooming in (+0.01); otherwise zoom out
        // (-0.01).
        val zoomValue = if (radius < getRadiusFromMap(map)) 0.01f else -0.01f

        // Each pass moves the camera by 0.01 zoom around the same target and measures again,
        // stopping once the shown radius crosses the target in the chosen direction.
        while (if (zoomValue > 0f) radius < getRadiusFromMap(map) else radius > getRadiusFromMap(map)) {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    map.cameraPosition.target,
                    map.cameraPosition.zoom + zoomValue
                )
            )
        }
    }

    /**
     * Runs on the io dispatcher and writes into whatever vbData holds when the lookup finishes.
     */
    private fun updatePlaceData(latLng: LatLng) {
        viewModelScope.launch(coroutineDispatcher.ioDispatcher) {
            vbData?.address = getLocationAddressFromLatlang(latLng, true)
        }
    }

}
