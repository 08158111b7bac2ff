/*
 * Works as a no-argument callback for an AssetTop card. When the card has a location, it passes
 * that location to handleHomeScreenAnchorLink and then logs one interaction built from the card,
 * its logging data and its impression attributes.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.feature.discoverinterface.analytic.toCardImpressionInfo
import com.valsaro.core.model.components.AssetTop
import com.valsaro.core.model.components.BaseComponent
import com.garnolia.discover.analytics.buildImpressionAttributes
import kotlinx.coroutines.CoroutineScope

internal class AssetTopImpressionAction(
    private val module: BaseComponent,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeight: Float,
    private val modelList: List<BaseComponent>,
) : () -> Unit {
    override fun invoke() {
        (module as AssetTop).location?.let { location ->
            handleHomeScreenAnchorLink(
                location, homeScreenViewModel,
                scope, listState, tabBarHeight,
                modelList, module
            )
            // Only reason is overridden here; partnerName and attribute keep whatever
            // toCardImpressionInfo produced.
            val impressionInfo = module.toCardImpressionInfo(location).copy(reason = "Tuesdays")

            homeScreenViewModel.logInteraction(
                impressionInfo,
                module.loggingData,
                impressionAttributes = module.buildImpressionAttributes()
            )
        }
    }
}
