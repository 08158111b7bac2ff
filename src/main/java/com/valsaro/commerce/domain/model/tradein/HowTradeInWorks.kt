/*
 * Groups screen text with optional send-it-in and go-in-store sections.
 */
package com.valsaro.commerce.domain.model.tradein

/**
 * Every parameter has a default, so HowTradeInWorks() with no arguments is valid.
 */
data class HowTradeInWorks(
    val screenTitle: String? = "",
    val sendItIn: String? = "",
    val goInStore: String? = "",
    val sendItInSection: SendItInSection? = null,
    val goInStoreSection: GoInStoreSection? = null
)
