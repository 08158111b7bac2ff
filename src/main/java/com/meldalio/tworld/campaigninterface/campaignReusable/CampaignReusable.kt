package com.meldalio.tworld.campaigninterface.campaignReusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.campaigninterface.data.models.TargetPages

interface CampaignReusable {
    /**
     * Composable; onDataLoadUpdateListener hears false when a reload is asked for and true while
     * campaigns are shown.
     */
    @Composable
    fun showReusableCampaign(
        isCampaignsWidgetVisible: Boolean,
        isCampaignsCardOnlyWidgetVisible: Boolean,
        isCampaignsTilesOnlyWidgetVisible: Boolean,
        targetPage: TargetPages,
        screenName: String,
        reloadCampaignData: Boolean,
        onDataLoadUpdateListener: (Boolean) -> Unit
    )
}
