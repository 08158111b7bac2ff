/*
 * Declares one composable contract that takes a CampaignData, title and divider flags, a Modifier
 * and an entry point string.
 */
package com.meldalio.tworld.campaigninterface

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.campaigninterface.data.models.CampaignData

interface ICampaignCards {
    @Composable
    fun showCampaignCards(
        campaignData: CampaignData,
        showTitle: Boolean,
        showDivider: Boolean,
        modifier: Modifier,
        entryPoint: String
    )
}
