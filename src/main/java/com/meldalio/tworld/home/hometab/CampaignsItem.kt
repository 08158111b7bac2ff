/*
 * Shows the home tab's campaign section inside a lazy list item. While state.campaignLoading is
 * true it shows only a themed progress spinner. Otherwise it shows a full-width tagged column that
 * asks CampaignReusable to render campaigns for the home landing page, with the enable, card-only,
 * tiles-only and reload flags read from HomeScreenState. Any value the campaign widget reports
 * through its callback goes back out as OnCampaignReload.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.campaigninterface.campaignReusable.CampaignReusable
import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.utils.semanticModifier

class CampaignsItem(
    private val state: HomeScreenState,
    private val campaignReusable: CampaignReusable,
    private val onEvent: (HomeScreenEvent) -> Unit
) {

    /**
     * Declared as an extension on LazyItemScope, so a caller needs both this object and an item
     * scope as receivers, for example with(campaignsItem) { invoke() } inside an item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Campaign Section
        if (state.campaignLoading) {
            // Only the spinner is shown while loading; the campaign column is not composed at all
            // until campaignLoading turns false.
            CircularProgressIndicator(
                color = LocalTWTheme.current.currentColours().progressIndicator.indicatorColor
            )
        } else {

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    modifier = Modifier.fillMaxWidth().semanticModifier(
                        id = "home_tab_campaigns_card"
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Arguments are positional, so their order must match showReusableCampaign:
                    // the widget, card-only and tiles-only flags, the target page, a page label,
                    // then the reload flag.
                    campaignReusable.showReusableCampaign(
                        state.isCampaignEnabled,
                        state.isCampaignCardOnlyOnHome,
                        state.isCampaignTilesOnlyOnHome,
                        TargetPages.HOME_LANDING_PAGE,
                        "Homepage",
                        state.shouldReloadCampaign
                    ) {
                        // The trailing lambda gets a value from the campaign widget and forwards
                        // it unchanged inside an OnCampaignReload event.
                        onEvent(HomeScreenEvent.OnCampaignReload(it))
                    }

                }

            }

        }

    }

}
