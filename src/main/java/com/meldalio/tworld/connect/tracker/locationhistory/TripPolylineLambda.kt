/*
 * Draws one trip on a map as a polyline, with start and end icons as its caps. It loads the two
 * icons as bitmaps and refills the view model's observableHistory snapshot list with the trip's
 * coordinates. It then draws the polyline from that list, but only when both icons are available.
 * The list belongs to the view model, so every run of invoke replaces whatever points it held
 * before.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Polyline
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.MapUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryTrip
import com.meldalio.tworld.reusables.appearance.colors.TWColours

class TripPolylineLambda(
    private val viewModel: TrackerLocationHistoryViewModel,
    private val locationHistoryDataTrip: TrackerLocationHistoryData,
    private val colours: TWColours
) {

    @Composable
    fun invoke() {

        // The context is needed to load the drawables and, below, the screen density.
        val localContext = LocalContext.current

        // A missing drawable leaves the bitmap null, and that in turn stops the polyline from
        // being drawn.
        val startIconBitmap = localContext.let {
            ContextCompat.getDrawable(it, R.drawable.ic_start_point)
                ?.let { drawable -> MapUtils.drawableToBitmap(drawable) }
        }
        val endIconBitmap = localContext.let {
            ContextCompat.getDrawable(it, R.drawable.ic_end_point)
                ?.let { drawable -> MapUtils.drawableToBitmap(drawable) }
        }

        val polyline: SnapshotStateList<LatLng> = viewModel.observableHistory

        // Clearing first keeps points from an earlier trip or an earlier recomposition from being
        // appended to this one. This runs during composition, each time invoke recomposes.
        polyline.clear()

        val tripCoordinates = locationHistoryDataTrip.tripCoordinates
        tripCoordinates?.forEach { value: TrackerLocationHistoryTrip ->
            val latLng = value.latLng
            // Coordinates without a latLng are skipped, so the line joins their neighbours
            // directly.
            if (latLng != null) {
                polyline.add(latLng)
            }
        }

        val endIconDescriptor = endIconBitmap?.let {
            CustomCap(BitmapDescriptorFactory.fromBitmap(it))
        }

        // If either cap is missing, nothing is drawn, but the shared list has still been refilled.
        if (endIconDescriptor != null) {
            val startIconDescriptor = startIconBitmap?.let { CustomCap(BitmapDescriptorFactory.fromBitmap(it)) }
            if (startIconDescriptor != null) {
                Polyline(
                    points = polyline,
                    color = colours.text.accent,
                    endCap = endIconDescriptor,
                    startCap = startIconDescriptor,
                    width = with(LocalContext.current.resources.displayMetrics) {
                        // 1.5 times 2 gives 3 dp, which is converted to whole pixels. For example,
                        // a density of 2.75 gives 8.25, which rounds to 8 px.
                        Math.round(1.5f * 2 * density).toFloat()
                    }
                )
            }
        }
    }

}
