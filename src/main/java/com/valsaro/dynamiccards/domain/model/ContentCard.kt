/*
 * Holds one card of a section: its text, analytics, contextual attributes, two images,
 * call-to-action buttons and links. Only cardId and ctas are non-nullable.
 */
package com.valsaro.dynamiccards.domain.model

data class ContentCard(
    val cardId: String,
    val analytics: ContentCardAnalytics?,
    val contextualAttributes: ContextualAttributes?,
    val title: String?,
    val description: String?,
    val legalText: String?,
    val primaryImage: ContentCardImage?,
    val partnerImage: ContentCardImage?,
    val primaryCta: ContentCardCta?,
    val ctas: List<ContentCardCta>,
    val links: List<ContentCardLink>?,
    val tags: List<String>?
)
