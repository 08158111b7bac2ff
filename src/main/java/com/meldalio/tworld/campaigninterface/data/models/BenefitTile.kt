/*
 * Holds one benefit tile's fields as an immutable value with no behaviour of its own.
 */
package com.meldalio.tworld.campaigninterface.data.models

/**
 * Every property is non-null and must be supplied; as a data class, equals, hashCode and copy
 * cover all of them.
 */
data class BenefitTile(
   val additionalInfo: String,
   val campaignDescription: String,
   val campaignId: String,
   val campaignName: String,
   val categories: List<String>,
   val contentDescription: String,
   val conversionEvent: String,
   val ctaId: Int,
   val ctaTitle: String,
   val ctaType: String,
   val description: String,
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
