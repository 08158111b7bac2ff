package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

/** Re-runs [ContentUI] with the same arguments when its scope recomposes. */
internal class ContentUIRecompose(
    private val state: NetworkPassStatsState,
    private val onLinkClickAction: () -> Unit,
    private val onPrimaryCtaClickAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reuses the state and both callbacks captured at construction; newer state needs a new
        // instance.
        ContentUI(state, onLinkClickAction, onPrimaryCtaClickAction)
    }
}
