/*
 * Draws the device position marker on the signal direction map, but only when the screen was not
 * reached through the auto location flow. It loads a drawable, rasterises it into an ARGB bitmap
 * of the drawable's own size, and places a map Marker with that icon at the position held by the
 * supplied MarkerState.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

class GPASignalDirectionMarkerContent(
    private val state: GPASignalDirectionScreenState,
    private val marker: MarkerState
) {
    @Composable
    fun GPASignalDirectionMarkerContent() {
        // In the auto location flow nothing is composed here, so no marker appears on the map.
        if (!state.isFromAutoLocationFlow) {
            val markerDrawable = ContextCompat.getDrawable(
                LocalContext.current,
                R.drawable.icon_position_gv
            )!!.apply {
                // Bounds must match the bitmap size, or draw would paint nothing or only part of
                // the icon.
                setBounds(
                    0, 0,
                    intrinsicWidth,
                    intrinsicHeight
                )
            }
            // Render the drawable into a bitmap for the map marker icon
            val markerIcon = Bitmap.createBitmap(
                markerDrawable.intrinsicWidth,
                markerDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            markerDrawable.draw(Canvas(markerIcon))
            Marker(state = marker, icon = BitmapDescriptorFactory.fromBitmap(markerIcon))
        }
    }
}
