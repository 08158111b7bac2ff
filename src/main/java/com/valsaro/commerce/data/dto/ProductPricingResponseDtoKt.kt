/*
 * Converts the pricing response DTO tree into domain models, with one toModel extension per DTO
 * type. The top-level mapper calls the CRP, FRP and promotion mappers. Those mappers call the
 * monthly-payment, discount-value and credit mappers for nested objects. Each function here only
 * builds new objects and keeps no state, so call order does not matter.
 */
@file:JvmName("ProductPricingResponseDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.CrpMonthlyPayment
import com.valsaro.commerce.domain.model.CrpPrice
import com.valsaro.commerce.domain.model.DiscountValueDetail
import com.valsaro.commerce.domain.model.FrpPrice
import com.valsaro.commerce.domain.model.PriceItem
import com.valsaro.commerce.domain.model.ProductPricing
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.PromotionDetail
import com.valsaro.commerce.domain.model.PromotionalCredit

/**
 * Absent CRP and FRP lists become empty lists, but absent promotions stay null, so callers must
 * still null-check promotions. For crpPrices [[a,b],[c]] the result is [a,b].
 */
fun ProductPricingResponseDto.toModel(): ProductPricing = ProductPricing(
    defaultSku = defaultSku,
    subCategory = subCategory,
    // Only the first group of CRP prices is mapped
    crpPrices = crpPrices?.firstOrNull()?.map { it.toModel() } ?: emptyList(),
    frpPrice = frpPrice?.map { it.toModel() } ?: emptyList(),
    promotions = promotions?.map { it.toModel() }
)

/**
 * Missing values fall back to 0.0 and "0.00", so neither field of the result is null.
 */
fun PriceItemDto.toModel(): PriceItem = PriceItem(
    amount = amount ?: 0.0,
    display = display ?: "0.00"
)

/**
 * Nested promotions default to an empty list, unlike the response-level promotions, while a
 * missing monthly payment stays null.
 */
fun CrpPriceDto.toModel(): CrpPrice = CrpPrice(
    downPayment = downPayment,
    displayDownPayment = displayDownPayment,
    monthlyPayment = monthlyPayment?.toModel(),
    contractTerm = contractTerm,
    crp = crp,
    promotions = (promotions ?: emptyList()).map { it.toModel() }
)

/**
 * Fields are copied one to one and no defaults are applied.
 */
fun MonthlyPaymentDto.toModel(): CrpMonthlyPayment = CrpMonthlyPayment(
    listPrice = listPrice,
    displayListPrice = displayListPrice,
    salePrice = salePrice,
    displaySalePrice = displaySalePrice,
    discountPercent = discountPercent,
    discountedMonthlyAmount = discountedMonthlyAmount,
    rebateAmount = rebateAmount
)

fun DiscountValueDto.toModel(): DiscountValueDetail = DiscountValueDetail(
    amount = amount,
    display = display
)

fun CrpPromotionDto.toModel(): PromotionDetail = PromotionDetail(
    promoType = promoType,
    discountValue = discountValue?.toModel(),
    promoName = promoName,
    promoId = promoId
)

fun PromotionalCreditDto.toModel(): PromotionalCredit = PromotionalCredit(
    amount = amount,
    display = display,
    recurringAmount = recurringAmount,
    recurringAmountDisplay = recurringAmountDisplay,
    contractTerm = contractTerm,
    creditType = creditType
)
