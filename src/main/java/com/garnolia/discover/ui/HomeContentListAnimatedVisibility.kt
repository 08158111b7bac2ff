/*
 * Runs inside an animated-visibility scope and delegates entirely to DropdownBanner, forwarding
 * the component list, the list state and the view model unchanged.
 */
package com.garnolia.discover.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.valsaro.core.model.components.BaseComponent

@Composable
fun AnimatedVisibilityScope.HomeContentListAnimatedVisibility(
    modelList: List<BaseComponent>,
    listState: LazyListState,
    homeScreenViewModel: HomeScreenViewModel
) {

    DropdownBanner(
        listState = listState,
        homeScreenViewModel = homeScreenViewModel,
        modelList = modelList
    )

}
