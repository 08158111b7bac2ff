/*
 * Draws the whole signal direction screen as a composable. It is built once with its colours,
 * paddings, texts, map settings, event callback and camera permission flag, then invoked to lay
 * out the UI. The boolean state.isCameraModeSelected picks between two layouts: a live camera view
 * with an animated overlay and a camera screen, or a title, a description and a styled map with a
 * tower drawn over it. In both layouts the mode tabs and the primary button stay at the bottom.
 * Tab and button clicks go to small handler objects that receive onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerState
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADirections
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Padding
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.camera.TWCameraView
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle

/**
 * Holds every input as a private val so the composable invoke needs no parameters; each run uses
 * the colours, paddings, strings and map state given at construction.
 */
internal class GPASignalDirectionScreenLambda4(
    private val colors: TWColours,
    private val state: GPASignalDirectionScreenState,
    private val paddings: Padding,
    private val buttonText: String,
    private val onEvent: (GPASignalDirectionEvent) -> Unit,
    private val screenTitle: String,
    private val screenDesc: String,
    private val mapStyle: MapStyleOptions,
    private val cameraPositionState: CameraPositionState,
    private val marker: MarkerState,
    private val context: Context,
    private val askCameraPermission: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The Box stacks its children in order, so the full-size camera view drawn first sits
        // behind the overlay and the Column drawn after it.
        Box(
            Modifier
                .background(
                    color = colors.screenBackground.backgroundColor,
                    shape = RectangleShape
                )
                .fillMaxSize()) {

            // Composed only in camera mode, so leaving camera mode removes the camera view from
            // the composition rather than merely hiding it.
            if (state.isCameraModeSelected) {
                TWCameraView(
                    modifier = Modifier.fillMaxSize(1f)
                )
            }
            // Unlike the camera view, the overlay animates in and out when the mode changes
            // instead of appearing at once.
            AnimatedVisibility(
                visible = state.isCameraModeSelected,
                modifier = Modifier.fillMaxWidth(1f),
                content = overlayLambda,
            )
            Column(
                Modifier.fillMaxSize(1f)) {
                // Title, description and map appear only outside camera mode; in camera mode
                // GPASignalDirectionCameraScreen below takes their place in the same Column.
                if(!state.isCameraModeSelected) {
                    // weight(1f, true) makes this block take all the height left after the tabs,
                    // spacers and button are measured, which keeps those pinned to the bottom of
                    // the screen.
                    Column(
                        Modifier
                            .padding(vertical = paddings.small)
                            .weight(1f, true),
                        verticalArrangement = Arrangement.spacedBy(paddings.medium)
                    ) {
                        Column(
                            Modifier.padding(horizontal = paddings.large),
                            verticalArrangement = Arrangement.spacedBy(paddings.medium)
                        ) {
                            TWText(
                                text = screenTitle,
                                modifier = Modifier.fillMaxWidth(1f),
                                textStyle = getSubtitleTextStyle(),
                                color = colors.text.primary
                            )
                            TWText(
                                text = screenDesc,
                                modifier = Modifier.fillMaxWidth(1f),
                                textStyle = getMediumTextStyle(),
                                color = colors.text.primary
                            )
                        }

                        // The Box has no size of its own, and matchParentSize children do not take
                        // part in measuring it, so the map area is exactly as large as what
                        // PlaceTower draws; the rounded clip trims the map corners.
                        Box(modifier = Modifier
                            .padding(vertical = paddings.medium)
                            .clip(RoundedCornerShape(paddings.xxSmall))) {
                            // With scroll, rotation and zoom gestures and zoom controls off, the
                            // visible area moves only through cameraPositionState; the my-location
                            // layer follows shouldShowTextNearSignalDirection while its button
                            // stays hidden.
                            GoogleMap(
                                Modifier.matchParentSize(),
                                cameraPositionState = cameraPositionState,
                                properties = MapProperties(
                                    isMyLocationEnabled = state.shouldShowTextNearSignalDirection,
                                    mapStyleOptions = mapStyle,
                                    mapType = MapType.NORMAL
                                ),
                                uiSettings = MapUiSettings(
                                    myLocationButtonEnabled = false,
                                    rotationGesturesEnabled = false,
                                    scrollGesturesEnabled = false,
                                    zoomControlsEnabled = false
                                ),
                                content = { GPASignalDirectionMarkerContent(state, marker).GPASignalDirectionMarkerContent() },
                            )

                            // Composed after the map in the same Box, so the tower for
                            // state.towerDirection is drawn on top of the map.
                            GPADirections.PlaceTower(state.towerDirection)
                        }
                    }
                }

                if (state.isCameraModeSelected) {
                    GPASignalDirectionCameraScreen(
                        state,
                    )
                }

                Column(
                    Modifier.padding(horizontal = paddings.xLarge)
                ) {
                    // Mode tabs appear only when shouldShowTextNearSignalDirection is true;
                    // otherwise this screen offers no way to switch between map and camera.
                    if (state.shouldShowTextNearSignalDirection) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The toggle handler gets the context, onEvent and the same
                            // askCameraPermission MutableState the caller holds, so it can read or
                            // set that shared flag.
                            TabRowsHandler(
                                state.isCameraModeSelected,
                                onTabChanged = GPASignalDirectionModeToggleClick(state, context, onEvent, askCameraPermission),
                            )
                        }
                    }
                }

                // Spacers read padding from LocalTWValues at composition time rather than from the
                // paddings field, so they follow whatever values the surrounding composition
                // provides.
                Spacer(Modifier.height(LocalTWValues.current.paddings.large))
                // Shown in both modes; the click goes to a GPASignalDirectionNextClick built with
                // onEvent.
                TWPrimaryButton(
                    text = buttonText, Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = paddings.medium),
                    onClick = GPASignalDirectionNextClick(onEvent))
                Spacer(Modifier.height(LocalTWValues.current.paddings.large))
            }
        }

    }

}
