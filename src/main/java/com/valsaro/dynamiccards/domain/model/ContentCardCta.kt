/*
 * Describes one call to action on a card, where only url is required.
 */
package com.valsaro.dynamiccards.domain.model

data class ContentCardCta(
    val ctaId: String?,
    val title: String?,
    val ariaLabel: String?,
    val url: String,
    val tags: List<String>?
)
