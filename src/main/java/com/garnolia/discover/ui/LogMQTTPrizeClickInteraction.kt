/*
 * Reports a click inside a prizes gallery as an interaction event, recording which card was picked
 * out of how many.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.valsaro.core.model.components.BaseComponent

fun HomeScreenViewModel.logMQTTPrizeClickInteraction(
    eventAction: String,
    interaction: BaseImpressionInfo?,
    module: BaseComponent,
    gallerySize: Int,
    selectedCard: Int,
) {
    // moduleType falls back to the module's own type when interaction or its moduleType is null.
    // Selecting card 2 in a five-card gallery gives currentSpot 2 and availableSpot 5.
    val attribute = MQTTAttribute(
        type = "interaction",
        subSection = "Prizes",
        moduleType = interaction?.moduleType ?: module.moduleType,
        screenName = "Tuesdays",
        destination = interaction?.destination,
        attribute = interaction?.attribute,
        descriptor = interaction?.descriptor,
        currentSpot = selectedCard,
        availableSpot = gallerySize,
        loggingData = module.loggingData,
    )
    // Unlike the impression path, the event action and attribute go to sendAttribute directly.
    homeAnalyticManager.sendAttribute(eventAction, attribute)
}
