/*
 * Bundles every argument MapMarker needs into one object, so a marker can be set up once and drawn
 * later by invoking the object inside a composition. The object adds no logic of its own: invoke
 * hands the stored values to MapMarker in the order they were given.
 */
package com.meldalio.tworld.connect.map

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerState
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity

class MapMarkerLambda(
    private val markerState: MarkerState,
    private val icon: Int?,
    private val markerImageUrl: String?,
    private val bitmap: Bitmap?,
    private val isContactBitmap: Boolean,
    private val onMarkerClicked: (Marker) -> Boolean,
    private val radius: Double,
    private val isConnect : Boolean,
    private val watchStatus: FlagsEntity?,
    private val watchStatusFromKidsWatchDetailApi: FlagsEntity?,
    private val isWatchSelected: Boolean,
    private val contentDescription: String?,
    private val zIndex: Float
) {
    @Composable
    operator fun invoke() {
        // Both watch statuses are forwarded unchanged, together with the selection flag, radius,
        // content description and zIndex.
        MapMarker(
            markerState,
            icon,
            markerImageUrl,
            bitmap,
            isContactBitmap,
            onMarkerClicked,
            radius,
            isConnect,
            watchStatus,
            watchStatusFromKidsWatchDetailApi,
            isWatchSelected,
            contentDescription,
            zIndex
        )
    }
}
