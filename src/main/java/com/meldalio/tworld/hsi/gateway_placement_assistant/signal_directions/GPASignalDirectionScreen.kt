/*
 * Composes the gateway signal-direction screen: a camera-guide bottom sheet, dialogs and a
 * scaffold whose top bar and body come from helper classes, all reporting user actions through
 * onEvent. The map marker, camera position and map style are built from state.userLatLong and the
 * system theme when they are first remembered. The camera permission request is composed only
 * while isCameraPermissionRequested is true, and that flag is passed to the body content along
 * with the other remembered values. Each permission result is turned into one or more
 * GPASignalDirectionEvent values.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.gateway_placement_assistant.bottom_sheets.camera_guide.GPACameraViewGuideBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.PermissionResult
import com.meldalio.tworld.twcore.permission.PermissionType
import com.meldalio.tworld.twcore.permission.requestPermissions

/**
 * Signal direction screen that reports every user action through onEvent. The default texts are
 * resolved from the language service at composition.
 */
@Composable
fun GPASignalDirectionScreen(
    state: GPASignalDirectionScreenState,
    screenTitle: String = LocalLanguageService.current.getFormattedString(key = R.string.hsi_gpa_signal_direction_title),
    screenDesc: String = LocalLanguageService.current.getFormattedString(key = R.string.hsi_gpa_signal_direction_description),
    buttonText: String = LocalLanguageService.current.getFormattedString(key = R.string.hsi_gpa_signal_direction_button),
    onEvent: (GPASignalDirectionEvent) -> Unit,
) {
    val cameraPermission = listOf(
        android.Manifest.permission.CAMERA
    )

    // This uses plain remember, so unlike the sheet flag below it is lost on recreation. While it
    // is true, the requestPermissions block further down is part of the composition.
    val isCameraPermissionRequested = remember { mutableStateOf(value = false) }

    val context = LocalContext.current
    val isDarkTheme = isSystemInDarkTheme()
    val padding = LocalTWValues.current.paddings
    val colors = LocalTWTheme.current.currentColours

    // The position is read from userLatLong (first is latitude, second is longitude) only when the
    // marker state is created. Later changes to state do not move the marker from here.
    val markerState = rememberMarkerState(
        position = LatLng(
            /* latitude = */ state.userLatLong.first,
            /* longitude = */ state.userLatLong.second
        )
    )

    // The resource is picked from the theme at the moment it is first remembered. Because remember
    // has no key, a later theme change keeps the style that was loaded first.
    val mapStyle = remember {
        MapStyleOptions.loadRawResourceStyle(
            context,
            if (isDarkTheme) com.meldalio.tworld.R.raw.default_map_dark else com.meldalio.tworld.R.raw.default_map_light
        )
    }

    // The camera starts centred on the user at zoom 18. As with the marker, only the first value
    // of userLatLong is used.
    val cameraPosition = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            /* target = */
            LatLng(
                state.userLatLong.first,
                state.userLatLong.second
            ),
            /* zoom = */
            18f,
        )
    }

    // rememberSaveable keeps the sheet's open or closed state across activity recreation.
    val isCameraViewGuideBottomSheetVisible = rememberSaveable {
        mutableStateOf(value = false)
    }

    GPACameraViewGuideBottomSheet(
        isSheetOpen = isCameraViewGuideBottomSheetVisible.value,
        onEvent = onEvent,
        onSheetClosureRequest = {
            isCameraViewGuideBottomSheetVisible.value = false
            onEvent(GPASignalDirectionEvent.OnHelpSheetClosed)
        },
    )

    if (isCameraPermissionRequested.value) {
        requestPermissions(cameraPermission) { results ->
            onEvent(GPASignalDirectionEvent.OnCameraPermissionRequested)
            results.forEachIndexed { _, result ->
                when (result) {
                    is PermissionResult.Allowed -> {
                        // Only a Regular-type CAMERA grant counts. For it, OnModeToggled is sent
                        // before OnCameraPermissionAccepted, so the handler sees the mode switch
                        // first.
                        if (
                            (result.permission == android.Manifest.permission.CAMERA)
                            && (result.permissionType == PermissionType.Regular)
                        ) {
                            onEvent(GPASignalDirectionEvent.OnModeToggled)
                            onEvent(GPASignalDirectionEvent.OnCameraPermissionAccepted)
                        }
                    }
                    is PermissionResult.Blocked -> {
                        // A blocked permission sends no event and only redirects the user to the
                        // settings.
                        result.redirectSettings()
                    }
                    is PermissionResult.Rationale -> {
                        // The decline is reported first, and then the permission is asked for
                        // again.
                        onEvent(GPASignalDirectionEvent.OnCameraPermissionDeclined)
                        result.askAgain()
                    }
                }
            }
        }
    }
    // These dialogs are composed from state alone, ahead of the scaffold.
    GPASignalDirectionDialogs(
        state = state,
        onEvent = onEvent,
    )

    TWScaffold(
        modifier = Modifier
            .fillMaxSize(fraction = 1f),
        topBar = {
            GPASignalDirectionTopBarContent(
                state, onEvent, context, isCameraViewGuideBottomSheetVisible, colors
            ).GPASignalDirectionTopBarContent()
        },
    ) {
        // The helper is built and then invoked with the trailing call. It receives the permission
        // flag, the map style and the remembered camera and marker states.
        GPASignalDirectionScreenLambda4(
            colors, state, padding, buttonText, onEvent, screenTitle, screenDesc, mapStyle, cameraPosition,
            markerState, context, isCameraPermissionRequested
        )()
    }
}
