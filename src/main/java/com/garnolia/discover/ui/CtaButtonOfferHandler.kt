/*
 * Handles a CTA tap on an offer, but only when the button has a location. It logs the tap twice,
 * once as a general interaction named "Offer Interaction" and once as a carousel link interaction
 * named "Prizes Click". Only after both logs does it hand the location to
 * handleHomeScreenAnchorLink.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.feature.discoverinterface.analytic.toButtonImpressionInfo
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.components.BaseComponent
import com.garnolia.discover.analytics.buildImpressionAttributes
import kotlinx.coroutines.CoroutineScope

internal class CtaButtonOfferHandler(
    private val module: BaseComponent,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeight: Float,
    private val modelList: List<BaseComponent>,
) : Function1<CTAButton, Unit> {
    override fun invoke(ctaButton: CTAButton) {
        ctaButton.location?.let { location ->
            homeScreenViewModel.apply {
                // This impression info is reused by both logging calls, so both records share the
                // "Tuesdays" reason and the module's type.
                val impressionInfo = ctaButton.toButtonImpressionInfo()
                    .copy(reason = "Tuesdays", moduleType = module.moduleType)
                this.logInteraction(
                    impressionInfo, loggingData = module.loggingData,
                    impressionAttributes = module.buildImpressionAttributes(),
                    linkName = "Offer Interaction"
                )
                // Called on the view model through the apply receiver, with the same impression
                // info and the module itself.
                logMQTTCarouselLinkInteraction(
                    "Prizes Click",
                    impressionInfo, module
                )
                // Navigation comes last, so both log calls have already been made before any
                // scroll or navigation starts.
                handleHomeScreenAnchorLink(
                    location, homeScreenViewModel, scope,
                    listState, tabBarHeight, modelList, module
                )
            }
        }
    }
}
