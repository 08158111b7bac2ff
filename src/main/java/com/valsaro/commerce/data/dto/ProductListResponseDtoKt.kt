/*
 * Converts the serialized product list into domain models: each ProductDto becomes a Product, and
 * the list response is wrapped in a single ProductDetail. Color options and SKUs are converted by
 * their own toModel mappers.
 */
@file:JvmName("ProductListResponseDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.Product
import com.valsaro.commerce.domain.model.ProductDetail

fun ProductListResponseDto.toModel(): ProductDetail =
    ProductDetail(products.map { it.toModel() })

fun ProductDto.toModel(): Product {
    // Thumbnail of the default SKU's first "ThumbNail" image, or empty when there is none
    val thumbnailUrl = skus?.firstOrNull { it.skuCode == defaultSKU }
        ?.images?.firstOrNull { (it.imgtype ?: "").contains("ThumbNail") }
        ?.url ?: ""

    // Null colorOptions or skus stay null in the model rather than becoming empty lists.
    return Product(
        familyName = familyName,
        manufacturer = manufacturer,
        operatingSystem = operatingSystem,
        urlEncodedFamilyName = urlEncodedFamilyName,
        averageStarRating = averageStarRating,
        ratingsCount = ratingsCount,
        colorOptions = colorOptions?.map { it.toModel() },
        defaultSKU = defaultSKU,
        skus = skus?.map { it.toModel() },
        network = network,
        thumbnailUrl = thumbnailUrl
    )
}
