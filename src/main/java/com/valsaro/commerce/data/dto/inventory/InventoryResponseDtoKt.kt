/*
 * Extension functions turn the inventory DTO tree into domain models, with each level calling
 * toModel on its children in the order response, inventory, SKU detail, quantity. Scalar fields
 * pass through unchanged.
 */
@file:JvmName("InventoryResponseDtoKt")

package com.valsaro.commerce.data.dto.inventory

import com.valsaro.commerce.domain.model.inventory.Inventory
import com.valsaro.commerce.domain.model.inventory.InventoryResponse
import com.valsaro.commerce.domain.model.inventory.Quantity
import com.valsaro.commerce.domain.model.inventory.SkuDetail

fun InventoryResponseDto.toModel(): InventoryResponse {
    // A null inventory list becomes an empty list, so the domain model never holds null here.
    return InventoryResponse(inventory = inventory?.map { it.toModel() } ?: emptyList())
}

fun InventoryDto.toModel(): Inventory {
    // skuDetails follows the same null-to-empty rule.
    return Inventory(
        displayMode = displayMode,
        skuDetails = skuDetails?.map { it.toModel() } ?: emptyList(),
        storeId = storeId,
        storeParticipation = storeParticipation
    )
}

fun SkuDetailDto.toModel(): SkuDetail {
    // quantity has no null fallback, and the call compiles only because the DTO field is
    // non-nullable.
    return SkuDetail(
        availabilityMessage = availabilityMessage,
        availabilityStatus = availabilityStatus,
        quantity = quantity.toModel(),
        skuId = skuId,
        skuParticipation = skuParticipation
    )
}

fun QuantityDto.toModel(): Quantity {
    return Quantity(
        availableQuantity = availableQuantity,
        inTransitQuantity = inTransitQuantity,
        netAvailableLessThresholdQuantity = netAvailableLessThresholdQuantity,
        netAvailableQuantity = netAvailableQuantity,
        reservedQuantity = reservedQuantity,
        thresholdQuantity = thresholdQuantity
    )
}
