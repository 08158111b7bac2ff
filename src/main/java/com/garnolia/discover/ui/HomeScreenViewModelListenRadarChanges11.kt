package com.garnolia.discover.ui

import com.meldalio.tworld.feature.discoverinterface.util.AppState
import timber.log.Timber

class HomeScreenViewModelListenRadarChanges11(
    private val viewModel: HomeScreenViewModel
) : suspend (AppState) -> Unit {
    override suspend fun invoke(appState: AppState) {
        val current = appState.geoLocationId
        // A null id is ignored, and the stored accountId is left unchanged.
        if (current != null) {
            // Repeated emissions of the same id do not evict the cache or reload.
            if (viewModel.accountId != current) {
                val previous = viewModel.accountId
                viewModel.accountId = current
                Timber.a.b("Geo location id has been changed $viewModel $current OLD: $previous")
                // Drop the cached home response so it is loaded again for the new location
                viewModel.cacheManager.evictCache("tuesday/auth/home", "DISCOVER")
                viewModel.loadHomeContent()
            }
        }
    }

}
