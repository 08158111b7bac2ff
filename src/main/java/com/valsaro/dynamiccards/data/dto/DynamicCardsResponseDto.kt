package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.Serializable

/**
 * Sections may decode as null, so consumers must handle a response carrying none.
 */
@Serializable
data class DynamicCardsResponseDto(
    val sections: List<ContentSectionDto>?
)
