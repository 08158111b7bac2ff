/*
 * Wraps handleHomeScreenAnchorLink as a one-argument callback over a Location, with the view
 * model, scope, list state, tab bar height, model list and module bound when it is built.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.BaseComponent
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenAnchorLinkHandler(
    private val homeScreenViewModel: HomeScreenViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeight: Float,
    private val modelList: List<BaseComponent>,
    private val module: BaseComponent
) : Function1<Location, Unit> {
    /**
     * The only varying input is the location; every other argument comes from the constructor.
     */
    override fun invoke(galleryCardLocation: Location) {
        handleHomeScreenAnchorLink(
            galleryCardLocation, homeScreenViewModel, scope,
            listState, tabBarHeight, modelList, module
        )
    }
}
