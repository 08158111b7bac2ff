package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for an ineligible reason.
 */
@Serializable
data class IneligibleReasonDto(
    val code: String,
    val description: String,
    val systemDescription: String
)
