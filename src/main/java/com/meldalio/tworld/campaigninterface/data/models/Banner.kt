/*
 * Holds one banner's campaign data, which the banner click callbacks receive.
 */
package com.meldalio.tworld.campaigninterface.data.models

/**
 * Every field is non-null and has no default, so each must be supplied.
 */
data class Banner(
    val campaignDescription: String,
    val campaignId: String,
    val campaignName: String,
    val categories: List<String>,
    val ctaId: Int,
    val ctaType: String,
    val imageUrls: ImageUrl,
    val partnerName: String,
    val priority: Int,
    val publishTime: String,
    val serviceIds: List<Any>,
    val state: String,
    val targetPosition: String,
    val targetUrl: String,
    val title: String
)
