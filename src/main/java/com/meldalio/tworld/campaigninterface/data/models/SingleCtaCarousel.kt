/*
 * Holds one call-to-action campaign entry as immutable data, so equality and copy() compare and
 * reuse all sixteen fields.
 */
package com.meldalio.tworld.campaigninterface.data.models

/**
 * Every property is non-null and has no default, so each one, partnerName included, must be
 * supplied when an instance is built.
 */
data class SingleCtaCarousel(
    val campaignDescription: String,
    val campaignId: String,
    val campaignName: String,
    val categories: List<String>,
    val ctaId: Int,
    val ctaTitle: String,
    val ctaType: String,
    val imageModeUrls: List<ImageUrl>,
    val priority: Int,
    val publishTime: String,
    val serviceIds: List<Any>,
    val state: String,
    val targetPosition: String,
    val targetUrl: String,
    val title: String,
    val partnerName:String
)
