package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.valsaro.core.model.components.BaseComponent

@Composable
internal fun SetupAnalyticsContent(
    listState: LazyListState,
    homeScreenViewModel: HomeScreenViewModel,
    modelList: List<BaseComponent>
) {
    // Passes all three arguments unchanged to SetupAnalytics.
    SetupAnalytics(listState, homeScreenViewModel, modelList)
}
