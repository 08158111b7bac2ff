package com.meldalio.tworld.campaigninterface

import com.meldalio.tworld.campaigninterface.data.models.ImageUrl
import com.meldalio.tworld.campaigninterface.data.models.SingleCtaCarousel

/**
 * Interface for handling single CTA carousel interactions
 */
interface SingleCarouselClickListener : CampaignClickListener {
    /**
     * Handles when user clicks on a single carousel image action
     * @param carousel The single-CTA carousel that was clicked
     * @param carouselTile The specific image that was clicked
     */
    fun onSingleCarouselImageClick(carousel: SingleCtaCarousel, carouselTile: ImageUrl)
    
    /**
     * Handles when user clicks the single carousel's secondary ctaTarget
     * @param carousel The single-CTA carousel that was clicked
     * @param carouselTile The specific image that was clicked
     */
    fun onSingleCarouselImageAction(carousel: SingleCtaCarousel, carouselTile: ImageUrl)
    
    /**
     * Handles when user clicks on a single carousel container (without specific image)
     * @param carousel The single-CTA carousel that was clicked
     */
    fun onSingleCarouselClick(carousel: SingleCtaCarousel)
}
