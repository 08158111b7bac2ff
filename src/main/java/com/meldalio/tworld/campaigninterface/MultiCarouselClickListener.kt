package com.meldalio.tworld.campaigninterface

import com.meldalio.tworld.campaigninterface.data.models.MultiCtaCarousel
import com.meldalio.tworld.campaigninterface.data.models.MultiCtaCarouselTile

/**
 * Interface for handling multi CTA carousel interactions
 */
interface MultiCarouselClickListener : CampaignClickListener {
    /**
     * Handles when user clicks on a multi carousel container (without specific tile)
     * @param carousel The multi-CTA carousel that was clicked
     */
    fun onMultiCarouselClick(carousel: MultiCtaCarousel)
    
    /**
     * Handles when user clicks on a specific multi carousel tile
     * @param carousel The multi-CTA carousel containing the tile
     * @param carouselTile The specific tile that was clicked
     */
    fun onMultiCarouselTileClick(carousel: MultiCtaCarousel, carouselTile: MultiCtaCarouselTile)
    
    /**
     * Handles when user clicks the multi carousel's secondary ctaTarget
     * @param carousel The multi-CTA carousel that was clicked
     * @param carouselTile The specific tile that was clicked
     */
    fun onMultiCarouselTileAction(carousel: MultiCtaCarousel, carouselTile: MultiCtaCarouselTile)
}
