/*
 * Builds a marker descriptor from the image URL, badge and icon through getBitmapDescriptor and
 * stores it in the given Compose state, so composables reading that state redraw the marker.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.BitmapDescriptor

suspend fun updateMapMarkerContactIcon(
    context: Context,
    markerImageUrl: String,
    isConnect: Boolean,
    badge: Drawable?,
    icon: Int?,
    markerIconState: MutableState<BitmapDescriptor?>
) {
    markerIconState.value = getBitmapDescriptor(context, markerImageUrl, isConnect, badge, icon)
}
