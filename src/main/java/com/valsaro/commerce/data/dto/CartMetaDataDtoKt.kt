/*
 * Converts cart metadata between the domain model and the DTO, copying key and value unchanged in
 * both directions.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.CartMetaData

fun CartMetaData.toDto(): CartMetaDataDto {
    return CartMetaDataDto(
        key = key, value = value
    )
}

fun CartMetaDataDto.toModel(): CartMetaData {
    return CartMetaData(
        key = key, value = value
    )
}
