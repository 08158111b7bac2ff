/*
 * Builds the monthly-payment label from the product's first SKU and its first contract price,
 * returning null when any piece along that chain is missing.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.commerce.domain.model.Sku

/**
 * adapter for [AccessoryCardItemMonthlyPriceText] function call
 */
class AccessoryCardItemMonthlyPriceText(
    private val accessoriesViewModel: AccessoriesViewModel,
    private val product: ProductFamilyInfo,
) : () -> String? {
    override fun invoke(): String? {
        val monthlyText = with(accessoriesViewModel) {
            // The result is null when skus, crpPrices or the monthly sale price is null, or when
            // the monthly flag is not true; an empty list makes first() throw.
            product.skus?.first()?.takeIf {
                it.isMonthlyPaymentAvailable == true
            }?.crpPrices?.first()?.let { crpPrices ->
                crpPrices.monthlyPayment?.displaySalePrice?.let {
                    // For a sale price of 12.5 and a contract term of 24, the formatted price and
                    // "24" fill the resource's two placeholders in that order.
                    languageService // Use languageService directly here
                        .getTranslationWithArgs(
                            R.string.commerce_accessories_screen_monthly_payment_text,
                            formatPrice(it.toDouble()),
                            crpPrices.contractTerm.toString(),
                        )
                        .toString()
                }
            }
        }
        return monthlyText
    }
}
