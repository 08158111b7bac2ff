package com.meldalio.tworld.campaigninterface.campaignReusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.campaigninterface.data.models.TargetPages

interface CampaignReusable {
    /**
     * Composable; onCtaClick receives a nullable String, so handlers must accept null.
     */
    @Composable
    fun showReusableCampaign(
        showHeader:Boolean,
        showFooter:Boolean,
        isHighlighted:Boolean,
        targetPages: TargetPages,
        campaignName:String,
        hasDarkBackground:Boolean,
        onCtaClick:((String?)->Unit)
    )
}
