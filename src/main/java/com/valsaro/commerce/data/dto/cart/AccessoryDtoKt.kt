/*
 * Converts a cart accessory payload into the domain Accessory. Every missing text field,
 * isFeatured included, becomes an empty string, so the mapping passes no null text on and a field
 * left out cannot be told apart from one sent empty.
 */
@file:JvmName("AccessoryDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Accessory

fun AccessoryDto.toModel(): Accessory {
    // Only price stays nullable: it is converted when present and left null otherwise. Quantity
    // goes through toInt() and falls back to 0 when absent, so an accessory without a quantity
    // reads as 0 items.
    return Accessory(
        availability = this.availability ?: "",
        availableFromDate = this.availableFromDate ?: "",
        availableToDate = this.availableToDate ?: "",
        category = this.category ?: "",
        color = this.color ?: "",
        colorSwatch = this.colorSwatch ?: "",
        description = this.description ?: "",
        familyId = this.familyId ?: "",
        familyName = this.familyName ?: "",
        id = this.id ?: "",
        imageUrl = this.imageUrl ?: "",
        inventoryStatus = this.inventoryStatus ?: "",
        isFeatured = this.isFeatured ?: "",
        manufacturer = this.manufacturer ?: "",
        offerId = this.offerId ?: "",
        offerName = this.offerName ?: "",
        offerSubtype = this.offerSubtype ?: "",
        offerType = this.offerType ?: "",
        price = this.price?.toModel(),
        quantity = this.quantity?.toInt() ?: 0,
        selectedPricingOption = this.selectedPricingOption ?: "",
        shortDescription = this.shortDescription ?: "",
        taxCode = this.taxCode ?: "",
        upc = this.upc ?: ""
    )
}
