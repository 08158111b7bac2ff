/*
 * Draws a map marker for a drive. Its bitmap is built asynchronously from an image URL or a
 * drawable resource, combined with theme colours, selection state and an optional status badge.
 * The marker is rendered only once that bitmap exists. If neither a URL nor an icon is given, the
 * marker never appears.
 */
package com.meldalio.tworld.connect.drive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat


import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.MapUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

@Composable
fun DriveMapMarker(
    markerState: MarkerState,
    icon: Int? = null,
    markerImageUrl: String? = null,
    onMarkerClicked: (Marker) -> Boolean,
    isConnect: Boolean = false,
    vehicleStatus: FlagsEntity? = null,
    isDriveSelected: Boolean = false,
    contentDescription: String = "",
    zIndex: Float = 0f,
) {
    val localContext = LocalContext.current
    val colours = LocalTWTheme.current.currentColours()
    // A selected marker uses the highlight fill with the stroke colour as its border; an
    // unselected one uses the plain fill and border colours.
    val backgroundColor = if (isDriveSelected)
        colours.marker.highlight.toArgb()
    else
        colours.marker.fill.toArgb()
    val borderColor = if (isDriveSelected)
        colours.marker.stroke.toArgb()
    else
        colours.marker.border.toArgb()

    // The icon is remembered across recompositions and stays null until the first bitmap build
    // finishes.
    val markerIconState = remember { mutableStateOf<BitmapDescriptor?>(null) }
    // A badge is chosen only when isConnect is true, and the first matching status wins. For
    // example, with isConnect true, TRIP_IN_PROGRESS and isDriveSelected true, no branch matches
    // and the badge is null.
    val badge = when {
        isConnect && vehicleStatus == FlagsEntity.OFFLINE ->
            ContextCompat.getDrawable(localContext, R.drawable.ic_offline)
        isConnect && vehicleStatus == FlagsEntity.UNPLUGGED ->
            ContextCompat.getDrawable(localContext, R.drawable.ic_warning_red)
        isConnect && vehicleStatus == FlagsEntity.TRIP_IN_PROGRESS && !isDriveSelected ->
            ContextCompat.getDrawable(localContext, R.drawable.ic_travelling)
        isConnect && vehicleStatus == FlagsEntity.TOW ->
            ContextCompat.getDrawable(localContext, R.drawable.ic_tow)
        else -> null
    }

    // A non-empty URL takes precedence over the icon resource. A null or empty URL falls through
    // to the icon path.
    if (!markerImageUrl.isNullOrEmpty()) {
        // Keyed on the status, selection, image and colours, so the bitmap is rebuilt when any of
        // them changes.
        LaunchedEffect(vehicleStatus, isDriveSelected, markerImageUrl, borderColor, backgroundColor, isConnect) {
            markerIconState.value = MapUtils.getDriveBitmap(
                context = localContext,
                imgUrl = markerImageUrl,
                isConnect = isConnect,
                badge = badge,
                borderColor = borderColor,
                backgroundColor = backgroundColor,
                isDriveSelected = isDriveSelected
            )
        }
    } else {
        // With no icon either, no effect runs and the state keeps its last value, which is null on
        // first composition.
        if (icon != null) {
            LaunchedEffect(vehicleStatus, isDriveSelected, icon, borderColor, backgroundColor, isConnect) {
                markerIconState.value = MapUtils.getDriveBitmap(
                    context = localContext,
                    icon = icon,
                    isConnect = isConnect,
                    badge = badge,
                    borderColor = borderColor,
                    backgroundColor = backgroundColor,
                    isDriveSelected = isDriveSelected
                )
            }
        }
    }

    // The anchor at 0.5, 0.5 centres the bitmap on the position. The title is shown only for the
    // selected drive.
    markerIconState.value?.let {
        Marker(
            markerState,
            anchor = Offset(0.5f, 0.5f),
            title = if (isDriveSelected) contentDescription else "",
            icon = it,
            onClick = onMarkerClicked,
            zIndex = zIndex
        )
    }
}
