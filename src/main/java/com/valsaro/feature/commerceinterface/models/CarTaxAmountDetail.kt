/*
 * Pairs a type label with a whole-number Long amount, for kotlinx serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CarTaxAmountDetail(
    val type: String,
    val amount: Long
)
