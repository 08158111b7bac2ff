package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/** DTO for submit order response */
@Serializable
data class SubmitOrderResponseDto(
    val sample: String
)
