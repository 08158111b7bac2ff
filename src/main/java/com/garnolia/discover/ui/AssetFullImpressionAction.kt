/*
 * Works as a no-argument callback for an AssetFull card. When the card has a location, it first
 * passes that location, the list state, tab bar height and model list to
 * handleHomeScreenAnchorLink. It then logs an interaction whose reason is fixed to "Tuesdays",
 * with the partner and title copied onto it.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.feature.discoverinterface.analytic.toCardImpressionInfo
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.BaseComponent
import com.garnolia.discover.analytics.buildImpressionAttributes
import kotlinx.coroutines.CoroutineScope

internal class AssetFullImpressionAction(
    private val module: BaseComponent,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeight: Float,
    private val modelList: List<BaseComponent>,
) : () -> Unit {
    /**
     * Casting to AssetFull throws for any other component type; a missing location means nothing
     * is navigated or logged.
     */
    override fun invoke() {
        (module as AssetFull).location?.let { location ->
            handleHomeScreenAnchorLink(
                location, homeScreenViewModel,
                scope, listState, tabBarHeight,
                modelList, module
            )
            // The apply block changes the copy returned by copy, so the info from
            // toCardImpressionInfo stays as it was.
            val impressionInfo = module.toCardImpressionInfo(location).copy(reason = "Tuesdays").apply {
                partnerName = module.reward?.partner.toString()
                attribute = module.title.value
            }

            homeScreenViewModel.logInteraction(
                impressionInfo,
                module.loggingData,
                impressionAttributes = module.buildImpressionAttributes()
            )
        }
    }
}
