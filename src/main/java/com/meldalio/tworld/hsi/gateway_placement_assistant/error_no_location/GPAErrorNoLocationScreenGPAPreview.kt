/*
 * Shows the no-location content with shouldShowFTSSkipButton false, so the top bar reads "Cancel".
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location

import androidx.compose.runtime.Composable

@Composable
private fun GPAErrorNoLocationScreenGPAPreview() {
    // The unused skip text is still passed so that every string argument is a literal, and no
    // language service lookup runs.
    GPAErrorNoLocationScreenContent(
        state = GPAErrorNoLocationScreenState(
            shouldShowFTSSkipButton = false
        ),
        titleText = "We can't find your signal",
        subtitleText = "Please enter your address manually and we\u2019ll get you connected.",
        enterAddressButtonText = "Enter address",
        tryAgainButtonText = "Try again",
        ftsSkipButtonText = "Skip and connect",
        cancelButtonText = "Cancel",
        onEvent = {}
    )
}
