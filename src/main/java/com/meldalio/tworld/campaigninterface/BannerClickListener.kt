package com.meldalio.tworld.campaigninterface

import com.meldalio.tworld.campaigninterface.data.models.Banner

/**
 * Interface for handling banner card interactions
 */
interface BannerClickListener : CampaignClickListener {
    /**
     * Handles when user clicks on a banner
     * @param banner The banner card that was clicked
     * @param position The tile index in the carousel
     */
    fun onBannerClick(banner: Banner, position: Int)

    /**
     * Handles when user clicks the banner's secondary ctaTarget
     * @param banner The banner card that was clicked
     * @param position The tile index in the carousel
     */
    fun onBannerSecondaryClick(banner: Banner, position: Int)
}
