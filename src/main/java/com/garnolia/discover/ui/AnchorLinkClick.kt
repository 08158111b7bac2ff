/*
 * Click handler for a module that carries an asset location: when invoked it hands the location,
 * list state, tab-bar height and module list to handleHomeScreenAnchorLink, then logs the
 * interaction through the view model.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.feature.discoverinterface.analytic.toCardImpressionInfo
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.BaseComponent
import com.garnolia.discover.analytics.buildImpressionAttributes
import kotlinx.coroutines.CoroutineScope

internal class AnchorLinkClick(
    private val module: BaseComponent,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeight: Float,
    private val modelList: List<BaseComponent>
) : () -> Unit {
    /**
     * The module must be an AssetModel or the cast throws; a null location skips both the link
     * handling and the log.
     */
    override fun invoke() {
        (module as AssetModel).location?.let { location ->
            handleHomeScreenAnchorLink(
                location = location,
                homeScreenViewModel = homeScreenViewModel,
                scope = scope,
                listState = listState,
                topPadding = tabBarHeight,
                modelList = modelList,
                component = module
            )
            // Logged only after the link has been handled, with the impression reason overwritten
            // on a copy of the card impression info.
            homeScreenViewModel.logInteraction(
                impressionInfo = module.toCardImpressionInfo(
                    (module as AssetModel).location
                ).copy(
                    reason = "Tuesdays",
                ),
                loggingData = module.loggingData,
                impressionAttributes = module.buildImpressionAttributes(),
            )
        }
    }
}
