/*
 * Wraps one required string named test, which has no default and must always be given.
 */
package com.valsaro.commerce.domain.model

data class ProductOfferingPriceSummary(
    val test: String
)
