@file:JvmName("CartItemRelationshipDataDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.CartItemRelationshipData

/**
 * Converts a domain model CartItemRelationshipData to its DTO representation.
 *
 * @receiver CartItemRelationshipData - The domain entity to convert.
 * @return CartItemRelationshipDataDto - The corresponding DTO.
 */
fun com.valsaro.commerce.domain.model.CartItemRelationshipData.toDTO(): CartItemRelationshipDataDto {
    // Both values are copied one-to-one without validation, so an empty id or type passes through
    // unchanged into the DTO.
    return CartItemRelationshipDataDto(
        id = id,
        type = type,
    )
}
