/*
 * Defines the events a campaign widget handles. The initial fetch and the pull-to-refresh carry
 * the same target pages, visibility flags and screen name. The third event reports an impression
 * for campaign data that may be null.
 */
package com.meldalio.tworld.campaign.campaignwidget

import com.meldalio.tworld.campaigninterface.data.models.CampaignData
import com.meldalio.tworld.campaigninterface.data.models.TargetPages

sealed class CampaignEvent {
    data class FetchCampaignData(
        val targetPages: TargetPages,
        val isCampaignsWidgetVisible: Boolean,
        val isCampaignsCardOnlyWidgetVisible: Boolean,
        val isCampaignsTilesOnlyWidgetVisible: Boolean,
        val screenName: String
    ) : CampaignEvent()

    data class OnPullToRefreshed(
        val targetPages: TargetPages,
        val isCampaignsWidgetVisible: Boolean,
        val isCampaignsCardOnlyWidgetVisible: Boolean,
        val isCampaignsTilesOnlyWidgetVisible: Boolean,
        val screenName: String
    ) : CampaignEvent()

    /**
     * Unlike the other two events, this is a plain class, so instances compare by identity and
     * have no copy.
     */
    class OnCampaignDataImpression(
        val campaignData: CampaignData?,
        val screenName: String
    ) : CampaignEvent()
}
