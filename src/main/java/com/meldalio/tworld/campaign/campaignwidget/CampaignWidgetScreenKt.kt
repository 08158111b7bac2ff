/*
 * Shows the campaign section only when the state marks campaigns visible, picking the section's
 * top padding from the target page. It passes the campaign data, both widget-visibility flags, a
 * bottom-padded modifier and the screen name to the supplied card renderer.
 */
package com.meldalio.tworld.campaign.campaignwidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.campaigninterface.ICampaignCards
import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun CampaignWidgetComposable(
    state: CampaignState,
    campaignCards: ICampaignCards,
    isCampaignsCardOnlyWidgetVisible: Boolean,
    isCampaignsTilesOnlyWidgetVisible: Boolean,
    targetPage: TargetPages,
    screenName: String
) {
    // ME_LANDING_PAGE takes literals.colorV as its top padding, and every other page takes
    // widgetTopPadding.
    val paddingTop =
        if (targetPage == TargetPages.ME_LANDING_PAGE) LocalTWValues.current.literals.colorV else LocalTWValues.current.paddings.widgetTopPadding
    // When false, nothing at all is emitted, not even the padded column.
    if (state.isCampaignVisible) {
        Column(
            modifier = Modifier
                .padding(top = paddingTop)
                .fillMaxWidth()
                .semanticModifier(testTag = "home_tab_campaigns_card"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // If campaignsData is null, the column still renders with its padding and test tag but
            // stays empty.
            state.campaignsData?.let {
                campaignCards.showCampaignCards(it, isCampaignsCardOnlyWidgetVisible, isCampaignsTilesOnlyWidgetVisible,Modifier.padding(bottom = LocalTWValues.current.literals.cardBottomPadding), screenName)
            }
        }
    }
}
