/*
 * Maps a domain cart request, its items and their offerings into serializable DTOs, passing each
 * nested element to its own toDTO.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.CartItemData
import com.valsaro.commerce.domain.model.CartItemRelationshipData
import com.valsaro.commerce.domain.model.CartRequest
import com.valsaro.commerce.domain.model.CharacteristicData
import com.valsaro.commerce.domain.model.ProductOfferingData

//DTOS

fun CartRequest.toDTO(): CartRequestDto {
    // Null lists stay null and empty lists stay empty, so the DTO keeps the difference between a
    // missing list and an empty one.
    return CartRequestDto(cartId, characteristics?.map { it.toDTO() }, cartItems?.map { it.toDTO() })
}

fun CartItemData.toDTO(): CartItemDataDto {
    // The eighth constructor parameter is left at its default value
    return CartItemDataDto(
        id,
        action,
        familyId,
        wearableLineIds,
        businessProcess,
        quantity,
        itemType,
        status = status,
        characteristics = characteristics?.map { it.toDTO() },
        productOffering = productOffering?.toDTO(),
        cartItemRelationships = cartItemRelationships?.map { it.toDTO() })
}

fun ProductOfferingData.toDTO(): ProductOfferingDataDto {
    // Arguments are positional, so their order must match the ProductOfferingDataDto constructor,
    // or values of the same type could be swapped.
    return ProductOfferingDataDto(
        group,
        id,
        soc,
        familyId,
        familyName,
        category,
        cartItemRelationships?.map { it.toDTO() })
}
