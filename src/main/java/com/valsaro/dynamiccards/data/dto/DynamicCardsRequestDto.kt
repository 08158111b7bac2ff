/*
 * Serializable request body pairing a screen identifier with personalization options.
 */
package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class DynamicCardsRequestDto(
    val screenId: String,
    val personalizationOptions: PersonalizationOptionsDto
)
