/*
 * Shows a location-confirmation step with a title, a description, a map under a fixed centre
 * marker, and confirm and try-again buttons. It is driven by a GPALocationConfirmState and reports
 * every user action as a GPALocationConfirmEvent through one onEvent callback. The public screen
 * forwards to a private content composable whose text parameters default to localized strings, so
 * previews can pass literal text instead. The camera starts at state.receivedLocation, and each
 * new camera target is sent back as a dragged location, so the caller always holds the point under
 * the marker. A progress indicator is shown over the content while state.isLoading is true.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location

import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for the step. It passes only state and onEvent, so every label falls back to its
 * localized default in the content composable.
 */
@Composable
fun GPALocationConfirmScreen(
    state: GPALocationConfirmState,
    onEvent: (GPALocationConfirmEvent) -> Unit
) {
    GPALocationConfirmScreenContent(
        state,
        onEvent = onEvent
    )
}

/**
 * Each text default is looked up through LocalLanguageService when the composable is called
 * without that argument. The preview functions below supply fixed strings instead.
 */
@Composable
private fun GPALocationConfirmScreenContent(
    state: GPALocationConfirmState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_confirm_location_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_confirm_location_subtitle),
    confirmButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_confirm_location_button_next),
    tryAgainButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_confirm_location_button_try_again),
    ftsSkipButtonText: String = LocalLanguageService.current.getFormattedString(R.string.fts_confirm_location_skip_button_label),
    gpaCancelButtonText: String = LocalLanguageService.current.getFormattedString(R.string.app_callbacks_cancel),
    onEvent: (GPALocationConfirmEvent) -> Unit
) {
    // The context is captured here because loadRawResourceStyle below needs it to read the raw map
    // style resource.
    val context = LocalContext.current

    val isDarkTheme = isSystemInDarkTheme()
    // remember has no keys, so the dark or light style is chosen once, when this composable enters
    // composition. A theme change while the screen stays composed does not reload the style,
    // because isDarkTheme is not a key.
    val mapStyleOptions = remember {
        MapStyleOptions.loadRawResourceStyle(
            context, if (isDarkTheme) R.raw.map_style_dark else R.raw.map_style_light
        )
    }

    // The initializer runs only when the camera state is first created, at zoom 18 on
    // receivedLocation. A later change to state.receivedLocation does not move the camera by
    // itself.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(state.receivedLocation, 18f)
    }

    // Reading position.target in composition makes each pan recompose with a new key, which
    // cancels the previous effect and launches a new one. The effect also runs once on first
    // composition, so the caller first receives receivedLocation back as a dragged location. After
    // that, each target it reads is reported.
    LaunchedEffect(cameraPositionState.position.target) {
        onEvent(
            GPALocationConfirmEvent.OnLocationChangedByDragging(
                location = LatLng(
                    cameraPositionState.position.target.latitude,
                    cameraPositionState.position.target.longitude
                )
            )
        )
    }

    // The scaffold hosts the navigation bar above the column and the loading overlay.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            GPATopNavigationBar(
                rightButtonText = if (state.shouldShowFTSSkipButton) {
                    ftsSkipButtonText
                } else {
                    gpaCancelButtonText
                },
                backLayoutId = "hsi_fts_confirm_location_button_back",
                rightButtonLayoutId = "hsi_fts_confirm_location_button_skip_and_connect",
                onCancelClicked = {
                    if (state.shouldShowFTSSkipButton) {
                        // The same shouldShowFTSSkipButton flag picks both the right-button label
                        // and this event, so the skip label always sends OnGPASkippedForFTS and
                        // the cancel label always sends OnCancelClicked.
                        onEvent(GPALocationConfirmEvent.OnGPASkippedForFTS)
                    } else {
                        onEvent(GPALocationConfirmEvent.OnCancelClicked)
                    }
                }
            )
        },
        containerColor = LocalTWTheme.current.currentColours.surface.background,
    ) {
        // The column fills the scaffold body and uses the same background colour as
        // containerColor, so no seam shows between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.surface.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalSpacing))
            // The test tags on this and the following views give UI tests stable handles for each
            // element.
            TWText(
                text = titleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalTWValues.current.paddings.horizontalPadding)
                    .semanticModifier(testTag = "hsi_fts_confirm_location_label_title"),
                textStyle = subtitleTextStyle(),
                color = LocalTWTheme.current.currentColours.text.main
            )

            //Description
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalSpacing))
            TWText(
                text = subtitleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalTWValues.current.paddings.horizontalPadding)
                    .semanticModifier(testTag = "hsi_fts_confirm_location_label_description"),
                textStyle = bodyTextStyle(),
                color = LocalTWTheme.current.currentColours.text.main
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalSpacing))
            //Map
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Location tracking and zoom controls are turned off, so gestures are the only way
                // to move the camera. The camera state is shared with the LaunchedEffect above,
                // which is what turns dragging into events.
                GoogleMap(
                    modifier = Modifier
                        .matchParentSize()
                        .semanticModifier(testTag = "hsi_fts_confirm_location_view_map"),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(
                        isMyLocationEnabled = false,
                        mapType = MapType.NORMAL,
                        mapStyleOptions = mapStyleOptions
                    ),
                    uiSettings = MapUiSettings(
                        myLocationButtonEnabled = false,
                        zoomControlsEnabled = false,
                    )
                )
                // The marker is an icon laid over the centre of the Box, not a map marker. It
                // stays fixed while the map pans, so the point it covers is the camera target
                // reported by the effect. It is scaled by 1.5 and has no content description.
                Icon(
                    painter = painterResource(id = R.drawable.ic_map_location_marker),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .scale(1.5f)
                        .semanticModifier(testTag = "hsi_fts_confirm_location_marker_map"),
                    tint = LocalTWTheme.current.currentColours.icon.primary
                )
            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalSpacing))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalTWValues.current.paddings.horizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The confirm event carries no coordinates. The receiver relies on the location
                // already delivered by the OnLocationChangedByDragging events.
                TWPrimaryButton(
                    text = confirmButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    testTag = "hsi_fts_confirm_location_button_primary",
                    onClick = {
                        onEvent(GPALocationConfirmEvent.OnConfirmLocationClicked)
                    }
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
                // Try again only emits OnTryAgainClicked. Any new location would arrive through
                // state, and the camera initializer above does not react to that.
                TWOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = tryAgainButtonText,
                    testTag = "hsi_fts_confirm_location_button_secondary",
                    onClick = {
                        onEvent(GPALocationConfirmEvent.OnTryAgainClicked)
                    }
                )
            }
            // This space after the buttons uses bottomSpacing rather than verticalSpacing.
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.bottomSpacing))
        }
        // This follows the column inside the scaffold content, so the indicator is composed after
        // the screen content. Its appearance and disappearance are animated whenever
        // state.isLoading changes.
        AnimatedVisibility(state.isLoading) {
            TWCircularProgressIndicator()
        }

    }
}

/**
 * Preview of the first-time setup variant. With shouldShowFTSSkipButton set, the top bar shows the
 * skip label and sends OnGPASkippedForFTS. All other state fields keep their constructor defaults.
 */
@Composable
private fun GPALocationConfirmScreenFTSPreview() {
    GPALocationConfirmScreenContent(
        state = GPALocationConfirmState(
            shouldShowFTSSkipButton = true
        ),
        titleText = "Confirm your location",
        subtitleText = "If location is not accurate, drag the map around and center on your location.",
        confirmButtonText = "Confirm location",
        tryAgainButtonText = "Try again",
        ftsSkipButtonText = "Skip and connect",
        gpaCancelButtonText = "Cancel",
        onEvent = {}
    )
}

/**
 * Preview using the default state, which exercises the top-bar branch selected by that default
 * flag value.
 */
@Composable
private fun GPALocationConfirmScreenGPAPreview() {
    GPALocationConfirmScreenContent(
        state = GPALocationConfirmState(),
        titleText = "Confirm your location",
        subtitleText = "If location is not accurate, drag the map around and center on your location.",
        confirmButtonText = "Confirm location",
        tryAgainButtonText = "Try again",
        ftsSkipButtonText = "Skip and connect",
        gpaCancelButtonText = "Cancel",
        onEvent = {}
    )
}

/**
 * Preview with isLoading set, so the progress indicator is shown over the rest of the screen
 * content.
 */
@Composable
private fun GPALocationConfirmScreenLoadingPreview() {
    GPALocationConfirmScreenContent(
        state = GPALocationConfirmState(
            isLoading = true
        ),
        titleText = "Confirm your location",
        subtitleText = "If location is not accurate, drag the map around and center on your location.",
        confirmButtonText = "Confirm location",
        tryAgainButtonText = "Try again",
        ftsSkipButtonText = "Skip and connect",
        gpaCancelButtonText = "Cancel",
        onEvent = {}
    )
}
