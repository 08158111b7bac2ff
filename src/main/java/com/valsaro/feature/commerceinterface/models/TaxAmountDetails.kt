/*
 * Serializable record pairing a tax type label with a whole-number amount.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class TaxAmountDetails(
        val type: String,
        val amount: Long
        )
