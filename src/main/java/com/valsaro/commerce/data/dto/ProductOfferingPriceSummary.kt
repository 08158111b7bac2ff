/*
 * Serializable holder of one string with no default, so decoding fails without that key.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferingPriceSummary(
    val test: String
)
