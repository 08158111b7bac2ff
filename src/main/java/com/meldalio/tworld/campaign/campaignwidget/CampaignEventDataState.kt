/*
 * Marks whether a campaign request is still loading or has succeeded.
 */
package com.meldalio.tworld.campaign.campaignwidget

sealed class CampaignEventDataState {
    object Loading : CampaignEventDataState()
    object Success : CampaignEventDataState()
}
