package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

// Restarts NetworkPassStatsRoute when its recompose scope is invalidated.
internal class NetworkPassStatsRouteLambda(private val viewModel: NetworkPassStatsViewModel,
                                           private val changed: Int,
                                           private val default: Int) {

	@Composable
	operator fun invoke() {
		// Uses the same restart pattern as the other restart lambdas: the viewModel is replayed.
		NetworkPassStatsRoute(viewModel)
	}
}
