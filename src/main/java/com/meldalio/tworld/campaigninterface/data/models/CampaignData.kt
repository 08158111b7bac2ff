/*
 * Groups a list for each campaign item kind into one immutable value.
 */
package com.meldalio.tworld.campaigninterface.data.models

/**
 * All seven lists are non-null, so a kind with no items needs an empty list.
 */
data class CampaignData(
   val offers:List<Offer>,
   val banners:List<Banner>,
   val tiles: List<Tile>,
   val singleCtaCarousels:List<SingleCtaCarousel>,
   val multiCtaCarousels:List<MultiCtaCarousel>,
   val benefitBanners:List<BenefitBanner>,
   val benefitTiles:List<BenefitTile>
)
