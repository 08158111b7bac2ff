package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Re-runs NetworkExperienceUI with the captured state and onEvent; composer and changed go unused.
 */
internal class NetworkExperienceUiRestartLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        NetworkExperienceUI(state, onEvent)
    }
}
