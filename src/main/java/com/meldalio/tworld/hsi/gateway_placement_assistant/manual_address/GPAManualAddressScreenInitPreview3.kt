/*
 * Renders the screen content with a default GPAManualAddressScreenState and the same sample
 * strings as FTSPreview3. It differs from FTSPreview3 in the state it passes and in its callback
 * objects, which also do nothing with what they receive, so search changes and events from this
 * rendering reach no handler.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.Unit

internal class GPAManualAddressScreenInitPreview3 : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, int: Int) {
        GPAManualAddressScreenContent(
            state = GPAManualAddressScreenState(),
            titleText = "Let's check signal direction at your location",
            subtitleText = "This will help you find an ideal location for your gateway.",
            textFieldLabelText = "Your address",
            noMatchingAddressText = "No matching address found.",
            useYourLocationText = "Use your location instead?",
            ftsSkipButtonText = "Skip and connect",
            cancelButtonText = "Cancel",
            nextButtonText = "Next",
            onSearchFieldChanged = GPAManualAddressScreenInitPreview1,
            onEvent = GPAManualAddressScreenInitPreview2
        )
    }
}
