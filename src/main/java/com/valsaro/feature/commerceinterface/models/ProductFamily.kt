/*
 * Holds one product family as an immutable record: its names, maker, ratings, rank, colour and
 * memory options, SKUs, category, features, specifications, box contents and networks.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires every property on decode, because none has a default, and
 * rejects null, because none is nullable. Each nested element type must be serializable too.
 */
@Serializable
data class ProductFamily(
    val familyCode: String,
    val defaultSKU: String,
    val familyName: String,
    val urlEncodedFamilyName: String,
    val manufacturer: String,
    val ratingsCount: Long,
    val deviceRank: Long,
    val colorOptions: List<ColorOption>,
    val memoryOptions: List<MemoryOption>,
    val averageRatingSystem: Long,
    val operatingSystem: String,
    val skus: List<Sku>,
    val productCategory: ProductCategory,
    val productSubCategory: String,
    val subType: String,
    val productFamilyCategory: String,
    val keyFeatures: List<KeyFeature>,
    val otherFeatures: List<String>,
    val additionalSpecifications: List<AdditionalSpecification>,
    val boxContents: List<String>,
    val attributes: List<Attribute>,
    val sskRequired: Boolean,
    val longDescription: String,
    val network: List<String>,
)
