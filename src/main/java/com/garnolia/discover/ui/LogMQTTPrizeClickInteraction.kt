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
    // listPosition carries the tapped card index and compNumberByType the gallery size, rather
    // than the component's section and module positions used for impressions.
    val attribute = MQTTAttribute(
        function = "interaction",
        category = "Prizes",
        module = interaction?.getModuleType(),
        subModule = "Tuesdays",
        destination = interaction?.getDestination(),
        attribute = interaction?.getAttribute(),
        targetName = module.moduleType,
        textVersion = interaction?.getDescriptor(),
        listPosition = selectedCard,
        compNumberByType = gallerySize,
        chatContext = chatContext,
        dynamicIdentifier = module.loggingData,
    )
    // Sent through the manager's sendAttribute helper.
    homeAnalyticManager.sendAttribute(eventAction, attribute)
}
