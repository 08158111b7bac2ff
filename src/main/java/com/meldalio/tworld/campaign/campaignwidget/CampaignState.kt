package com.meldalio.tworld.campaign.campaignwidget

import com.meldalio.tworld.campaigninterface.data.models.CampaignData

/**
 * isPullToRefreshing and apiState are separate fields and can both be set.
 */
data class CampaignState(
    val campaignsData: CampaignData?,
    val isPullToRefreshing: Boolean,
    val error: String?,
    val isCampaignVisible: Boolean,
    val apiState: CampaignEventDataState
)
