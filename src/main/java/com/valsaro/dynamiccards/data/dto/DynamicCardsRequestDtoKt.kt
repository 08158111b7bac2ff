/*
 * Maps a domain DynamicCardsRequest into its serializable DTO, nesting the visitor id and key
 * inside a PersonalizationOptionsDto.
 */
package com.valsaro.dynamiccards.data.dto

import com.valsaro.dynamiccards.domain.model.DynamicCardsRequest

fun DynamicCardsRequest.toDto(): DynamicCardsRequestDto {
    return DynamicCardsRequestDto(
        screenId = this.screenId,
        personalizationOptions = PersonalizationOptionsDto(
            visitorId = this.visitorId,
            visitorKey = this.visitorKey
        )
    )
}
