/*
 * Captures state and onEvent at construction; invoking it composes NetworkExperienceUI with those
 * captured values, not with any state produced later.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

/**
 * Re-runs NetworkExperienceUI with the captured state and onEvent.
 */
internal class NetworkExperienceUiRestartLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        NetworkExperienceUI(state, onEvent)
    }
}
