/*
 * Holds one campaign tile's values as a data class of read-only properties, whose generated
 * equals, hashCode and copy cover every listed property.
 */
package com.meldalio.tworld.campaigninterface.data.models

/**
 * Only legalDescription may be null; serviceIds accepts elements of any type.
 */
data class Tile(
    val campaignDescription: String,
    val campaignId: String,
    val campaignName: String,
    val categories: List<String>,
    val ctaId: Int,
    val ctaTitle: String,
    val ctaType: String,
    val description: String,
    val imageUrls: ImageUrl,
    val priority: Int,
    val publishTime: String,
    val serviceIds: List<Any>,
    val state: String,
    val targetPosition: String,
    val targetUrl: String,
    val title: String,
    val partnerName: String,
    val legalDescription: String?
)
