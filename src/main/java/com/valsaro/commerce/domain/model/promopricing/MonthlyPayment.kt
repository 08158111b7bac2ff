/*
 * Carries serializable promotional price figures, pairing numeric list and sale prices with
 * display strings; every field may be null.
 */
package com.valsaro.commerce.domain.model.promopricing

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPayment(
    val listPrice : Double?,
    val displayListPrice : String?,
    val salePrice : Double?,
    val displaySalePrice : String?,
    val discountPercent : Int?,
    val discountedMonthlyAmount : Double?,
    val rebateAmount : Double?
)
