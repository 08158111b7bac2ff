/*
 * Swipe callback for a prize carousel that logs the newly selected card index twice, as a carousel
 * event and as a general offer interaction, with both logs sharing one impression object.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.Prize
import com.garnolia.discover.analytics.buildImpressionAttributes
import java.util.Locale

internal class PrizeSwipeInteraction(
    private val module: BaseComponent,
    private val homeScreenViewModel: HomeScreenViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val impressionInfo = BaseImpressionInfo(
            screenName = "Tuesdays",
            moduleType = module.moduleType,
            element = "CAROUSEL".lowercase(Locale.ROOT)
        )
        // The module must be a Prize or the cast throws; the gallery size and the selected index
        // are sent together, for example index 2 of 5 cards.
        homeScreenViewModel.logMQTTPrizeClickInteraction(
            eventAction = "Prizes Swipe",
            interaction = impressionInfo,
            module = module,
            gallerySize = (module as Prize).gallery.list.size,
            selectedCard = index,
        )
        homeScreenViewModel.logInteraction(
            impressionInfo = impressionInfo,
            loggingData = module.loggingData,
            impressionAttributes = module.buildImpressionAttributes(),
            linkName = "Offer Interaction"
        )
    }
}
