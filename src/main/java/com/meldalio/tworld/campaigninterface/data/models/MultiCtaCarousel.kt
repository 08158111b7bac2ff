/*
 * Carousel record that pairs campaign details and one call to action with its list of tiles;
 * equality as a data class compares every field, including each tile.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class MultiCtaCarousel(
    val campaignDescription: String,
    val campaignId: String,
    val campaignName: String,
    val categories: List<String>,
    val ctaId: Int,
    val ctaTitle: String,
    val ctaType: String,
    val imageUrl: String,
    val priority: Int,
    val publishTime: String,
    val serviceIds: List<String>,
    val state: String,
    val targetPosition: String,
    val targetUrl: String,
    val title: String,
    val tiles: List<MultiCtaCarouselTile>
)
