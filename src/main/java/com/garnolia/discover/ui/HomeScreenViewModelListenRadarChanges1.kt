package com.garnolia.discover.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class HomeScreenViewModelListenRadarChanges1(
    private val viewModel: HomeScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the coroutine is cancelled. Each emission is
        // checked in order.
        viewModel.globalInfo.appStateFlow.onEach(HomeScreenViewModelListenRadarChanges11(viewModel)).collect()
    }

}
