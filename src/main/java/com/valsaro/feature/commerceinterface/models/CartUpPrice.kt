/*
 * Holds one cart price breakdown as Long amounts plus a list of tax details, serializable with
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, so renaming a field changes the encoded form.
 */
@Serializable
data class CartUpPrice(
    val taxIncludedAmount: Long,
    val taxAmount: Long,
    val taxAmountDetails: List<CarTaxAmountDetail>,
    val dutyFreeAmount: Long,
    val listPrice: Long,
    val salePrice: Long,
)
