/*
 * Immutable value that bundles one call to action's id, title, type, state, images, event metadata
 * and target URL.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class MultiCtaCarouselTile(
    val ctaId: Int,
    val ctaTitle: String,
    val ctaType: String,
    val eventMeta: EventMeta,
    val imageUrls: ImageUrl,
    val state: String,
    val targetUrl: String
)
