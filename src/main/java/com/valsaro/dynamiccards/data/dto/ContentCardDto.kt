/*
 * Models one content card for kotlinx.serialization, grouping its text, images, links, calls to
 * action, analytics and tags into a single data holder.
 */
package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any field, the id included, still
 * deserializes, and callers must handle null for each one.
 */
@Serializable
data class ContentCardDto(
    val legalText: String? = null,
    val images: List<ContentCardImageDto>? = null,
    val contextualAttributes: ContextualAttributesDto? = null,
    val description: String? = null,
    val links: List<ContentCardLinkDto>? = null,
    val id: String? = null,
    val title: String? = null,
    val ctas: List<ContentCardCtaDto>? = null,
    val analytics: ContentCardAnalyticsDto? = null,
    val tags: List<String>? = null
)
