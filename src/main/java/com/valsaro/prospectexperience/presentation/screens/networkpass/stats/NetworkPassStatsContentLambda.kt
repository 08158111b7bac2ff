package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

// Restarts Content when its recompose scope is invalidated.
internal class NetworkPassStatsContentLambda(private val state: NetworkPassStatsState,
                                             private val onEvent: Function1<NetworkPassStatsEvent, Unit>,
                                             private val viewModel: NetworkPassStatsViewModel,
                                             private val changed: Int) {

	@Composable
	operator fun invoke() {
		// The captured arguments are replayed as they are.
		Content(state, onEvent, viewModel)
	}
}
