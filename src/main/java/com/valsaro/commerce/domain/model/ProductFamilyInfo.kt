/*
 * Holds one product family's data, such as its SKUs, color and memory options, ratings, features
 * and specifications, as read-only properties with no behavior of its own.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer from the constructor. Every property defaults to
 * null, so a key missing from the input decodes to null instead of failing. Keys match property
 * names as written, so the key must be spelled defaultSKU.
 */
@Serializable
data class ProductFamilyInfo(
    val familyCode: String? = null,
    val defaultSKU: String? = null,
    val familyName: String? = null,
    val urlEncodedFamilyName: String? = null,
    val manufacturer: String? = null,
    val ratingsCount: Long? = null,
    val deviceRank: Long? = null,
    val colorOptions: List<ColorOption>? = null,
    val memoryOptions: List<MemoryOption>? = null,
    val averageStarRating: Double? = null,
    val operatingSystem: String? = null,
    val skus: List<Sku>? = null,
    val productCategory: ProductCategory? = null,
    val productSubCategory: String? = null,
    val subType: String? = null,
    val productFamilyCategory: String? = null,
    val keyFeatures: List<KeyFeature>? = null,
    val otherFeatures: List<String>? = null,
    val additionalSpecifications: List<AdditionalSpecification>? = null,
    val boxContents: List<String>? = null,
    val attributes: List<String>? = null,
    val sskRequired: Boolean? = null,
    val longDescription: String? = null,
    val network: List<String>? = null,
    val dccAmount: DCCAmount? = null,
)
