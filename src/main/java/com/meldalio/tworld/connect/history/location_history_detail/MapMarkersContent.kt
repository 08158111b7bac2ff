/*
 * Draws the history map's markers: an optional current-location pin, plus one pin per entry in
 * markerList's first list, with the camera fitted to them. A marker click updates selectedState
 * across the list, reports the entry to the view model and scrolls the card pager, the reverse of
 * the card-to-marker path in collectCardSelections.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.map.MapMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MapMarkersContent(
    uiState: LocationHistoryMapUIState,
    coroutineScope: CoroutineScope,
    markerList: SnapshotStateList<List<LocationHistoryDetailUIData>>,
    cameraPositionState: CameraPositionState,
    context: Context,
    viewModel: LocationHistoryDetailViewModel,
    pagerState: PagerState,
) {

    uiState.currentLatLng?.let {
        // This click handler returns true, which consumes the click so the map skips its default
        // marker behaviour.
        MapMarker(rememberMarkerState(position = it), overlayRes = R.drawable.ic_my_location, onMarkerClicked = { true })
    }

    // The camera fit re-runs only when the marker positions change, not on every recomposition.
    LaunchedEffect(markerList.firstOrNull()?.map { it.latLng }) {
        if (markerList.isNotEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()
            markerList.first().forEach { data ->
                boundsBuilder.include(data.latLng)
            }
            val bounds = boundsBuilder.build()
            // The bounds get 250 px of padding and the animation runs for 1000 ms; with a single
            // marker the bounds shrink to that one point.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 250)
            cameraPositionState.animate(cu, 1000)
        }
    }

    // Keying by id keeps each marker's remembered state tied to its entry when the list changes or
    // is reordered.
    markerList.firstOrNull()?.forEach { data ->
        key(data.id) {
            val iconState = rememberMarkerState(position = data.latLng)
            val iconId = if (data.selectedState) {
                R.drawable.ic_map_marker_selected
            } else {
                R.drawable.ic_map_marker_unselected
            }
            val drawable = ContextCompat.getDrawable(
                context, iconId
            )
            drawable?.setBounds(
                0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
            )

            // The drawable is drawn into an ARGB_8888 bitmap of its intrinsic size because the
            // marker takes a bitmap descriptor, not a drawable; this is repeated on every
            // recomposition.
            val bitmap = Bitmap.createBitmap(
                drawable?.intrinsicWidth!!,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)

            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

            Marker(state = iconState, icon = bitmapDescriptor, onClick = {
                // defaultUiData is the screen's top-level selected marker, kept across clicks
                markerList.firstOrNull()?.forEach { uiData ->
                    if (uiData.latLng.latitude == data.latLng.latitude && uiData.latLng.longitude == data.latLng.longitude) {
                        // Entries are matched by exact latitude and longitude rather than by id,
                        // so every entry at those coordinates is selected, and the last such entry
                        // becomes defaultUiData.
                        uiData.selectedState = true
                        defaultUiData = uiData
                    } else {
                        uiData.selectedState = false
                    }
                }

                defaultUiData?.let { defaultUIData ->
                    viewModel.onEvent(LocationHistoryEvents.MarkerSelected(defaultUIData))
                }

                coroutineScope.launch {
                    // data.id is used directly as the page index; the lambda then returns false,
                    // so the map also runs its default marker-click behaviour.
                    pagerState.animateScrollToPage(data.id)
                }
                false
            })
        }
    }

}
