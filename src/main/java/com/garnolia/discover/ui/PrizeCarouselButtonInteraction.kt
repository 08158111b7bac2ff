/*
 * Callback for the prize carousel's button: it picks a localized label from the clicked flag and
 * records the interaction twice, first as a carousel link event and then as a button interaction
 * that carries that label.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.components.BaseComponent
import com.garnolia.discover.analytics.buildImpressionAttributes
import java.util.Locale

internal class PrizeCarouselButtonInteraction(
    private val languageService: LanguageService,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val module: BaseComponent
) : (Boolean) -> Unit {
    override fun invoke(clicked: Boolean) {
        // True and false select two different localized strings, and the result is used only as
        // the logged element text.
        val componentName = if (clicked) {
            languageService.getFormattedString(2132021774)
        } else {
            languageService.getFormattedString(2132021775)
        }

        // Element names are lowercased with Locale.ROOT so a device locale such as Turkish cannot
        // turn "CAROUSEL" into a dotless-i spelling.
        homeScreenViewModel.logMQTTCarouselLinkInteraction(
            "Prizes-Carousel Interaction",
            BaseImpressionInfo(
                moduleType = module.moduleType,
                element = "CAROUSEL".lowercase(Locale.ROOT),
            ),
            module
        )

        homeScreenViewModel.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "Tuesdays",
                moduleType = module.moduleType,
                element = "BUTTON".lowercase(Locale.ROOT),
                elementText = componentName
            ),
            loggingData = module.loggingData,
            impressionAttributes = module.buildImpressionAttributes(),
            linkName = "Offer Interaction",
        )
    }
}
