/*
 * Shows GPAManualAddressScreenContent in the Compose preview with three sample suggestions for the
 * typed text, fixed strings and callbacks that do nothing, giving a design-time view of the
 * suggestion case.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Both callbacks are empty lambdas, so text edits or events raised in the preview reach no
 * handler.
 */
@Composable
@Preview
fun GPAManualAddressScreenSuggestionPreview(){
    // Only suggestions is set on the state, each entry with its own addressId; selectedResult
    // stays null and both flags stay false, so this differs from the no-suggestion preview only in
    // the list and the typed text.
    GPAManualAddressScreenContent(
        screenState = GPAManualAddressScreenState(
            suggestions = listOf(
                GPAManualAddress(
                    addressId = "123",
                    addressLabel = "Washington D.C., USA",
                    addressName = "Washington D.C."
                ),
                GPAManualAddress(
                    addressId = "124",
                    addressLabel = "Washington Street, USA",
                    addressName = "Washington Str"
                ),
                GPAManualAddress(
                    addressId = "125",
                    addressLabel = "Washington Park, USA",
                    addressName = "Washington Park"
                )
            )
        ),
        addressTextInputValue = "Washington",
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
