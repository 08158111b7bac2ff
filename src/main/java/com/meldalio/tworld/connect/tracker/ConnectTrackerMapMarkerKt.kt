/*
 * Draws one tracker on a Google Map as a circular marker icon, with an optional status badge and,
 * when the tracker is selected, a filled radius circle. The icon comes from the first input that
 * is present: a supplied bitmap, then a remote image URL, then a drawable resource. Each source
 * builds its icon inside a LaunchedEffect that writes a remembered markerIcon state. The Marker is
 * emitted only once that state is non-null, and it recomposes whenever the state changes.
 */
package com.meldalio.tworld.connect.tracker

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.meldalio.tworld.connect.map.drawableToBitmap
import com.meldalio.tworld.connect.map.getBitmapDescriptor
import com.meldalio.tworld.connect.utils.MapUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.utils.BitmapUtil

@Composable
fun TrackerMapMarker(
    markerState: MarkerState,
    @DrawableRes icon: Int? = null,
    markerImageUrl: String? = null,
    bitmap: Bitmap? = null,
    onMarkerClicked: (Marker) -> Boolean,
    radius: Double,
    isConnect: Boolean = false,
    trackerStatus: FlagsEntity? = null,
    trackerStatusFromTrackerDetailApi: FlagsEntity?,
    isTrackerSelected: Boolean = false,
    contentDescription: String = ""
) {
    val context = LocalContext.current
    // Starts null, so no Marker is drawn until an effect assigns a descriptor. It keeps its last
    // value if the inputs later switch to a branch that never assigns it.
    var markerIcon by remember { mutableStateOf<BitmapDescriptor?>(null) }
    val colours = LocalTWTheme.current.currentColours()

    // A selected tracker takes its flag from trackerStatusFromTrackerDetailApi. The border colour
    // checks below read trackerStatus directly, not this value.
    val status = if (isTrackerSelected) trackerStatusFromTrackerDetailApi else trackerStatus

    // The badge is non-null only for Connect trackers whose status is one of the listed flags, and
    // getDrawable may still return null. For example, SOS falls to else, so an SOS tracker with a
    // bitmap gets no badge.
    val badge =
        if (isConnect && status != null) {
            when (status) {
                // Both motion flags share the same overlay drawable.
                FlagsEntity.MOTION_ALERT_TRIGGERED,
                FlagsEntity.MOTION_LOCK_ACTIVATION,
                -> ContextCompat.getDrawable(context, R.drawable.motion_alert_lock_triggered_map)

                FlagsEntity.OUT_OF_BATTERY ->
                    ContextCompat.getDrawable(context, R.drawable.ic_overlay_battery_low)

                FlagsEntity.TURNED_OFF ->
                    ContextCompat.getDrawable(context, R.drawable.ic_overlay_turned_off)

                FlagsEntity.OFFLINE ->
                    ContextCompat.getDrawable(context, R.drawable.ic_overlay_offline)

                FlagsEntity.OVER_HEATED ->
                    ContextCompat.getDrawable(context, R.drawable.ic_overlay_overheated)

                FlagsEntity.SCHOOL_MODE ->
                    ContextCompat.getDrawable(context, R.drawable.ic_overlay_school_mode)

                FlagsEntity.AIRPLANE_MODE ->
                    ContextCompat.getDrawable(context, R.drawable.ic_overlay_airplane_mode)

                else -> null
            }
        } else {
            null
        }

    if (bitmap != null) {
        // The badge is not a key, but it is derived from isConnect and status, which are keys, so
        // a badge change still restarts the effect.
        LaunchedEffect(bitmap, isConnect, isTrackerSelected, status, trackerStatus) {
            // Branch order decides the look. Example: a Connect tracker that is not selected and
            // is OFFLINE skips the first branch and gets a white border plus the offline badge. A
            // selected SOS tracker has no badge, so it reaches the third branch and gets the red
            // border.
            val finalIcon = when {
                isConnect && isTrackerSelected && badge != null -> {
                    // Magenta is used only when trackerStatus itself is MOTION_LOCK_ACTIVATION,
                    // even if the badge came from the detail flag.
                    val color = if (trackerStatus == FlagsEntity.MOTION_LOCK_ACTIVATION) {
                        Color.parseColor("#E20074") // Magenta for motion lock activation
                    } else {
                        Color.parseColor("#D20D00") // Red for other alerts
                    }
                    val base = MapUtils.addCircleBorder(bitmap, color)
                    BitmapUtil.overlayBadge(base, badge, 1.0f)
                }

                isConnect && badge != null -> {
                    val base = MapUtils.addCircleBorder(bitmap, Color.WHITE)
                    BitmapUtil.overlayBadge(base, badge, 1.0f)
                }

                isConnect && isTrackerSelected -> {
                    val borderColor = if (trackerStatus == FlagsEntity.SOS) {
                        Color.parseColor("#D20D00")
                    } else {
                        Color.parseColor("#E20074")
                    }
                    MapUtils.addCircleBorder(bitmap, borderColor)
                }

                else -> {
                    MapUtils.addCircleBorder(bitmap, Color.WHITE)
                }
            }

            // Assigning the state triggers a recomposition that emits the Marker with this icon.
            markerIcon = BitmapDescriptorFactory.fromBitmap(finalIcon)
        }
    } else if (markerImageUrl != null) {
        // The SOS icon is built in an effect keyed on its inputs. If the drawable cannot
        // be loaded, markerIcon is left unchanged.
        if (trackerStatus == FlagsEntity.SOS) {
            // markerImageUrl is not read on this path, so the URL is ignored while the tracker is
            // in SOS.
            LaunchedEffect(trackerStatus, isTrackerSelected) {
                // SOS: Use emphasized error warning icon, no overlay
                val redBitmap = ContextCompat.getDrawable(context, R.drawable.ic_error_warning_emphasized)
                    ?.let { drawableToBitmap(it) }

                val borderColor = if (isTrackerSelected) Color.parseColor("#D20D00") else Color.WHITE
                // The selected marker is cropped at the larger size.
                val size = if (isTrackerSelected) 120 else 110
                val circularBitmap = redBitmap?.let { BitmapUtil.cropToCircle(it, size) }
                val finalBitmap = circularBitmap?.let { MapUtils.addCircleBorder(it, borderColor) }
                if (finalBitmap != null) {
                    markerIcon = BitmapDescriptorFactory.fromBitmap(finalBitmap)
                }
            }
        } else {
            // Non-SOS: Use getBitmapDescriptor with badge logic
            LaunchedEffect(markerImageUrl, icon, isConnect, status, trackerStatus, isTrackerSelected) {
                // The badge drawable is derived from status, but flag receives trackerStatus.
                markerIcon =
                    getBitmapDescriptor(
                        context,
                        markerImageUrl,
                        showBadge = isConnect,
                        badgeDrawable = badge,
                        fallbackRes = icon,
                        flag = trackerStatus,
                        isSelected = isTrackerSelected,
                    )
            }
        }
    } else {
        // With no bitmap, URL or icon, no effect runs and markerIcon stays null, so nothing is
        // drawn.
        if (icon != null) {
            LaunchedEffect(icon) {
                markerIcon = MapUtils.getBitmapDescriptorFromResource(icon, context)
            }
        }
    }
    markerIcon?.let {
        // An anchor of (0.5, 0.5) centres the circular icon on the position. The title is shown
        // only while the tracker is selected.
        Marker(
            state = markerState,
            icon = it,
            anchor = Offset(0.5f, 0.5f),
            title = if (isTrackerSelected) contentDescription else "",
            onClick = onMarkerClicked,
        )
    }
    // The circle is drawn even before the icon is ready. Its fill and stroke share one colour, and
    // the stroke width is zero.
    if (isTrackerSelected) {
        val cgColour = colours.marker.radiusFill
        Circle(
            center = markerState.position,
            radius = radius,
            fillColor = cgColour,
            strokeColor = cgColour,
            strokeWidth = 0f,
        )
    }
}
