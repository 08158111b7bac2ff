/*
 * Serializable record of a charge type with its list and sale prices as Long values.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Suppress("MagicNumber")
@Serializable
data class ChargeSummary(
    val chargeType: String,
    val listPrice: Long,
    val salePrice: Long
) {
    /**
     * Folds each field in declaration order with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = chargeType.hashCode()
        result = 31 * result + listPrice.hashCode()
        result = 31 * result + salePrice.hashCode()
        return result
    }
}
