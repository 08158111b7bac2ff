/*
 * Turns an already loaded bitmap into a map marker icon and stores the resulting descriptor in a
 * Compose state for the map to read. A magenta circle border is added only when the marker is a
 * connect marker, its watch is selected and that watch is in live tracking; any badge is then laid
 * over the result.
 */
package com.meldalio.tworld.connect.map

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.meldalio.tworld.connect.utils.MapUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.twcore.utils.BitmapUtil

fun updateMapMarkerIcon(
    bitmap: Bitmap,
    badge: Drawable?,
    isConnect: Boolean,
    isWatchSelected: Boolean,
    actualWatchStatus: FlagsEntity?,
    markerIconState: MutableState<BitmapDescriptor?>
) {
    // Reassigned only when all three border conditions hold; otherwise the input bitmap passes
    // through unchanged.
    var circleBitmap=bitmap
    if(isConnect) {
        if (isWatchSelected) {
            if(actualWatchStatus == FlagsEntity.LIVE_TRACKING) {
                // A live-tracking watch gets a magenta border
                circleBitmap = MapUtils.addCircleBorder(circleBitmap, Color.MAGENTA)
            }
        }
    }
    // With a null badge, the bordered or original bitmap is used as it is.
    val badgedBitmap = if (badge != null) BitmapUtil.overlayBadge(circleBitmap, badge, 1.0f) else circleBitmap
    markerIconState.value = BitmapDescriptorFactory.fromBitmap(badgedBitmap)
}
