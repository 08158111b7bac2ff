/*
 * Declares a serializable product family holder and extension functions that turn a Sku's
 * promotions into a single Promotion list, picking the source by whether monthly payment is
 * available.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductFamily (
    val productFamilyInfo: ProductFamilyInfo? = null
)

/**
 * A null isMonthlyPaymentAvailable counts as false, so that Sku uses the first crpPrices entry; a
 * missing list or entry yields null.
 */
fun Sku.toPromotionList(): List<Promotion>? {
    if (isMonthlyPaymentAvailable == true) {
        return frpPromotions?.let { promotions -> promotions.mapFromFrpToPromotionList() }
    } else {
        return crpPrices?.firstOrNull()?.let { it.promotions?.mapToPromotionList() }
    }
}

fun DiscountValue.toDiscountValueDetail(): DiscountValueDetail {
    return DiscountValueDetail(amount?.toDouble(), display)
}

fun List<ProductFrpPromotion>.mapFromFrpToPromotionList(): List<Promotion> {
    return map {
        Promotion(
            it.promoId,
            it.promoDisplayName,
            it.promotionalCredits,
            it.discountValue?.toDiscountValueDetail(),
            it.promoLongDescription,
            it.promoShortDescription,
            it.longDescription,
            it.shortDescription,
            it.promoName
        )
    }
}

/**
 * Copies only id, long description and name; the other six Promotion fields are set to null.
 */
fun List<Promotions>.mapToPromotionList(): List<Promotion> {
    return map {
        Promotion(
            it.promoId,
            null,
            null,
            null,
            it.longDescription,
            null,
            null,
            null,
            it.promoName
        )
    }
}
