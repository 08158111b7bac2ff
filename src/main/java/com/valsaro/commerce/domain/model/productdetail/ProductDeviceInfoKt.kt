/*
 * Converts a product family's raw SKUs into ProductSKU entries and maps availability strings to
 * AvailabilityStatus. Each SKU's images are filtered and ordered by imageTypeSortOrderAndFilter,
 * its swatch comes from the family's color options, and its shipping window is built from its
 * availability dates.
 */
@file:JvmName("ProductDeviceInfoKt")

package com.valsaro.commerce.domain.model.productdetail

import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.ProductImage
import com.valsaro.commerce.domain.utils.formatDateShort

/**
 * Acts as both the allow-list of image types and their display order: front, back, left, right.
 */
val imageTypeSortOrderAndFilter = listOf(
    FRONT_IMAGE,
    BACK_IMAGE,
    LEFT_IMAGE,
    RIGHT_IMAGE
)

/**
 * Joins two formatted dates into one range, shortening it when both share a first word.
 */
private fun getEstimatedShippingDate(
    skuEstimatedShipDateFrom: String,
    skuEstimatedShipDateTo: String
): String {
    var estimatedShippingDate = formatDateShort(skuEstimatedShipDateFrom)
    val endDate = formatDateShort(skuEstimatedShipDateTo)
    // Equal dates collapse to one, so "X 3" and "X 3" give "X 3".
    if (estimatedShippingDate != endDate) {
        // "X 3" and "X 9" give "X 3 - 9", while "X 30" and "Y 2" give "X 30 - Y 2".
        estimatedShippingDate = if (estimatedShippingDate.split(" ").first() !=
            endDate.split(" ").first()
        ) {
            estimatedShippingDate + " - " + endDate
        } else {
            val lastWordOfEndDate = endDate.split(" ").last()
            "$estimatedShippingDate - $lastWordOfEndDate"
        }
    }
    return estimatedShippingDate
}

fun ProductFamilyInfo.toMapAllProductSKU(): List<ProductSKU> {
    // If two options share a name, the later imagePath wins; a null colorOptions leaves every
    // swatch empty.
    val colorCodeWithImagePathMap = colorOptions?.associate { it.name to it.imagePath }
    // A null skus gives an empty list, and null SKU fields become empty strings.
    return skus?.map { sku ->
        val imgCodeWithImagePathMap = sku.images
            ?.filter { image -> imageTypeSortOrderAndFilter.contains(image.imgtype) }
            ?.sortedBy { imageTypeSortOrderAndFilter.indexOf(it.imgtype) }
            ?.map { ProductImage(it.imgtype, it.url, it.imgcode) } ?: emptyList()
        val skuAvailability = sku.availability
        val skuAvailabilityStatus: String = skuAvailability?.availabilityStatus ?: ""
        val colorCode: String = sku.color ?: ""
        // colorSwatchUrl gets the imagePath of the option named after the SKU's color, or empty
        // when nothing matches.
        val colorName: String = colorCodeWithImagePathMap?.get(sku.color) ?: ""
        val memory: String = sku.memory ?: ""
        val skuBadgeTitle: AvailabilityStatus? = skuAvailabilityStatus.toAvailabilityStatus()
        ProductSKU(
            skuCode = sku.skuCode ?: "",
            productImages = imgCodeWithImagePathMap,
            colorName = colorCode,
            colorSwatchUrl = colorName,
            storage = memory,
            availabilityStatus = skuBadgeTitle,
            estimatedShipment = getEstimatedShippingDate(
                skuAvailability?.estimatedShippingFromDateTime ?: "",
                skuAvailability?.estimatedShippingToDateTime ?: ""
            ),
            productAvailability = sku.availability
        )
    } ?: emptyList()
}

/**
 * Matching is exact and case-sensitive, so any other value, including the empty string from a
 * missing status, returns null.
 */
fun String.toAvailabilityStatus(): AvailabilityStatus? {
    return when (this) {
        AVAILABLE -> AvailabilityStatus.IN_STOCK
        NOT_AVAILABLE -> AvailabilityStatus.OUT_OF_STOCK
        AVAILABLE_FOR_BACK_ORDER -> AvailabilityStatus.BACK_ORDER
        AVAILABLE_FOR_PRE_ORDER -> AvailabilityStatus.PRE_ORDER
        NOT_AVAILABLE_COMING_SOON -> AvailabilityStatus.COMING_SOON
        else -> null
    }
}

const val AVAILABLE = "AVAILABLE"
const val NOT_AVAILABLE = "NOT_AVAILABLE"
const val NOT_AVAILABLE_COMING_SOON = "NOT_AVAILABLE_COMING_SOON"
const val AVAILABLE_FOR_PRE_ORDER = "AVAILABLE_FOR_PRE_ORDER"
const val AVAILABLE_FOR_BACK_ORDER = "AVAILABLE_FOR_BACK_ORDER"
const val FRONT_IMAGE = "FrontImage"
const val LEFT_IMAGE = "LeftImage"
const val RIGHT_IMAGE = "RightImage"
const val BACK_IMAGE = "BackImage"
