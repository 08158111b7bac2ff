/*
 * Models a price for kotlinx.serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * listPrice and salePrice must be present when decoding; the two Long amounts default to null.
 */
@Serializable
data class PurplePrice(
    val taxIncludedAmount: Long? = null,
    val dutyFreeAmount: Long? = null,
    val listPrice: Double,
    val salePrice: Double,
)
