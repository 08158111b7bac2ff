/*
 * Handles a tap on a Reveal card after it has been revealed, but only when the card has a
 * location. It hands the location to handleHomeScreenAnchorLink and then logs an interaction
 * marked "post". This pairs with the "pre" marking used when the card is first revealed.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.feature.discoverinterface.analytic.toCardImpressionInfo
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.Reveal
import com.garnolia.discover.analytics.buildImpressionAttributes
import kotlinx.coroutines.CoroutineScope

internal class RevealPostImpressionAction(
    private val module: BaseComponent,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeight: Float,
    private val modelList: List<BaseComponent>,
) : () -> Unit {
    override fun invoke() {
        (module as Reveal).location?.let { location ->
            handleHomeScreenAnchorLink(
                location, homeScreenViewModel, scope,
                listState, tabBarHeight, modelList, module
            )
            // Setting attribute to "post" replaces whatever value toCardImpressionInfo set for it.
            val impressionInfo = module.toCardImpressionInfo(location)
                .copy(reason = "Tuesdays", attribute = "post")

            // The copy is made so that "visibility" can be added. For example, attributes {a=1}
            // become {a=1, visibility=post}, and an existing "visibility" key is overwritten.
            val impressionAttributes = module.buildImpressionAttributes().toMutableMap()
            impressionAttributes["visibility"] = "post"
            homeScreenViewModel.logInteraction(
                impressionInfo, loggingData = module.loggingData,
                impressionAttributes = impressionAttributes
            )
        }
    }
}
