/*
 * Sends a carousel link interaction as an MQTT event, building an MQTTAttribute from fixed
 * feature, screen and tab labels plus fields taken from the module and the optional interaction
 * info.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.valsaro.core.model.components.BaseComponent

internal suspend fun trackMqttCarouselLinkInteraction(
    viewModel: HomeScreenViewModel,
    eventAction: String,
    interaction: BaseImpressionInfo?,
    module: BaseComponent
) {
    // Every interaction field becomes null when interaction is null; moduleRank carries "yes" or
    // "no" from module.isFullyVisible, and partner comes from the view model's comContext.
    viewModel.homeAnalyticManager.logMqttEvent(
        eventAction,
        MQTTAttribute(
            feature = "Interaction",
            screenName = "Tuesdays",
            tab = "Prizes",
            moduleTitle = module.moduleType,
            elementDescription = interaction?.descriptor,
            moduleSubTitle = interaction?.category,
            moduleRank = if (module.isFullyVisible) "yes" else "no",
            tileCode = interaction?.attribute,
            journeyName = interaction?.destination,
            trackingId = module.modulePosition,
            postID = module.sectionPosition,
            partner = viewModel.comContext,
            sector = module.loggingData
        )
    )
}
