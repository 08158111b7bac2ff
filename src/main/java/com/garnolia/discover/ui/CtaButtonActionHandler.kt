/*
 * Handles a CTA button tap, but only when the button has a location. A location whose feature is
 * "action", in any letter case, is treated as an action-reaction click on the module, and any
 * other feature goes through the anchor-link navigation. Both paths then log one interaction, with
 * a link name that depends on the button's label text.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.feature.discoverinterface.analytic.toButtonImpressionInfo
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.components.BaseComponent
import com.garnolia.discover.analytics.buildImpressionAttributes
import kotlinx.coroutines.CoroutineScope

internal class CtaButtonActionHandler(
    private val homeScreenViewModel: HomeScreenViewModel,
    private val module: BaseComponent,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeight: Float,
    private val modelList: List<BaseComponent>,
) : Function1<CTAButton, Unit> {
    override fun invoke(ctaButton: CTAButton) {
        ctaButton.location?.let { location ->
            with(homeScreenViewModel) {
                // The check ignores case, so "Action" and "ACTION" take this branch too; a missing
                // parameters id becomes an empty string.
                if (location.feature.equals("action", true)) {
                    handleActionReactionClick(
                        module,
                        location.parameters?.id.orEmpty()
                    )
                } else {
                    handleHomeScreenAnchorLink(
                        location, homeScreenViewModel, scope,
                        listState, tabBarHeight, modelList, module
                    )
                }
                // The copy overrides reason with the fixed "Tuesdays" and sets moduleType from the
                // module, so the log carries the module's type rather than the button's.
                val impressionInfo = ctaButton.toButtonImpressionInfo()
                    .copy(reason = "Tuesdays", moduleType = module.moduleType)
                // The match is exact and case-sensitive. For example, attribute "Use my location"
                // gives "Local Bonus Permission-Accepted", while "use my location", "Not now" or a
                // null attribute all give "Local Bonus Permission-Declined".
                val mqttOptInLabel = when (impressionInfo.attribute) {
                    "Use my location" -> "Local Bonus Permission-Accepted"
                    else -> "Local Bonus Permission-Declined"
                }
                homeScreenViewModel.logInteraction(
                    impressionInfo,
                    loggingData = module.loggingData,
                    impressionAttributes = module.buildImpressionAttributes(),
                    linkName = mqttOptInLabel
                )
            }
        }
    }
}
