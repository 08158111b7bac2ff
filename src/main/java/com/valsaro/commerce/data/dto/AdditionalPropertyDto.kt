package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

// AdditionalPropertyDto represents a key-value pair
@Serializable
data class AdditionalPropertyDto(
    val key: String,
    val value: String
)
