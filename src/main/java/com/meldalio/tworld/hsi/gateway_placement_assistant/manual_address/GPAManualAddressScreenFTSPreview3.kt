/*
 * Renders the screen content with fixed sample strings and a state whose shouldShowFTSSkipButton
 * is set to true, unlike the init preview, which passes the default state. Both callbacks are the
 * do-nothing objects from FTSPreview1 and FTSPreview2, so nothing the rendered screen reports
 * through onSearchFieldChanged or onEvent has any effect.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.Unit

internal class GPAManualAddressScreenFTSPreview3 : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, int: Int) {
        GPAManualAddressScreenContent(
            state = GPAManualAddressScreenState(shouldShowFTSSkipButton = true),
            titleText = "Let's check signal direction at your location",
            subtitleText = "This will help you find an ideal location for your gateway.",
            textFieldLabelText = "Your address",
            noMatchingAddressText = "No matching address found.",
            useYourLocationText = "Use your location instead?",
            ftsSkipButtonText = "Skip and connect",
            cancelButtonText = "Cancel",
            nextButtonText = "Next",
            onSearchFieldChanged = GPAManualAddressScreenFTSPreview1,
            onEvent = GPAManualAddressScreenFTSPreview2
        )
    }
}
