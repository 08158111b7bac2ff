/*
 * Recomputes the campaign and dynamic-card flags from the "contextual" feature flag and the CMS
 * home config. When the flag is ON, dynamic cards replace campaigns and every campaign flag
 * becomes false. Otherwise the campaign flags follow the CMS values.
 */
package com.meldalio.tworld.home.hometab

import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.dynamiccards.domain.model.DynamicCardTargetPage
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeViewModel.loadFeatureFlags() {
    // collectLatest cancels unfinished handling of an older value. A null result counts as off.
    featureFlagByNameUseCase("contextual", DynamicCardTargetPage.HOME_LANDING_PAGE.value)
        .collectLatest { flagResult ->
            val enabledDynamicCards = flagResult?.status == FeatureStatus.ON
            val campTheme = cmsRepository.getConfig()?.modules?.home
            // Without a home module, the emission is skipped and the previous flags stay.
            if (campTheme != null) {
                updateState { state ->
                    state.copy(
                        isCampaignEnabled = (campTheme.Campaigns?.enabled == true) && enabledDynamicCards.not(),
                        isCampaignCardOnlyOnHome = (campTheme.Campaigns?.enableddCardOnlyOnHome == true) && enabledDynamicCards.not(),
                        isCampaignTilesOnlyOnHome = (campTheme.Campaigns?.enableTilesOnlyOnHome == true) && enabledDynamicCards.not(),
                        isCampaignFromDynamicCardEnabled = enabledDynamicCards,
                        isDynamicCardEnabled = enabledDynamicCards,
                        isCampaignForHome = enabledDynamicCards.not(),
                    )
                }
            }
        }
}
