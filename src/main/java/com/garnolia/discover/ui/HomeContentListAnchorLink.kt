/*
 * Applies a pending anchor location from the home UI state once the component list exists, passing
 * both to handleHomeScreenAnchorLink.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import com.valsaro.core.model.components.BaseComponent

import kotlinx.coroutines.CoroutineScope

internal suspend fun applyPendingAnchorLink(
    uiState: State<HomeModelState>,
    modelList: List<BaseComponent>?,
    homeScreenViewModel: HomeScreenViewModel,
    scope: CoroutineScope,
    listState: LazyListState,
    tabBarHeight: Float,
) {
    // Nothing happens while either the location or the list is null, so the location is not
    // cleared and stays pending until items arrive.
    uiState.value.location?.let { location ->
        modelList?.let { items ->
            handleHomeScreenAnchorLink(location, homeScreenViewModel, scope, listState, tabBarHeight, items, null)
            homeScreenViewModel.setSelectedLocation(null)
        }
    }
}
