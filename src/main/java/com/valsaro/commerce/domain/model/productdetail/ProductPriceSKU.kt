/*
 * Groups a SKU code with its FrpPrice, its CrpPrice list and its applicable promotions, plus sale
 * and monthly-payment flags.
 */
package com.valsaro.commerce.domain.model.productdetail

import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.commerce.domain.model.promopricing.CrpPrice
import com.valsaro.commerce.domain.model.promopricing.FrpPrice

/**
 * Every field has a default, so ProductPriceSKU() yields an empty SKU with a null frpPrice and
 * empty lists.
 */
data class ProductPriceSKU(

    val skuCode: String = "",
    val frpPrice: FrpPrice? = null,
    val crpPrices: List<CrpPrice> = emptyList(),
    val isOnSale: Boolean = false,
    val isMonthlyPaymentAvailable: Boolean = false,
    val applicablePromotions: List<ApplicablePromotion> = emptyList()
)
