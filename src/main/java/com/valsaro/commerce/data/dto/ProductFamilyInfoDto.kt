/*
 * Holds one product family's data as decoded by kotlinx.serialization: names and codes, ratings,
 * color and memory options, SKUs, category, descriptive text lists and an amount. Every property
 * is nullable and defaults to null, so a payload that omits any key still decodes.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductFamilyInfoDto(
    val familyCode: String? = null,
    val familyName: String? = null,
    val productFamilyCategory: String? = null,
    val urlEncodedFamilyName: String? = null,
    val manufacturer: String? = null,
    val ratingsCount: Long? = null,
    val deviceRank: Long? = null,
    val colorOptions: List<ProductColorOptionDto>? = null,
    val memoryOptions: List<MemoryOptionDto>? = null,
    val operatingSystem: String? = null,
    val averageStarRating: Double? = null,
    val defaultSKU: String? = null,
    val skus: List<ProductSkuDto>? = null,
    val subType: String? = null,
    val productSubCategory: String? = null,
    val productCategory: ProductCategoryDto? = null,
    val sskRequired: Boolean? = null,
    val longDescription: String? = null,
    val attributes: List<String>? = null,
    val keyFeatures: List<KeyFeatureDto>? = null,
    val additionalSpecifications: List<AdditionalSpecificationDto>? = null,
    val otherFeatures: List<String>? = null,
    val boxContents: List<String>? = null,
    val network: List<String>? = null,
    val dccAmount: DCCAmountDto? = null,
)
