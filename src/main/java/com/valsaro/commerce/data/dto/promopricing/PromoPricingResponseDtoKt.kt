/*
 * Converts nullable promo pricing DTOs into domain models, replacing each missing number with 0 or
 * 0.0, each missing flag with false, each missing string with an empty string and each missing
 * list with an empty list. Nested DTOs convert through their own toModel extensions, so one call
 * on a ProductPromoPricingDto walks its SKUs, their full and contract prices, monthly payments,
 * promotions and promotional credits. The optional nested objects frpPrice, monthlyPayment and
 * discountValue stay null instead of getting defaults. The JvmName annotation sets the class name
 * that Java callers use for these top-level functions.
 */
@file:JvmName("PromoPricingResponseDtoKt")

package com.valsaro.commerce.data.dto.promopricing

import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.domain.model.PriceItem
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.commerce.domain.model.promopricing.CrpPrice
import com.valsaro.commerce.domain.model.promopricing.FrpPrice
import com.valsaro.commerce.domain.model.promopricing.MonthlyPayment
import com.valsaro.commerce.domain.model.promopricing.ProductPromoPricing
import com.valsaro.commerce.domain.model.promopricing.PromoPricingSku
import com.valsaro.commerce.domain.model.promopricing.PromotionalCredit

/**
 * A null skus list gives a model with no SKUs rather than failing.
 */
fun ProductPromoPricingDto.toModel(): ProductPromoPricing = ProductPromoPricing(
    skus = skus.orEmpty().map { it.toModel() }
)

/**
 * Missing isOnSale and isMonthlyPaymentAvailable values become false, so absent data reads as not
 * on sale and no monthly option.
 */
fun SkuDto.toModel(): PromoPricingSku = PromoPricingSku(
    id = id.orEmpty(),
    skuCode = skuCode.orEmpty(),
    frpPrice = frpPrice?.toModel(),
    crpPrices = crpPrices.orEmpty().map { it.toModel() },
    isOnSale = isOnSale ?: false,
    isMonthlyPaymentAvailable = isMonthlyPaymentAvailable ?: false,
    subCategory = subCategory.orEmpty(),
    applicablePromotions = applicablePromotions.orEmpty().map { it.toModel() }
)

/**
 * A missing price and an explicit zero both map to 0.0 here, so later code cannot tell them apart
 * from these numeric fields alone.
 */
fun FrpPriceDto.toModel(): FrpPrice = FrpPrice(
    listPrice = listPrice ?: 0.0,
    displayListPrice = displayListPrice.orEmpty(),
    salePrice = salePrice ?: 0.0,
    displaySalePrice = displaySalePrice.orEmpty(),
    discountPercent = discountPercent ?: 0
)

/**
 * A missing contractTerm becomes 0, while a missing monthlyPayment stays null.
 */
fun CrpPriceDto.toModel(): CrpPrice = CrpPrice(
    downPayment = downPayment ?: 0.0,
    displayDownPayment = displayDownPayment.orEmpty(),
    monthlyPayment = monthlyPayment?.toModel(),
    contractTerm = contractTerm ?: 0,
    crp = crp.orEmpty()
)

fun MonthlyPaymentDto.toModel(): MonthlyPayment = MonthlyPayment(
    listPrice = listPrice ?: 0.0,
    displayListPrice = displayListPrice.orEmpty(),
    salePrice = salePrice ?: 0.0,
    displaySalePrice = displaySalePrice.orEmpty(),
    discountPercent = discountPercent ?: 0,
    discountedMonthlyAmount = discountedMonthlyAmount ?: 0.0,
    rebateAmount = rebateAmount ?: 0.0
)

fun ApplicablePromotionDto.toModel(): ApplicablePromotion = ApplicablePromotion(
    promoId = promoId.orEmpty(),
    promoDisplayName = promoDisplayName.orEmpty(),
    promotionalCredits = promotionalCredits.orEmpty().map { it.toModel() },
    discountValue = discountValue?.toModel(),
    promoLongDescription = promoLongDescription.orEmpty(),
    groupPromoId = groupPromoId.orEmpty(),
    promotionTypes = promotionTypes.orEmpty(),
    promoDescription = promoDescription.orEmpty()
)

fun PromotionalCreditDto.toModel(): PromotionalCredit = PromotionalCredit(
    amount = amount ?: 0.0,
    display = display.orEmpty(),
    recurringAmount = recurringAmount ?: 0.0,
    recurringAmountDisplay = recurringAmountDisplay.orEmpty(),
    contractTerm = contractTerm ?: 0,
    creditType = creditType.orEmpty()
)

/**
 * The discount maps to the general PriceItem model, using the same amount and display defaults as
 * the credit mapper above.
 */
fun DiscountValueDto.toModel(): PriceItem = PriceItem(
    amount = amount ?: 0.0,
    display = display.orEmpty()
)
