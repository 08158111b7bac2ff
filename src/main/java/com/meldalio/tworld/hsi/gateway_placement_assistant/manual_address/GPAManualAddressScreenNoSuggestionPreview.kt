/*
 * Shows GPAManualAddressScreenContent in the Compose preview with fixed strings, a default screen
 * state and callbacks that do nothing, so the screen can be viewed without running the app.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun GPAManualAddressScreenNoSuggestionPreview(){
    // The state keeps every default: no suggestions, no selected result, and both
    // shouldShowFTSSkipButton and noAddressFound false, while the typed text is non-empty.
    GPAManualAddressScreenContent(
        screenState = GPAManualAddressScreenState(),
        addressTextInputValue = "qwffsd",
        addressSearchSectionTitle = "Let's check signal direction at your location",
        addressSearchSectionCaption = "This will help you find an ideal location for your gateway.",
        addressTextFieldLabel = "Your address",
        addressTextFieldErrorText = "No matching address found.",
        cannotFindLocationText = "Use your location instead?",
        cannotFindLocationButtonText = "Skip and connect",
        onDoneButtonTitle = "Cancel",
        onAddressTextInputValueChanged = {},
        onEvent = {},
        ftsSkipButtonTitle = "Next"
    )
}
