package com.valsaro.commerce.domain.model

/**
 * Immutable value with equality, hashing and copy() generated from every constructor property. The
 * constructor requires displayName, description, ratePlanSoc, shortDescription, isCurrentSoc,
 * lineType and progressionType, and also planFamilyId, soc and characteristics, which are nullable
 * but have no default. taxIncluded is nullable but defaults to true, so only an explicit null
 * leaves it null.
 */
data class Tariff(
    val displayName: String,
    val description: String,
    val ratePlanSoc: String,
    val priceSummary: ProductOfferingPriceSummary? = null,
    val productFeatures: List<ProductFeature>? = null,
    val shortDescription:String,
    val isCurrentSoc:Boolean,
    val planFamilyId:String?,
    val soc:String?,
    val taxIncluded:Boolean? = true,
    val lineType:String,
    val progressionType:String,
    val characteristics:List<CharacteristicData>?,
    val productId:String?=null,
    val id:String?=null,
    val name: String?=null,
    val group: String?=null,
    val familyId: String?=null,
    val offerId: String?=null,
    val familyName: String?=null,
    val offerName: String?=null,
    val category: String?=null,
    val offerType: String?=null,
    val offerSubtype: String?=null,
    val benefits: List<Benefit>?=null,
    val upfrontPrice: List<ProductOfferingPriceSummary>?=null,
    val upfrontPrices: List<UpfrontPrice>?=null,
    val lifecycleStatus: String?=null,
)
