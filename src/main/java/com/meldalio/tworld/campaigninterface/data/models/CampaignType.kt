/*
 * Models each campaign form as one case of a sealed class. Every case pairs its content with a
 * nullable click listener of the matching kind, so a when over CampaignType can cover all cases
 * without an else branch.
 */
package com.meldalio.tworld.campaigninterface.data.models

import com.meldalio.tworld.campaigninterface.BannerClickListener
import com.meldalio.tworld.campaigninterface.MultiCarouselClickListener
import com.meldalio.tworld.campaigninterface.OfferClickListener
import com.meldalio.tworld.campaigninterface.SingleCarouselClickListener
import com.meldalio.tworld.campaigninterface.TileClickListener

sealed class CampaignType {
    data class TileType(val tile: Tile, val listener: TileClickListener?) : CampaignType()
    /**
     * Holds a whole list of banners but only one listener, shared by all of them.
     */
    data class BannerType(
        val bannerList: List<Banner>,
        val listener: BannerClickListener?
    ) : CampaignType()

    data class MultiCtaType(
        val multiCtaList: MultiCtaCarousel,
        val listener: MultiCarouselClickListener?
    ) : CampaignType()

    data class SingleCtaType(
        val singleCtaList: SingleCtaCarousel,
        val listener: SingleCarouselClickListener?
    ) : CampaignType()

    data class OfferType(val offer: Offer, val listener: OfferClickListener?) : CampaignType()

}
