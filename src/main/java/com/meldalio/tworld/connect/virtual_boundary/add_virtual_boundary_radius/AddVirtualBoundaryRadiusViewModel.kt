package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.app.Application
import android.graphics.Point
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.utils.UnitUtil
import com.meldalio.tworld.connect.virtual_boundary.ConnectVirtualBoundaryInteractor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.location.LocationHelper
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.core.navigation.NavigationManager
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class AddVirtualBoundaryRadiusViewModel @Inject constructor(
    val application: Application,
    val connectVBInteractor: ConnectVirtualBoundaryInteractor,
    mAnalyticsHelper: IAnalyticsHelper,
    val locationHelper: Lazy<LocationHelper>,
    val mEnvironment: IEnvironment,
    val coroutineDispatcher: StandardDispatchers,
    val navigationManager: NavigationManager
) : BaseViewModel<AddVirtualBoundaryRadiusEvent, AddVirtualBoundaryRadiusScreenState>(mAnalyticsHelper) {
    /**
     * Reused across keystrokes so that all autocomplete requests in one search share a session.
     * onLocationSelected clears it, so the next search starts a new session.
     */
    var sessionToken: AutocompleteSessionToken? = null
    var searchQuery: String = ""
    var lastQuery: String = ""
    /**
     * Used by getCurrentLocation as the address of the PlacesData it seeds when entered from
     * "ADD_NEW_PLACES".
     */
    var address: String = ""
    /**
     * The place being edited. enableDoneButton compares state against it, and updatePlaceData
     * mutates it in place. While it is null, enableDoneButton leaves the state untouched.
     */
    var placeData: PlacesData? = null
    /**
     * Screen points whose map distance computeRadius measures. If either of them is null,
     * computeRadius returns 300.0 without touching the map.
     */
    var firstPoint: Point? = null
    var secondPoint: Point? = null

    /**
     * Done stays disabled only while search text, center and radius all match placeData. Radii are
     * compared after truncation to Int, so 300.2 and 300.9 count as equal, but 300.9 and 301.0 do
     * not.
     */
    fun enableDoneButton() {
        placeData?.let {
            if (it.placeName == this.state.value.locationSearchText.text &&
                it.latLng == this.state.value.currentLatLng && it.radius.toInt() == this.state.value.radius.toInt()) {
                updateState { state -> state.copy(isDoneButtonEnabled = false) }
            } else {
                updateState { state -> state.copy(isDoneButtonEnabled = true) }
            }
        }
    }

    fun updateRadius(radius: Double) {
        updateState(RadiusUpdateReducer(radius))
    }

    fun showCancelConfirmationAlertDialog() {
        updateState(CancelConfirmationStateReducer)
    }

    fun enableNextButton(isEnabled: Boolean) {
        updateState { it.copy(isNextButtonEnabled = isEnabled) }
    }

    /**
     * Reverse geocoding runs through GeocoderUtil on coroutineDispatcher. A result that reads
     * "null" once spaces are removed, such as " null ", is returned as null rather than as text.
     */
    suspend fun getLocationAddress(latLng: LatLng, fullAddress: Boolean): String? {
        val locationAddress: String? = GeocoderUtil.getLocationAddress(
            this.application,
            latLng.latitude,
            latLng.longitude,
            fullAddress,
            this.coroutineDispatcher
        )
        if (locationAddress?.replace(" ", "") == "null") {
            return null
        } else {
            return locationAddress
        }
    }

    override fun onEvent(event: AddVirtualBoundaryRadiusEvent) {
        when (event) {
            is AddVirtualBoundaryRadiusEvent.OnBackPressed -> {
                // The cancel dialog is hidden synchronously, before the back handling starts in a
                // coroutine.
                this.updateState { it.copy(showCancelAlertDialog = false) }
                this.viewModelScope.launch {
                    onBackPressedAfterDelay(event)
                }
            }
            is AddVirtualBoundaryRadiusEvent.OnLocationSearchTextChanged -> {
                onLocationSearchTextChanged(event)
            }
            is AddVirtualBoundaryRadiusEvent.OnLocationSelected -> {
                onLocationSelected(event)
            }
            is AddVirtualBoundaryRadiusEvent.OnNextButtonClicked -> {
                // Next and Done act only when the event carries a map, so a click with a null map
                // is ignored. The work runs in viewModelScope and is cancelled with the view
                // model.
                event.map?.apply {
                    this@AddVirtualBoundaryRadiusViewModel.viewModelScope.launch {
                        updatePlaceFromMap(this@apply,this@AddVirtualBoundaryRadiusViewModel)
                    }
                }
            }
            is AddVirtualBoundaryRadiusEvent.OnMapTypeChanged -> {
                updateState(MapTypeChangedUpdate(event))
            }
            is AddVirtualBoundaryRadiusEvent.OnCenterMeClicked -> {
                getCurrentLocation()
            }
            is AddVirtualBoundaryRadiusEvent.OnDoneButtonClicked -> {
                event.map?.apply {
                    this@AddVirtualBoundaryRadiusViewModel.viewModelScope.launch {
                        updatePlaceAndFinish(this@apply,this@AddVirtualBoundaryRadiusViewModel,event)
                    }
                }
            }
            AddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked -> updateState { it.copy(showCancelAlertDialog = false) }
        }
    }

    private fun onLocationSearchTextChanged(event: AddVirtualBoundaryRadiusEvent.OnLocationSearchTextChanged) {
        val searchText = event.searchText
        // Non-empty text updates the field and queries autocomplete. Empty text goes through a
        // separate reducer and sends no request.
        if (searchText.isNotEmpty()) {
            updateState(LocationSearchTextUpdate(searchText))
            // Places is initialized lazily on the first search or selection, and later calls skip
            // this block.
            if (!Places.isInitialized()) {
                this.mEnvironment.getGoogleNewPlaceApiKey()
                Places.initializeWithNewPlacesApiEnabled(this.application, "YOUR_PLACES_API_KEY")
            }
            val createClient = Places.createClient(this.application)
            val sessionToken = this.sessionToken
            // A token is created only when none exists, so successive keystrokes keep the same
            // session.
            if (sessionToken == null) {
                this.sessionToken = AutocompleteSessionToken.newInstance()
            }
            val build = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(this.sessionToken)
                .setQuery(searchText).build()
            // Results go to LocationSearchResponseCallback together with the text that produced
            // them. Failures are swallowed, so the state keeps its previous results.
            createClient.findAutocompletePredictions(build).addOnSuccessListener(LocationSearchResponseCallback(searchText, this))
                .addOnFailureListener { }
        } else {
            updateState(LocationSearchTextChangedUpdate(searchText))
        }
    }

    private fun onLocationSelected(event: AddVirtualBoundaryRadiusEvent.OnLocationSelected) {
        // The token is cleared before the fetch, which ends the session even when the fetch fails
        // or no map is present.
        sessionToken = null
        if (!Places.isInitialized()) {
            mEnvironment.getGoogleNewPlaceApiKey()
            Places.initializeWithNewPlacesApiEnabled(application, "YOUR_PLACES_API_KEY")
        }
        val prediction: AutocompletePrediction = event.result
        // Without a map the selection is dropped, although the session token has already been
        // reset.
        val map = event.map ?: return
        // Only id, display name, formatted address and location are requested. On success
        // SearchPlaceSelectedCallback receives the prediction and the map.
        Places.createClient(application).fetchPlace(
            FetchPlaceRequest.newInstance(
                prediction.placeId,
                listOf(Place.Field.ID,
                    Place.Field.DISPLAY_NAME,
                    Place.Field.FORMATTED_ADDRESS,
                    Place.Field.LOCATION)
            )
        ).addOnSuccessListener(SearchPlaceSelectedCallback(prediction,this,map))
            .addOnFailureListener {
            }
    }

    // Distance between the two screen points; values near 300 and 10560 snap to those radii
    fun computeRadius(map: GoogleMap): Double {
        var distance: Double
        if (firstPoint === null || secondPoint === null) {
            return 300.0
        } else {
            // Both points are converted through the current projection, so the result changes with
            // zoom and camera position. This is what lets moveCameraToRadius step zoom against it.
            distance = SphericalUtil.computeDistanceBetween(map.projection.fromScreenLocation(firstPoint!!), map.projection.fromScreenLocation(
                secondPoint!!
            ))
            // The spherical distance passes through UnitUtil.feetToMeters before the snap ranges
            // are checked.
            distance = UnitUtil.feetToMeters(distance)
            // For example, 299.5 snaps to 300.0 and 10575.0 snaps to 10560.0, while 303.0 is
            // returned unchanged.
            if (distance >= 298.0 && distance <= 302.0) {
                return 300.0
            } else {
                if (distance >= 10540.0 && distance <= 10580.0) {
                    return 10560.0
                }
                return distance
            }
        }
    }

    // Zooms in small steps until the visible radius reaches the requested one
    fun moveCameraToRadius(map: GoogleMap, targetRadius: Double) {
        // Zoom limits are cleared so the stepping below is not clamped by a previous preference.
        map?.resetMinMaxZoomPreference()
        // A larger zoom shrinks the distance between fixed screen points. When the visible radius
        // exceeds the target the map zooms in by 0.01, and otherwise it zooms out.
        val zoomStep = if (targetRadius < computeRadius(map)) {
            0.01f
        } else {
            -0.01f
        }
        // The radius is recomputed after each move, and the loop stops at the first step that
        // crosses the target. The final radius is therefore within one 0.01 zoom step of it.
        while (if (zoomStep > 0.0f) targetRadius < computeRadius(map) else targetRadius > computeRadius(map)) {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    map.cameraPosition.target,
                    map.cameraPosition.zoom + zoomStep
                )
            )
        }
    }

    /**
     * With enterFrom "ADD_NEW_PLACES", the fetched location also seeds placeData, but only when
     * none exists yet.
     */
    internal fun getCurrentLocation(enterFrom: String = "") {
        this.viewModelScope.launch(Dispatchers.Default) {
            updateState(StartLoadingReducer)

            this@AddVirtualBoundaryRadiusViewModel.locationHelper.get().getCurrentLocation { lat, lng ->

                if (enterFrom == "ADD_NEW_PLACES") {
                    // An existing placeData is kept, so re-centering never overwrites a place
                    // already being edited. The seed carries the fetched coordinates and a 300.0
                    // radius.
                    if (placeData == null) {
                        placeData = PlacesData(
                            "",
                            address, null, null, null, LatLng(
                                lat,
                                lng
                            ), 300.0, 20.0
                        )
                    }
                }

                // The camera recenters on the device location at zoom 20 with animation enabled.
                this@AddVirtualBoundaryRadiusViewModel.updateState {
                    it.copy(
                        currentLatLng = LatLng(lat, lng),
                        cameraZoom = 20f,
                        isZoomAnimationEnabled = true
                    ).resetWithTimestamp()
                }


                // Loading stops only inside the location callback, so the spinner stays until a
                // location arrives.
                updateState(StopLoadingReducer)
            }

        }
    }

    /**
     * The screen starts with radius 0.0, no location or camera zoom, and both buttons disabled.
     */
    override fun createInitialState(): AddVirtualBoundaryRadiusScreenState =
        AddVirtualBoundaryRadiusScreenState(
            loading = false,
            locationSearchText = TextFieldValue(""),
            searchResult = null,
            currentLatLng = null,
            mapType = MapType.NORMAL,
            mapCameraUpdateTS = 0,
            isFromEdit = false,
            placeList = null,
            showSearchView = false,
            locationSearchResult = emptyList(),
            cameraZoom = null,
            radius = 0.0,
            isZoomAnimationEnabled = true,
            isNextButtonEnabled = false,
            isDoneButtonEnabled = false,
            showCancelAlertDialog = false
        )

    companion object {
        // Mutates model.placeData in place, and every field write is skipped when it is null.
        // Because a null placeData also makes its address read as null, the lookup below still
        // launches in that case.
        fun updatePlaceData(model:AddVirtualBoundaryRadiusViewModel,
                            lng: LatLng,
                            radius: Double, zoom: Double?, address: String?, placeName: String?
        ) {
            var placeData: PlacesData? = model.placeData
            // When no new name is given, the old name survives small moves. With radius 300, a
            // converted distance of 100 keeps it (100 ≤ 150), while 200 clears it.
            if (placeName == null && placeData?.placeName != null) {
                // The previous name is dropped once the center moves beyond half of the radius
                placeData.latLng?.apply {
                    if (!(UnitUtil.feetToMeters(SphericalUtil.computeDistanceBetween(this, lng)) <= radius * 0.5)) {
                        placeData.placeName = null
                    }
                }
            } else {
                // An explicit name replaces the old one. A null name also lands here when the old
                // name was already null.
                placeData?.placeName = placeName
            }
            placeData?.latLng = lng
            placeData?.radius = radius
            placeData?.address = address
            placeData?.zoomLevel = zoom
            // A missing address triggers an asynchronous lookup on the io dispatcher, so the
            // address is filled in after this method returns.
            if (placeData?.address == null) {
                model.viewModelScope.launch(model.coroutineDispatcher.ioDispatcher) {
                    updatePlaceDataSuspend(
                        model,
                        lng
                    )
                }
            }
        }
    }
}
