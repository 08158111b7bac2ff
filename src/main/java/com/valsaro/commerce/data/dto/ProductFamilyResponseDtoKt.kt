/*
 * Turns data-layer transfer objects into domain model objects through extension functions, all
 * named toModel. The product family info mapper is the entry point for a whole family: it copies
 * plain fields and hands each nested object or list element to the toModel of that element's type,
 * so features, categories, SKUs, prices and promotions convert in one pass. The wrapper mapper
 * does no such conversion and only wraps an already converted info object. Nested values go
 * through safe calls, so a missing object or list stays null instead of becoming an empty default.
 * The functions keep no state, so they can run in any order.
 */
@file:JvmName("ProductFamilyResponseDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.AdditionalSpecification
import com.valsaro.commerce.domain.model.Availability
import com.valsaro.commerce.domain.model.Badge
import com.valsaro.commerce.domain.model.DCCAmount
import com.valsaro.commerce.domain.model.KeyFeature
import com.valsaro.commerce.domain.model.MemoryOption
import com.valsaro.commerce.domain.model.ProductCategory
import com.valsaro.commerce.domain.model.ProductCrpPrice
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.ProductFrpPromotion
import com.valsaro.commerce.domain.model.Promotions
import com.valsaro.commerce.domain.model.Sku

/**
 * The wrapped productFamily is already of the domain type ProductFamilyInfo, so it is passed
 * through as is, without the info mapper below; a null field gives a ProductFamily whose info is
 * null.
 */
fun ProductFamilyResponseDto.toModel(): ProductFamily {
    return ProductFamily(productFamilyInfo = productFamily)
}

/**
 * Scalar fields are copied unchanged. Each nested list is mapped element by element, and
 * productCategory and dccAmount go through their own toModel. A null list or object stays null
 * rather than becoming an empty list or a default object.
 */
fun ProductFamilyInfoDto.toModel(): ProductFamilyInfo {
    return ProductFamilyInfo(
        familyCode = familyCode,
        defaultSKU = defaultSKU,
        familyName = familyName,
        urlEncodedFamilyName = urlEncodedFamilyName,
        manufacturer = manufacturer,
        ratingsCount = ratingsCount,
        deviceRank = deviceRank,
        colorOptions = colorOptions?.map { it.toModel() },
        memoryOptions = memoryOptions?.map { it.toModel() },
        averageStarRating = averageStarRating,
        operatingSystem = operatingSystem,
        skus = skus?.map { it.toModel() },
        productCategory = productCategory?.toModel(),
        productSubCategory = productSubCategory,
        subType = subType,
        productFamilyCategory = productFamilyCategory,
        keyFeatures = keyFeatures?.map { it.toModel() },
        otherFeatures = otherFeatures,
        additionalSpecifications = additionalSpecifications?.map { it.toModel() },
        boxContents = boxContents,
        attributes = attributes,
        sskRequired = sskRequired,
        longDescription = longDescription,
        network = network,
        dccAmount = dccAmount?.toModel()
    )
}

/**
 * Unlike the other mappers here, missing prices are not kept null: a null listPrice or salePrice
 * becomes an empty string, so for example listPrice null and salePrice "20" give DCCAmount("",
 * "20").
 */
fun DCCAmountDto.toModel(): DCCAmount {
    return DCCAmount(
        listPrice = listPrice ?: "",
        salePrice = salePrice ?: ""
    )
}

fun KeyFeatureDto.toModel(): KeyFeature {
    return KeyFeature(
        label = label,
        value = value
    )
}

/**
 * Takes the same shape as the key feature mapping: label and value are copied with no trimming and
 * no null defaults.
 */
fun AdditionalSpecificationDto.toModel(): AdditionalSpecification {
    return AdditionalSpecification(
        label = label,
        value = value
    )
}

fun MemoryOptionDto.toModel(): MemoryOption {
    return MemoryOption(
        name = name
    )
}

fun ProductCategoryDto.toModel(): ProductCategory {
    return ProductCategory(
        name = name,
        urlEncodedName = urlEncodedName
    )
}

/**
 * Nested lists and objects map element by element, and a null stays null.
 */
fun ProductSkuDto.toModel(): Sku {
    return Sku(
        id = id,
        sku = sku,
        skuCode = skuCode,
        upcCode = upcCode,
        badges = badges?.map { badge -> badge.toModel() },
        images = images?.map { img -> img.toModel() },
        simType = simType,
        color = color,
        memory = memory,
        availability = availability?.toModel(),
        frpPrice = frpPrice?.toModel(),
        frpPromotions = frpPromotions?.map { promo -> promo.toModel() },
        crpPrices = crpPrices?.map { price -> price.toModel() },
        isMonthlyPaymentAvailable = isMonthlyPaymentAvailable,
        isOnSale = isOnSale,
        availableCartPromotions = availableCartPromotions,
        sims = sims?.map { sim -> sim.toModel() },
        imeiSetup = imeiSetup
    )
}

/**
 * Shipping and preorder date-time values are copied as received, with no parsing or time zone
 * conversion in this mapper.
 */
fun AvailabilityDto.toModel(): Availability {
    return Availability(
        availabilityStatus = availabilityStatus,
        estimatedShippingFromDateTime = estimatedShippingFromDateTime,
        estimatedShippingToDateTime = estimatedShippingToDateTime,
        preorderCapable = preorderCapable,
        preorderEnabledDateTime = preorderEnabledDateTime,
        preorderDisabledDateTime = preorderDisabledDateTime
    )
}

fun BadgeDto.toModel(): Badge {
    return Badge(
        label = label
    )
}

/**
 * Only promoId, longDescription and promoName are carried across, so the CRP promotion transfer
 * object ends up as the general Promotions model.
 */
fun CrpPromotionsDto.toModel(): Promotions {
    return Promotions(
        promoId = promoId,
        longDescription = longDescription,
        promoName = promoName
    )
}

/**
 * monthlyPayment and each promotion element are converted through their own toModel. The down
 * payment values, contractTerm and crp are copied unchanged.
 */
fun ProductCrpPriceDto.toModel(): ProductCrpPrice {
    return ProductCrpPrice(
        downPayment = downPayment,
        displayDownPayment = displayDownPayment,
        monthlyPayment = monthlyPayment?.toModel(),
        contractTerm = contractTerm,
        crp = crp,
        promotions = promotions?.map { promo -> promo.toModel() }
    )
}

/**
 * Each listed field is copied one to one, with no defaults and no conversion, so null values pass
 * through unchanged.
 */
fun FrpPromotionDto.toModel(): ProductFrpPromotion {
    return ProductFrpPromotion(
        promoId = promoId,
        longDescription = longDescription,
        promoName = promoName,
        promoType = promoType,
        promoCode = promoCode,
        discountValue = discountValue,
        promoDisplayName = promoDisplayName,
        promotionalCredits = promotionalCredits,
        promoLongDescription = promoLongDescription,
        promoShortDescription = promoShortDescription
    )
}
