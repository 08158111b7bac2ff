package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CartAlterationPrice(
    val taxIncludedAmount: Long,
    val dutyFreeAmount: Long
)
