/*
 * Builds the icon for a marker loaded from an image URL and stores the resulting descriptor in the
 * given Compose state.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.BitmapDescriptor
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity

suspend fun updateMapMarkerUrlIcon(
    context: Context,
    markerImageUrl: String,
    badge: Drawable?,
    icon: Int?,
    actualWatchStatus: FlagsEntity?,
    markerIconState: MutableState<BitmapDescriptor?>
) {
    // Unlike updateMapMarkerContactIcon, isConnect is fixed to true here and the watch status is
    // also passed on.
    markerIconState.value = getBitmapDescriptor(context, markerImageUrl, true, badge, icon, actualWatchStatus)
}
