package com.valsaro.commerce.data.dto.checkout.agreement

import kotlinx.serialization.Serializable

/**
 * Req obj to get the eip plans
 */
@Serializable
data class EipPlansRequestDto(
    val cartId: String
)
