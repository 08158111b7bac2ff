/*
 * Immutable value that describes a campaign offer: its texts, categories, images, priority,
 * publish time, targeting and call to action.
 */
package com.meldalio.tworld.campaigninterface.data.models

/**
 * Only legalDescription is nullable; serviceIds holds untyped elements, so readers must cast them.
 */
data class Offer(
    val campaignDescription: String,
    val campaignId: String,
    val campaignName: String,
    val categories: List<String>,
    val ctaId: Int,
    val ctaTitle: String,
    val ctaType: String,
    val description: String,
    val imageUrls: ImageUrl,
    val imageUrlsForFeed: List<ImageUrlsForFeed>,
    val partnerName: String,
    val priority: Int,
    val publishTime: String,
    val serviceIds: List<Any>,
    val state: String,
    val targetPages: List<String>,
    val targetPosition: String,
    val targetUrl: String,
    val title: String,
    val legalDescription: String?
)
