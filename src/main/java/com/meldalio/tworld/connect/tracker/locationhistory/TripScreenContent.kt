/*
 * Draws one trip's detail view: a header row with an icon, a label for the part of the day the
 * trip began and a subtitle built from its times, distance and state, then a fixed map of the
 * route. The trip's coordinates set both the starting camera and the drawn overlays, and a missing
 * coordinate drops each overlay that needs it. The view model supplies the app language for the
 * spoken label. Through updateSelectedArea it also supplies an optional point list, drawn as a
 * second path with circles at its ends. Map settings, properties and camera state are remembered,
 * so their initial values are fixed on first composition.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

import java.util.Calendar

/**
 * The suppression covers the literal hour limits, zoom level, line widths and circle radii used
 * below.
 */
@Suppress("MagicNumber")
@Composable
internal fun TripScreenContent(
    values: TWValues,
    colours: TWColours,
    locationHistoryDataTrip: TrackerLocationHistoryData,
    languageService: LanguageService,
    viewModel: TrackerLocationHistoryViewModel
) {

    // The outer column centres the header row and the map on both axes.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(values.paddings.outer),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back_start_time),
                contentDescription = "",
                tint = colours.text.icon
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = values.paddings.inner),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // Label of the part of the day the trip started in
                val timeStr = locationHistoryDataTrip.getStartDateTime()?.let { date ->
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // HOUR_OF_DAY runs from 0 to 23 in the device's default time zone, which
                    // Calendar.getInstance uses. Each range is half-open, so 16:30 gives hour 16
                    // and matches 15 until 17, while exactly 17:00 falls in 17 until 18. A null
                    // start time skips this block and leaves timeStr null.
                    when (calendar.get(Calendar.HOUR_OF_DAY)) {
                        in 4 until 7 -> languageService.getFormattedString(2132020932)
                        in 7 until 10 -> languageService.getFormattedString(2132020967)
                        in 10 until 12 -> languageService.getFormattedString(2132020944)
                        in 12 until 14 -> languageService.getFormattedString(2132020930)
                        in 14 until 15 -> languageService.getFormattedString(2132020904)
                        in 15 until 17 -> languageService.getFormattedString(2132020942)
                        in 17 until 18 -> languageService.getFormattedString(2132020931)
                        in 18 until 20 -> languageService.getFormattedString(2132020935)
                        in 20 until 22 -> languageService.getFormattedString(2132020943)
                        in 22 until 24 -> languageService.getFormattedString(2132020969)
                        in 0 until 2 -> languageService.getFormattedString(2132020948)
                        in 2 until 4 -> languageService.getFormattedString(2132020945)
                        else -> ""
                    }
                }

                TMText(
                    modifier = Modifier.semantics {
                        // Accessibility text is set only when a label exists. The label first
                        // passes through TalkBackUtils.sanitizeContentDescription with the app
                        // language from the view model, and then goes to invertAndHideElements.
                        timeStr?.let {
                            invertAndHideElements(
                                TalkBackUtils.sanitizeContentDescription(
                                    languageService,
                                    it, viewModel.getAppLanguage()
                                ),
                                false,
                                languageService, isSelected = false
                            )
                        }
                    },
                    text = timeStr ?: "",
                    style = titleTextStyle(),
                    color = colours.lineGraph.label
                )

                Spacer(modifier = Modifier.size(values.paddings.spacing))


                // Start and end times, distance and state all go to buildTripSubtitle, whose
                // result is nullable.
                val tripTimeAndDistanace = buildTripSubtitle(
                    locationHistoryDataTrip.getStartDateTime(),
                    locationHistoryDataTrip.getEndDateTime(),
                    locationHistoryDataTrip.getTripDistance(),
                    locationHistoryDataTrip.getState(),
                    languageService)

                // A null subtitle composes no second text at all, unlike the title, which falls
                // back to an empty string.
                tripTimeAndDistanace?.let { tripTime ->
                    TMText(
                        modifier = Modifier.semantics {
                            invertAndHideElements(
                                tripTime.toString(),
                                false,
                                languageService, isSelected = false
                            )
                        },
                        text = tripTime.toString(),
                        style = subtitleTextStyle(),
                        color = colours.text.secondary
                    )
                }

            }
        }


        // Map for the selected trip

        val mapUiSettings by remember {
            // Remembered without keys, so the settings are built once. With scroll and zoom
            // gestures off, the user can't move the map away from the route.
            mutableStateOf(MapUiSettings(
                myLocationButtonEnabled = false,
                scrollGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false))
        }

        // Dark theme loads the dark style from a raw resource; light theme passes null and keeps
        // the default map style.
        val mapStyleOptions = if (isSystemInDarkTheme()) MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map_style_dark) else null
        // Because remember has no keys, mapProperties keeps the style chosen in the first
        // composition, even if the theme value changes later.
        val mapProperties by remember {
            mutableStateOf(MapProperties(
                isMyLocationEnabled = false,
                mapType = MapType.NORMAL,
                mapStyleOptions = mapStyleOptions))
        }
        // The fallback applies per coordinate: if only the start latitude is null, the camera uses
        // this latitude with the trip's own start longitude.
        val defaultLoc = LatLng(31.073429, -98.2761789)

        // The initializer runs only when the camera state is first created, so a later change of
        // trip does not by itself move the camera. The zoom level is fixed at 13.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(
                LatLng(
                    locationHistoryDataTrip.getStartLocationLatitude() ?: defaultLoc.latitude,
                    locationHistoryDataTrip.getStartLocationLongitude()
                        ?: defaultLoc.longitude
                ), 13f
            )
        }


        GoogleMap(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(values.literals.mapHeight),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings
        ) {
            val startLatitude = locationHistoryDataTrip.getStartLocationLatitude()
            val startLongitude = locationHistoryDataTrip.getStartLocationLongitude()
            val endLatitude = locationHistoryDataTrip.getEndLocationLatitude()
            val endLongitude = locationHistoryDataTrip.getEndLocationLongitude()

            // The straight start-to-end line needs all four coordinates. If any of them is null,
            // only the circles for complete endpoints are drawn.
            if (startLatitude != null && startLongitude != null && endLatitude != null && endLongitude != null) {
                Polyline(
                    points = listOf(
                        LatLng(startLatitude, startLongitude),
                        LatLng(endLatitude, endLongitude),
                    ),
                    color = colours.lineGraph.line,
                    width = 15f
                )
            }

            // updateSelectedArea is called here and again for each end circle, so each map
            // composition makes three calls. A non-null result's poliLineList becomes its own
            // path, with the same colour and 15 pixel width as the straight line.
            viewModel.updateSelectedArea()?.let {
                Polyline(
                    points = it.poliLineList.map { polyline ->
                        LatLng(
                            polyline.latitude,
                            polyline.longitude
                        )
                    },
                    color = colours.lineGraph.line,
                    width = 15f
                )
            }

            if (startLatitude != null && startLongitude != null) {
                // The circle radius is in metres on the ground, so its size on screen changes with
                // zoom level.
                Circle(
                    center = LatLng(startLatitude, startLongitude),
                    radius = 10.0,
                    strokeColor = colours.text.icon,
                    fillColor = colours.base.basewhitew)
            }

            if (endLatitude != null && endLongitude != null) {
                Circle(
                    center = LatLng(endLatitude, endLongitude),
                    radius = 10.0,
                    strokeColor = colours.text.icon,
                    fillColor = colours.base.basewhitew)
            }


            viewModel.updateSelectedArea()?.let {
                // The start marker of the selected path indexes [0], so poliLineList must be
                // non-empty; an empty list throws IndexOutOfBoundsException.
                Circle(
                    center = LatLng(it.poliLineList[0].latitude, it.poliLineList[0].longitude),
                    radius = 10.0,
                    strokeColor = colours.text.icon,
                    fillColor = colours.base.basewhitew)
            }

            viewModel.updateSelectedArea()?.let {
                // The end marker uses the last index, size - 1. For a one-point list this is the
                // same point as the start marker, so the two circles overlap.
                Circle(
                    center = LatLng(it.poliLineList[it.poliLineList.size-1].latitude, it.poliLineList[it.poliLineList.size-1].longitude),
                    radius = 10.0,
                    strokeColor = colours.text.icon,
                    fillColor = colours.base.basewhitew)
            }
        }
    }

}
