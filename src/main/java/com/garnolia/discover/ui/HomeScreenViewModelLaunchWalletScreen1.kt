/*
 * Logs a click on the my-stuff icon as an offer interaction. Visibility is "full" when the home
 * state reports scrolling up and "partial" otherwise.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class HomeScreenViewModelLaunchWalletScreen1(
    private val viewModel: HomeScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.homeAnalyticManager.logOfferClick(
            info = BaseImpressionInfo(
                screenName = "Tuesdays",
                visibility = if (viewModel.homeStateFlow.value.isScrollUp) "full" else "partial",
                objectId = "mystuff_icon",
                type = "BUTTON".lowercase(Locale.ROOT)
            ),
            attributes = mapOf("journey_type" to "Offer Interaction", "interaction_type" to "Screen")
        )
    }

}
