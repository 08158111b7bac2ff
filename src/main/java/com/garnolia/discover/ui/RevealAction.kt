package com.garnolia.discover.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.meldalio.tworld.feature.discoverinterface.analytic.toCardImpressionInfo
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.Reveal
import com.garnolia.discover.analytics.buildImpressionAttributes

/**
 * Reveals a hidden offer card. It first marks the card as revealed in both the Compose state and
 * the Reveal module. A signed-in user then gets a revealOffer call and a "pre" interaction log,
 * while a signed-out user is sent to the "AUTH" location instead.
 */
internal class RevealAction(
    private val module: BaseComponent,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val state: MutableState<Reveal>,
) : () -> Unit {
    override fun invoke() {
        // Both flags are set before the login check, so the card shows as revealed even when the
        // user is then sent to authentication.
        state.value = state.value.copy(isRevealed = true)
        (module as Reveal).isRevealed = true
        if (homeScreenViewModel.globalInfo.appState.value.isLoggedIn) {
            // revealOffer runs in viewModelScope, so this method does not wait for it; the log
            // below is sent whether or not the reveal call has finished.
            homeScreenViewModel.viewModelScope.launch { homeScreenViewModel.revealOffer(incentiveId = module.incentiveId) }
            // toMutableMap makes a new map, so adding "visibility" here leaves the map from
            // buildImpressionAttributes unchanged.
            val impressionAttributes = module.buildImpressionAttributes().toMutableMap()
            impressionAttributes["visibility"] = "pre"
            val impressionInfo =
                module.toCardImpressionInfo(module.location)
                    .copy(reason = "Tuesdays", attribute = "pre")
            homeScreenViewModel.logInteraction(
                impressionInfo, loggingData = module.loggingData,
                impressionAttributes = impressionAttributes
            )
        } else {
            // Not signed in: send the user to authentication first
            homeScreenViewModel.navigateToLocation(Location("AUTH"))
        }
    }
}
