/*
 * Shows the no-location content with shouldShowFTSSkipButton true, so the top bar reads "Skip and
 * connect".
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location

import androidx.compose.runtime.Composable

@Composable
private fun GPAErrorNoLocationScreenFTSPreview() {
    // All strings are literals, so no language service lookup runs, and onEvent ignores taps.
    GPAErrorNoLocationScreenContent(
        state = GPAErrorNoLocationScreenState(
            shouldShowFTSSkipButton = true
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
