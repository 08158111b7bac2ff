package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable

/**
 * Holds the retry callback so invoking this object later renders the error card.
 */
internal class OverviewErrorCardContent(
    private val onTryAgainClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        OverviewErrorCard(onTryAgainClick)
    }
}
