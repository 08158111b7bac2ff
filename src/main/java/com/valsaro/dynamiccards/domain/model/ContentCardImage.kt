/*
 * Describes a card image by its CardImageType, with separate values for dark and light mode.
 */
package com.valsaro.dynamiccards.domain.model

data class ContentCardImage(
    val type: CardImageType,
    val ariaLabel: String?,
    val darkMode: String?,
    val lightMode: String?,
    val tags: List<String>?
)
