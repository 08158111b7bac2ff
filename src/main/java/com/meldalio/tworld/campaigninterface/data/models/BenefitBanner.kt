/*
 * Holds one campaign banner's text, call-to-action, image, partner, priority and service fields as
 * a read-only value.
 */
package com.meldalio.tworld.campaigninterface.data.models

/**
 * Equality, hashCode and copy cover all 21 fields, and none has a default or is nullable, so each
 * must be given.
 */
data class BenefitBanner(
    val additionalInfo: String,
    val campaignDescription: String,
    val campaignId: String,
    val campaignName: String,
    val campaignPurpose: String,
    val categories: List<String>,
    val contentDescription: String,
    val conversionEvent: String,
    val ctaId: Int,
    val ctaTitle: String,
    val ctaType: String,
    val headerImageUrls: ImageUrl,
    val imageUrls: ImageUrl,
    val partnerName: String,
    val priority: Int,
    val publishTime: String,
    val serviceIds: List<Int>,
    val state: String,
    val subTitle: String,
    val targetUrl: String,
    val title: String
)
