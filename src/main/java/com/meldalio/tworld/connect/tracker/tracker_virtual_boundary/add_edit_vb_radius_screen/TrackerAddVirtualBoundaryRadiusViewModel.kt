/*
 * Drives a screen where a circular virtual boundary is placed on a map: it searches places through
 * the Places SDK, measures a radius from two screen points, zooms the map to fit a radius, and
 * keeps the chosen centre, radius and address in vbData. UI events arrive through onEvent, which
 * either updates screen state directly or hands work to separate handler objects run in
 * viewModelScope coroutines. Map-driven changes come in through updateSelectedLocation, which
 * rebuilds vbData's circular geofence and starts a background place lookup when no address is
 * known. One autocomplete session token is shared across search requests and cleared when a place
 * is picked.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import android.app.Application
import android.graphics.Point
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.snapshots.SnapshotStateList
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
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.connect.utils.UnitUtil
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.location.LocationHelper
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Two StandardDispatchers instances are injected: coroutineDispatcher picks the dispatcher for
 * launched work, while standardDispatchers is only handed to the geocoder lookup.
 */
@HiltViewModel
class TrackerAddVirtualBoundaryRadiusViewModel @Inject constructor(
    private val application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    internal val locationHelper: dagger.Lazy<LocationHelper>,
    private val mEnvironment: IEnvironment,
    internal val coroutineDispatcher: StandardDispatchers,
    internal val interactor: ConnectTrackerVBInteractor,
    internal val navigationManager: NavigationManager,
    internal val savedStateHandle: SavedStateHandle,
    private val standardDispatchers: StandardDispatchers
) : BaseViewModel<TrackerAddVirtualBoundaryRadiusEvent, TrackerAddVirtualBoundaryRadiusScreenState>(
    mAnalyticsHelper
) {

    private companion object {
        val DEFAULT_MAP_TYPE = MapType.NORMAL
        /**
         * Starting map centre, used as currentLatLng in the initial screen state until a location
         * is chosen.
         */
        val DEFAULT_GEO_COORDINATES = LatLng(31.073429, -98.276178)
    }

    private var sessionToken: AutocompleteSessionToken? =
        null // token for place autocomplete api calls

    /**
     * Boundary being added or edited; while it is null, every write in updateSelectedLocation is
     * skipped and enableDoneButton leaves the state unchanged.
     */
    internal var vbData: TrackerVBData? = null

    internal var navigationAddress: String = ""
    internal var addressFullText: String = ""

    fun loadString(resId: Int): String = application.getString(resId)

    /**
     * Screen pixel positions of the two ends of the radius line; both must be set before
     * getRadiusFromScreenPoints measures anything.
     */
    var startPoint: Point? = null
    var endPoint: Point? = null


    /**
     * function used to calculate radius from the line between startPoint and endPoint on the map
     * @param map variable containing reference of GoogleMap (from map screen)
     * @return returns the radius, or 300.0 when one of the points is missing
     */
    fun getRadiusFromScreenPoints(map: GoogleMap): Double {
        // Copied into locals so the null checks and the projection calls see the same values even
        // if the properties change between reads.
        val start = startPoint
        val end = endPoint
        return if (start != null && end != null) {
            // getting distance between start point and end point of the line
            var dist = UnitUtil.feetToMeters(
                SphericalUtil.computeDistanceBetween(
                    map.projection.fromScreenLocation(start),
                    map.projection.fromScreenLocation(end)
                )
            )
            // snap values in range 298 to 302 to 300 and in range 10540 to 10580 to 10560
            if (dist in 298.0..302.0) {
                // A measured 299.5 is reported as exactly 300.0; unlike the other branch, dist
                // itself is not reassigned here.
                300.0
            } else if (dist in 10540.0..10580.0) {
                dist = 10560.0
                dist
            } else {
                dist
            }
        } else
            300.0
    }

    /**
     * Zooms the map step by step until the radius from the screen points reaches the given radius
     * @param map variable containing reference of GoogleMap (from map screen)
     * @param radius radius the map should show
     */
    fun zoomToRadius(map: GoogleMap, radius: Double) {
        // Clears zoom limits first so the stepping below can reach whatever zoom the requested
        // radius needs.
        map.resetMinMaxZoomPreference()
        // zoom in while the shown radius is too large, zoom out while it is too small
        val zoomStep = if (radius < getRadiusFromScreenPoints(map)) 0.01f else -0.01f
        // The radius is measured again after every camera move, because moveCamera changes the map
        // projection right away. For example, with radius 500 and 800 currently shown, the step is
        // +0.01 and the loop runs until the shown radius drops to 500 or below.
        while (if (zoomStep > 0f) radius < getRadiusFromScreenPoints(map) else radius > getRadiusFromScreenPoints(map)) {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    map.cameraPosition.target,
                    map.cameraPosition.zoom + zoomStep
                )
            )
        }
    }

    /**
     * Every branch either updates screen state synchronously or starts asynchronous work; results
     * from the Places SDK and the coroutines come back through the handler objects given this view
     * model.
     */
    override fun onEvent(event: TrackerAddVirtualBoundaryRadiusEvent) {
        when (event) {
            is TrackerAddVirtualBoundaryRadiusEvent.OnBackPressed -> {
                // Search results are cleared at once, before the delayed close runs in the
                // coroutine.
                updateState { it.copy(locationSearchResult = emptyList()) }
                viewModelScope.launch {
                    CloseAfterDelay(event)(this)
                }
            }
            is TrackerAddVirtualBoundaryRadiusEvent.OnLocationSearchTextChanged -> {
                val searchText = event.searchText
                if (searchText.isNotEmpty()) {
                    updateState(LocationSearchUpdate(searchText))

                    // query api and show prediction list
                    var placesClient: PlacesClient? = null
                    // Places is initialised lazily on the first search, so later calls skip this
                    // step.
                    if(!Places.isInitialized()){
                        mEnvironment.getGoogleNewPlaceApiKey()
                        Places.initializeWithNewPlacesApiEnabled(application, "YOUR_PLACES_API_KEY")
                    }
                    // A new client is created for every keystroke event; only the session token
                    // carries over between requests.
                    placesClient = Places.createClient(application)
                    // The same token is reused across keystrokes until a place is selected, which
                    // groups the whole typing sequence into one autocomplete session.
                    if (sessionToken == null){
                        sessionToken = AutocompleteSessionToken.newInstance()
                    }
                    val request = FindAutocompletePredictionsRequest.builder()
                        .setSessionToken(sessionToken)
                        .setQuery(searchText)
                        .build()

                    // Failures are only logged, so the prediction list keeps whatever it showed
                    // before.
                    placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener(LocationSearchCallback(searchText, this@TrackerAddVirtualBoundaryRadiusViewModel))
                        .addOnFailureListener { Timber.e(it) }
                } else {
                    // empty search text: only the state is updated, the session token is kept
                    updateState(SearchTextChangedUpdate(searchText))
                }
            }
            is TrackerAddVirtualBoundaryRadiusEvent.OnLocationSelected -> {
                val prediction = event.result
                // Cleared before the map check below, so even when no fetch happens the next
                // search starts a new session.
                sessionToken = null // reset session token to null after location selection
                if (!Places.isInitialized()) {
                    mEnvironment.getGoogleNewPlaceApiKey()
                    Places.initializeWithNewPlacesApiEnabled(application, "YOUR_PLACES_API_KEY")
                }
                // These four fields are all the fetched Place carries to PlaceSelectedHandler.
                val placeFields = listOf(
                    Place.Field.ID,
                    Place.Field.DISPLAY_NAME,
                    Place.Field.FORMATTED_ADDRESS,
                    Place.Field.LOCATION,

                )

                // Construct a request object, passing the place ID and fields list.
                val request = FetchPlaceRequest.newInstance(prediction.placeId, placeFields)
                // Without a map the selection ends here and no place details are fetched.
                val map = event.map ?: return
                Places.createClient(application).fetchPlace(request)
                    .addOnSuccessListener(PlaceSelectedHandler(prediction, this, map))
                    .addOnFailureListener { Timber.e(it) }
            }
            is TrackerAddVirtualBoundaryRadiusEvent.OnSavedVBSelected -> {
                Timber.d("####")
                // Only boundaries whose geofence has geometry coordinates trigger the address
                // lookup; otherwise the event does nothing else.
                val coordinate = event.vbItem.geofence.geometry?.coordinates
                if (coordinate != null) {
                    viewModelScope.launch(coroutineDispatcher.mainDispatcher) {
                        AddressFromLatLongCoroutine(coordinate, this@TrackerAddVirtualBoundaryRadiusViewModel).execute()
                    }
                }
            }
            is TrackerAddVirtualBoundaryRadiusEvent.OnNextButtonClicked -> {
                viewModelScope.launch {
                    NextButtonNavigation(event, this@TrackerAddVirtualBoundaryRadiusViewModel)(this)
                }
            }
            is TrackerAddVirtualBoundaryRadiusEvent.OnMapTypeChanged -> {
                updateState(MapTypeChangedUpdate(event))
            }
            is TrackerAddVirtualBoundaryRadiusEvent.OnCenterMeClicked -> {
                // Runs on Dispatchers.IO directly rather than through the injected
                // coroutineDispatcher.
                viewModelScope.launch(Dispatchers.IO) {
                    StartLocationCoroutine(this@TrackerAddVirtualBoundaryRadiusViewModel, "").execute()
                }
            }
            is TrackerAddVirtualBoundaryRadiusEvent.OnDoneButtonClicked -> {
                viewModelScope.launch {
                    DoneButtonSaveAction(event, this@TrackerAddVirtualBoundaryRadiusViewModel)(this)
                }
            }
            is TrackerAddVirtualBoundaryRadiusEvent.onShowSavedVBClicked -> {
                updateState { it.copy(savedVBClicked = true) }
            }
            TrackerAddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked -> {
                updateState { it.copy(showCancelAlertDialog = false) }
            }
            is TrackerAddVirtualBoundaryRadiusEvent.onAnalyticsEvent -> {

            }
        }
    }

    /**
     * Called when the map selection changes; it writes the new centre, radius, address and zoom
     * into vbData and replaces its geofence.
     */
    fun updateSelectedLocation(
        latLng: LatLng,
        radius: Double,
        zoomLevel: Double?,
        address: String?,
        placeName: String?
    ) {
        // A null placeName keeps the stored name for small moves. With radius 1000, a new point
        // 400 away keeps the name, while one 600 away (more than 500) clears it.
        if (placeName == null && vbData?.placeName != null) {
            // if place name is null & VB data has place name
            // - we will only reset place Name when selection is more than 50% of radius away
            val initialCoordinate = vbData?.latLng!!
            val distance =
                UnitUtil.feetToMeters(SphericalUtil.computeDistanceBetween(initialCoordinate, latLng))
            if (distance > radius * 0.5) {
                vbData?.placeName = null
            }
        } else {
            vbData?.placeName = placeName
        }

        vbData?.latLng = latLng
        vbData?.radius = radius
        vbData?.address = address
        vbData?.zoomLevel = zoomLevel
        vbData?.let {
            // The whole geofence is replaced with a circle around latLng, so any geometry it held
            // before is dropped.
            it.geofence = GeofenceData(
                geometry = null,
                point = Coordinate(
                    longitude = latLng.longitude,
                    latitude = latLng.latitude,
                ),
                radius = radius,
                shape = Shape.CIRCLE
            )
        }

        // If no address is set, the place data is fetched for the selected location
        if (vbData?.address == null) {
            // Also launched when vbData is null, since the safe call then yields null; the lookup
            // runs on the IO dispatcher.
            viewModelScope.launch(coroutineDispatcher.ioDispatcher) {
                UpdatePlaceDataBlock(
                    this@TrackerAddVirtualBoundaryRadiusViewModel,
                    latLng
                ).run()
            }
        }
    }

    /**
     * Read from the saved navigation arguments each time it is accessed; falls back to an empty
     * string when the key is missing.
     */
    internal val enterFrom: String
        get() = savedStateHandle["ENTER_FROM"] ?: ""

    suspend fun getLocationAddressFromLatlang(currentLatLng: LatLng, shouldFormatAddress: Boolean): String? {
        // Fetch address for LatLng
        val addressLine = GeocoderUtil.getLocationAddress(
            context = application,
            latitude = currentLatLng.latitude,
            longitude = currentLatLng.longitude,
            completeAddress = shouldFormatAddress,
            dispatchers = standardDispatchers
        )
        // A lookup that returns the text "null", with or without spaces, is turned into a real
        // null for callers.
        return if (addressLine.replace(" ", "") == "null") {
            null
        } else {
            addressLine
        }
    }

    /**
     * The button is disabled only when all three values match the screen state: place name equals
     * the search text, centre equals currentLatLng, and radii match in whole units. For example,
     * 300.4 and 300.9 both become 300, so that change alone keeps the button disabled.
     */
    fun enableDoneButton() {
        if (vbData != null) {
            val placeName = vbData?.placeName
            if (placeName == state.value.locationSearchText.text
                && vbData?.latLng == state.value.currentLatLng
                && vbData?.radius?.toInt() == state.value.radius.toInt()
            ) {
                updateState { it.copy(isDoneButtonEnabled = false) }
            } else {
                updateState { it.copy(isDoneButtonEnabled = true) }
            }
        }
    }

    /**
     * Delegates to an update object so the enabled flag is applied through the same state-update
     * path as other changes.
     */
    fun enableNextButton(isEnabled: Boolean) {
        updateState(EnableNextButtonUpdate(isEnabled))
    }

    fun showCancelConfirmationAlertDialog() {
        updateState(ShowCancelConfirmationAlertDialogUpdate())
    }

    /**
     * Done starts enabled and Next disabled; radius starts at 0.0 and the camera zoom at null
     * until the map reports values.
     */
    override fun createInitialState(): TrackerAddVirtualBoundaryRadiusScreenState =
        TrackerAddVirtualBoundaryRadiusScreenState(
            loading = false,
            locationSearchText = TextFieldValue(""),
            searchResult = null,
            currentLatLng = DEFAULT_GEO_COORDINATES,
            mapType = DEFAULT_MAP_TYPE,
            mapCameraUpdateTS = 0,
            isFromEdit = false,
            savedVBClicked = false,
            placeList = null,
            showSearchView = false,
            locationSearchResult = emptyList(),
            cameraZoom = null,
            radius = 0.0,
            isZoomAnimationEnabled = true,
            isNextButtonEnabled = false,
            isDoneButtonEnabled = true,
            showCancelAlertDialog = false,
            deviceId = null,
            thingsId = null,
            enterFrom = null,
            trackerVirtualBoundariesList = null
        )


}
