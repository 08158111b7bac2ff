/*
 * Carries a visitor's id and key as one kotlinx-serializable value.
 */
package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.Serializable

/**
 * Both fields are required and non-null when decoding.
 */
@Serializable
data class PersonalizationOptionsDto(
    val visitorId: String,
    val visitorKey: String,
)
