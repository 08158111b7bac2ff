/*
 * Handles the close button of an Interactive by reporting an action-reaction click to the view
 * model and then logging a "close" interaction tagged with the owning module's type.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.Interactive
import com.garnolia.discover.analytics.buildImpressionAttributes

internal class CloseCtaInteractiveHandler(
    private val homeScreenViewModel: HomeScreenViewModel,
    private val module: BaseComponent
) : (Interactive) -> Unit {
    override fun invoke(interactive: Interactive) {
        // This runs even when closeCta or its location is missing, and the id then falls back to
        // an empty string.
        homeScreenViewModel.handleActionReactionClick(
            interactive,
            interactive.closeCta?.location?.parameters?.id.orEmpty()
        )

        // The result is null when closeCta is null, and that null is still passed to
        // logInteraction; descriptor evaluates to "button".
        val impressionInfo = interactive.closeCta?.run {
            BaseImpressionInfo(
                destination = location?.feature,
                attribute = "close",
                descriptor = "BUTTON".lowercase()
            ).copy(moduleType = module.moduleType)
        }

        homeScreenViewModel.logInteraction(
            impressionInfo, loggingData = module.loggingData,
            impressionAttributes = module.buildImpressionAttributes()
        )
    }
}
