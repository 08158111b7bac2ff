/*
 * Handles a tap on an AssetFull card by first sending the card's location to
 * handleHomeScreenAnchorLink, with the list state, tab bar height and model list, and then logging
 * one interaction built from the card. It works as a no-argument callback, so invoking it runs
 * both steps in that order.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.feature.discoverinterface.analytic.toCardImpressionInfo
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.BaseComponent
import com.garnolia.discover.analytics.buildImpressionAttributes
import kotlinx.coroutines.CoroutineScope

internal class AssetFullClickAction(
    private val module: BaseComponent,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeight: Float,
    private val modelList: List<BaseComponent>,
) : () -> Unit {
    /**
     * The module must be an AssetFull or the cast throws; a null location skips both navigation
     * and logging.
     */
    override fun invoke() {
        (module as AssetFull).location?.let { location ->
            handleHomeScreenAnchorLink(
                location, homeScreenViewModel,
                scope, listState, tabBarHeight,
                modelList, module
            )
            val impressionInfo = module.toCardImpressionInfo(location).copy(reason = "Tuesdays").apply {
                // If reward is null, toString on the nullable result gives the text "null" as
                // partnerName.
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
