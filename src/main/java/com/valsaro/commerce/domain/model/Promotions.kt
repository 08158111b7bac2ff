/*
 * Serializable promotion record whose three text fields are optional and default to null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Promotions(
    val promoId: String? = null,
    val longDescription: String? = null,
    val promoName: String? = null,
)
