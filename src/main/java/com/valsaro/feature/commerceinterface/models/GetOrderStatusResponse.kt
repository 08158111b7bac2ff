package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class GetOrderStatusResponse(
    val orderDetails: List<OrderDetailResponse>? = null,
    val tradeInDetails: List<TradeInDetails>? = null
)
