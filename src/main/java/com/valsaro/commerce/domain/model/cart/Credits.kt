/*
 * Holds the deferred and one-time credit pricing, either of which may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Credits(
    val deferredCredit: Pricing?,
    val oneTimeCredit: Pricing?
)
