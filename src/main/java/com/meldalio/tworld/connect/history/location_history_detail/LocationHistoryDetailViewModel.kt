/*
 * Holds the location history detail screen state and reacts to its events. onEvent turns each
 * event into a state copy through updateState, a navigation call, or an analytics call. Card and
 * marker selection share two state fields that each event sets in opposite ways. Address lookup
 * runs in viewModelScope and writes its result into completeAddress only when it finishes.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.location.LocationHelper
import com.meldalio.tworld.twcore.utils.GeocoderUtil
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LocationHistoryDetailViewModel @Inject constructor(
    private val application: Application,
    analyticsHelper: IAnalyticsHelper,
    val locationHelper: Lazy<LocationHelper>,
    val coreUtility: CoreUtility,
    private val navigationManager: NavigationManager,
    private val coroutineDispatcher: StandardDispatchers,
) :
    BaseViewModel<LocationHistoryEvents, LocationHistoryMapUIState>(analyticsHelper) {

    override fun onEvent(events: LocationHistoryEvents) {
        when (events) {
           is LocationHistoryEvents.CardSelected -> {
                // A card tap fills centerMarkerOnMap and clears updateMarkerData, so after this
                // event only the centering field is set.
                updateState {  it.copy(
                    updateMarkerData = null,
                    centerMarkerOnMap = events.uiData)
                }
            }
            is LocationHistoryEvents.MarkerSelected -> {
                // The reverse of CardSelected: only updateMarkerData is set, and if the event
                // carries null then both fields end up null.
                updateState {
                    it.copy(
                        updateMarkerData = events.uiData,
                        centerMarkerOnMap = null
                    )
                }
            }
            is LocationHistoryEvents.OnMapTypeChanged -> {
                updateState { it.copy(mapType = events.mapType) }
            }
            LocationHistoryEvents.NavigateBack -> {
                navigationManager.navigateToRoot()
            }

            is LocationHistoryEvents.OnAnalyticsEvent -> {
                val attributes = hashMapOf<String, Any>(
                    "action" to events.action,
                    "label" to events.label,
                    "channel" to "Connect",
                    "Screen" to events.screenName,
                    "sub_section" to "Kids",
                    "event_version" to 2,
                )
                // putAll runs after the fixed entries, so an additional attribute with a matching
                // key, such as "label", replaces the fixed value.
                attributes.putAll(events.additionalAttributes)
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Location History",
                    null,
                    events.eventAction,
                    attributes
                )
            }
        }
    }
    override fun createInitialState(): LocationHistoryMapUIState {
        // The arguments are positional and must follow the LocationHistoryMapUIState constructor
        // order; the map starts as MapType.NORMAL.
        return LocationHistoryMapUIState(null, null, null, MapType.NORMAL, null, "", true, "")
    }
    fun getLocationAddress(latLng: LatLng, completeAddress: Boolean) {
        // Each call starts its own coroutine and calls are not serialized, so if two lookups
        // overlap, the one that finishes last sets completeAddress.
        viewModelScope.launch {
            val address = GeocoderUtil.getLocationAddress(
                context = application,
                latitude = latLng.latitude,
                longitude = latLng.longitude,
                completeAddress = completeAddress,
                dispatchers = coroutineDispatcher
            )
            updateState { it.copy(completeAddress = address) }
        }
    }

}
