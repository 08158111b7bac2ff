package com.meldalio.tworld.connect.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.meldalio.tworld.connect.utils.MapUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder

@Composable
fun AddMarker(
    markerState: MarkerState,
    descriptor: BitmapDescriptor?,
    onMarkerClicked: (com.google.android.gms.maps.model.Marker) -> Boolean,
    isSelected: Boolean = false,
    label: String? = "",
    labelSize: Float = 0f
) {
    Marker(
        state = markerState,
        anchor = Offset(0.5f, 1.2f),
        icon = descriptor,
        title = if (isSelected) label else "",
        zIndex = labelSize,
        onClick = onMarkerClicked
    )
}

@Composable
fun MapMarker(
    markerState: MarkerState,
    overlayRes: Int? = null,
    imageSource: String? = null,
    markerIcon: Bitmap? = null,
    showBadge: Boolean = false,
    onMarkerClicked: (com.google.android.gms.maps.model.Marker) -> Boolean,
    radius: Double = 0.0,
    showRadius: Boolean = false,
    trackerStatus: FlagsEntity? = null,
    middleStart: FlagsEntity? = null,
    showTitle: Boolean = false,
    name: String? = "",
    markerSize: Float = 0f
) {

    val context = LocalContext.current
    val colours = LocalThemeHolder.current.currentColours()

    // A selected marker shows middleStart, and an unselected one shows trackerStatus.
    val state = if (showTitle) middleStart else trackerStatus
    // There is no status icon unless showRadius is true. Flags without a drawable here also give
    // null.
    val statusIcon = when {
        !showRadius -> null
        state == null -> null
        else -> when (state) {
            FlagsEntity.LIVE_TRACKING -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_live_tracking_marker
            )
            FlagsEntity.SCHOOL_MODE -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_school_marker
            )
            FlagsEntity.AIRPLANE_MODE -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_airplane_marker
            )
            FlagsEntity.OUT_OF_BATTERY -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_out_of_battery_marker
            )
            FlagsEntity.TURNED_OFF -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_turned_off_marker
            )
            FlagsEntity.OFFLINE -> ContextCompat.getDrawable(
                context,
                R.drawable.ic_offline_marker
            )
            else -> null
        }
    }

    val markIcon = remember { mutableStateOf<BitmapDescriptor?>(null) }

    when {
        // Branches are tried in this order: badged bitmap, plain bitmap, image URL, resource. The
        // badged and resource paths draw immediately through AddMarker. The other two only fill
        // markIcon for the Marker further down.
        showBadge && markerIcon != null -> {
            LaunchedEffect(Unit) { markIcon.value = null }
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(markerIcon)
            AddMarker(
                markerState = markerState,
                descriptor = bitmapDescriptor,
                onMarkerClicked = onMarkerClicked,
                isSelected = showTitle,
                label = if (showTitle) name else "",
                labelSize = markerSize
            )
        }

        markerIcon != null -> {
            // The descriptor is built inside an effect, and the Marker below appears once markIcon
            // holds it.
            LaunchedEffect(markerIcon) {
                markIcon.value = BitmapDescriptorFactory.fromBitmap(markerIcon)
            }
        }

        imageSource != null -> {
            // Selected markers with a radius load the highlighted variant carrying the status
            // flag. All others pass showRadius as the badge switch and no flag.
            if (showRadius && showTitle) {
                // The effect is keyed on imageSource, the status flag and the fallback resource, so
                // a changed flag reloads the icon even while the URL stays the same.
                LaunchedEffect(imageSource, state, overlayRes) {
                    markIcon.value = getBitmapDescriptor(
                        context,
                        imageSource,
                        true,
                        statusIcon,
                        overlayRes,
                        state,
                        true
                    )
                }
            } else {
                LaunchedEffect(imageSource, showRadius, state, overlayRes) {
                    markIcon.value = getBitmapDescriptor(
                        context,
                        imageSource,
                        showRadius,
                        statusIcon,
                        overlayRes
                    )
                }
            }
        }

        overlayRes != null -> {
            LaunchedEffect(Unit) { markIcon.value = null }
            val bitmapDescriptor = MapUtils.getBitmapDescriptorFromResource(overlayRes, context)
            AddMarker(
                markerState = markerState,
                descriptor = bitmapDescriptor,
                onMarkerClicked = onMarkerClicked,
                isSelected = showTitle,
                label = if (showTitle) name else "",
                labelSize = markerSize
            )
        }
    }

    // Only the two effect paths fill markIcon. The badge and resource paths leave it null, so they
    // add no second marker here.
    val loadedIcon = markIcon.value
    if (loadedIcon != null) {
        Marker(
            state = markerState,
            anchor = Offset(0.5f, 1.2f),
            icon = loadedIcon,
            title = if (showTitle) name else "",
            onClick = onMarkerClicked
        )
    }

    // The circle is drawn regardless of showRadius, and only for radii above 100 metres. Smaller
    // values, including the 0.0 default, draw none.
    if (radius > 100.0) {
        Circle(
            center = markerState.position,
            fillColor = colours.marker.radiusFill,
            radius = radius,
            strokeColor = colours.marker.radiusFill
        )
    }
}



internal suspend fun getBitmapDescriptor(
    context: Context,
    imageUrl: String,
    showBadge: Boolean,
    badgeDrawable: Drawable?,
    fallbackRes: Int?,
    flag: FlagsEntity? = null,
    isSelected: Boolean? = false
): BitmapDescriptor? {
    // The fallback resource is used only when the URL load returns null. With no fallback either,
    // the result is null and MapMarker draws no icon.
    return MapUtils.getBitmapDescriptorFromUrl(context, imageUrl, isSelected, flag, showBadge, badgeDrawable)
        ?: fallbackRes?.let { MapUtils.getBitmapDescriptorFromResource(it, context) }
}
