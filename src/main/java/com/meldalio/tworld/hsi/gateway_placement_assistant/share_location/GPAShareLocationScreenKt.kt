/*
 * Shows the share-location step of gateway placement and runs a two-stage flow: first fine
 * location permission, then a system prompt to turn on location services. GPAShareLocationScreen
 * hands off to GPAShareLocationScreenContent. There, a saveable flag set by the primary button
 * keeps requestPermission composed until a Precise grant or a Blocked result clears it. On a
 * precise grant, the caller's location-services callback gets a function that launches its
 * IntentSenderRequest through an activity-result launcher, and the launcher's result code becomes
 * a granted or denied event. Results of user actions reach the caller through onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.share_location

import android.Manifest
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.activity.result.IntentSenderRequest

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.PermissionResult
import com.meldalio.tworld.twcore.permission.PermissionType
import com.meldalio.tworld.twcore.permission.requestPermission
import com.valsaro.core.designsystem.media.TMOIcon

/**
 * Entry point that keeps every text at its localized default and maps askUserLocationServices onto
 * the content's askSystemUserLocation parameter.
 */
@Composable
fun GPAShareLocationScreen(
    state: GPAShareLocationScreenState,
    onEvent: (GPAShareLocationEvent) -> Unit,
    askUserLocationServices: (getIntentSender: (IntentSenderRequest) -> Unit) -> Unit
) {
    GPAShareLocationScreenContent(
        state = state,
        onEvent = onEvent,
        askSystemUserLocation = askUserLocationServices
    )
}

/**
 * Each text parameter defaults to a lookup through LocalLanguageService, so callers can pass
 * literal strings instead, as the preview does.
 */
@Composable
fun GPAShareLocationScreenContent(
    state: GPAShareLocationScreenState,
    ftsSkipAndConnectText: String = LocalLanguageService.current.getFormattedString(R.string.fts_skip_and_connect),
    gpaCancelText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_cancel),
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_share_location_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_share_location_subtitle),
    shareLocationButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_share_location),
    enterAddressButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_enter_address_instead),
    onEvent: (GPAShareLocationEvent) -> Unit,
    askSystemUserLocation: (getIntentSender: (IntentSenderRequest) -> Unit) -> Unit
) {
    // Held with rememberSaveable, so a request already in progress is composed again after a
    // configuration change instead of being lost.
    var shouldRequestPermission by rememberSaveable { mutableStateOf(false) }

    // Registered on every composition, outside the permission branch, so the launcher already
    // exists when the Precise branch calls launch on it.
    val settingResultRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK counts as enabled; any other code, including the user dismissing
                // the dialog, is reported as denied.
                onEvent(GPAShareLocationEvent.OnLocationServicesGranted)
                // location service enabled
            } else {
                onEvent(GPAShareLocationEvent.OnLocationServicesDenied)
                // location service not enabled
            }
        },
    )

    // requestPermission is composed only while the flag is true, so the flag alone decides whether
    // a request is active.
    if (shouldRequestPermission) {
        requestPermission(
            permission = Manifest.permission.ACCESS_FINE_LOCATION,
            onResult = { permissionResult ->
                when (permissionResult) {
                    is PermissionResult.Allowed -> {

                        // A grant is split by its accuracy, since only a precise grant moves on to
                        // the location-services step.
                        when (val permissionType = permissionResult.permissionType) {
                            is PermissionType.Approximate -> {
                                // With only approximate access, the user is asked to upgrade; the
                                // flag stays true, so the request stays composed and its next
                                // result is handled again.
                                permissionType.askPrecise()
                                onEvent(GPAShareLocationEvent.OnLocationPermissionPreciseAsked)
                            }

                            PermissionType.Precise -> {
                                // Cleared before the services step so requestPermission stops
                                // being composed and this branch does not run again for the same
                                // grant.
                                shouldRequestPermission = false
                                onEvent(GPAShareLocationEvent.OnLocationPermissionGranted)
                                // The caller decides whether to start the services step by
                                // invoking the passed lambda; OnLocationServicesAsked is sent only
                                // if it does.
                                askSystemUserLocation {
                                    settingResultRequest.launch(it)
                                    onEvent(GPAShareLocationEvent.OnLocationServicesAsked)
                                }
                            }

                            // A Regular result, like a Rationale result, sends no event and leaves
                            // the flag set.
                            PermissionType.Regular -> {}
                        }
                    }

                    is PermissionResult.Blocked -> {
                        // Clearing the flag ends the request, so tapping share again starts a new
                        // one.
                        shouldRequestPermission = false
                        onEvent(GPAShareLocationEvent.OnLocationPermissionDenied)
                    }

                    is PermissionResult.Rationale -> {}
                }
            }
        )
    }

    // The right-hand top bar button depends on isFromFTSFlow: when true it shows the
    // skip-and-connect text and sends OnGPASkippedForFTS; when false it shows the cancel text and
    // sends OnCancelClicked.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            GPATopNavigationBar(
                rightButtonText = if (state.isFromFTSFlow) ftsSkipAndConnectText else gpaCancelText,
                backLayoutId = "hsi_fts_signal_direction_check_landing_button_back",
                rightButtonLayoutId = "hsi_fts_signal_direction_check_landing_button_skip_and_connect",
                onBackClicked = { onEvent(GPAShareLocationEvent.OnBackClicked) },
                onCancelClicked = {
                    if (state.isFromFTSFlow) onEvent(GPAShareLocationEvent.OnGPASkippedForFTS)
                    else onEvent(GPAShareLocationEvent.OnCancelClicked)
                }
            )
        },
    ) {
        // The content fills the screen with theme padding, with the title and description at the
        // top and the two buttons below them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalTWTheme.current.currentColours.backgrounds.screen)
                .padding(LocalTWValues.current.paddings.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalSpacing))

            TWText(
                text = titleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_fts_signal_direction_check_landing_label_title"
                    ),
                color = LocalTWTheme.current.currentColours.texts.primary,
                style = subtitleTextStyle
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.contentPadding))

            Text(
                text = subtitleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(testTag = "hsi_fts_signal_direction_check_landing_label_description"),
                color = LocalTWTheme.current.currentColours.texts.primary,
                style = bodyTextStyle
            )

            // The weighted spacer takes all leftover height, which pushes both buttons to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // A click sets the flag that composes the permission request, then sends
            // OnLocationPermissionAsked and OnShareLocationClicked, in that order.
            TWPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = shareLocationButtonText,
                icon = TMOIcon.LOCATION_OUTLINED,
                testTag = "hsi_fts_signal_direction_check_landing_button_primary",
                onClick = {
                    shouldRequestPermission = true
                    onEvent(GPAShareLocationEvent.OnLocationPermissionAsked)
                    onEvent(GPAShareLocationEvent.OnShareLocationClicked)
                }
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))

            // This button only sends OnEnterAddressClicked; what happens next is left to the
            // onEvent handler.
            TWOutlinedButton(
                text = enterAddressButtonText,
                testTag = "hsi_fts_signal_direction_check_landing_button_secondary",
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    onEvent(GPAShareLocationEvent.OnEnterAddressClicked)
                }
            )


            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalSpacing))
        }
    }

}

/**
 * The preview passes literal strings and no-op callbacks. Because askSystemUserLocation never
 * invokes its lambda, the services launcher is never reached here.
 */
@Preview(showBackground = true, name = "English")
@Composable
fun GPAShareLocationScreenPreview() {
    GPAShareLocationScreenContent(
        state = GPAShareLocationScreenState(isFromFTSFlow = false),
        ftsSkipAndConnectText = "Skip and connect",
        gpaCancelText = "Cancel",
        titleText = "Let's check signal direction at your location",
        subtitleText = "We'll locate the nearest tower to help find where you should place the gateway.\n\nShare your location or enter your address.",
        shareLocationButtonText = "Share location",
        enterAddressButtonText = "Enter address",
        onEvent = {},
        askSystemUserLocation = {}
    )
}
