/*
 * Holds a card's three optional analytics values: viewed, CTA clicked and terms clicked.
 */
package com.valsaro.dynamiccards.domain.model

data class ContentCardAnalytics(
    val viewed: String?,
    val ctaClicked: String?,
    val termsClicked: String?
)
