/*
 * Holds one accessory's display values, mostly preformatted strings plus two Double totals; each
 * field but id has a default, so id alone must be passed.
 */
package com.valsaro.commerce.presentation.screens.cart

/**
 * Only imageUrl and payNowPrice default to null; other text defaults to empty strings.
 */
data class AccessoryState(
    val imageUrl: String? = null,
    val accessoryText:String = "",
    val accessoryColor:String = "",
    val accessoryQuantity:String = "",
    val fullListedPrice: String = "",
    val fullPrice: String = "",
    val fullPriceText: String = "",
    val removeLabel: String = "",
    val taxText: String = "",
    val accessoryRecurringCost:String = "",
    val accessoryDueToday:String = "",
    val monthlyPaymentSalePrice:String = "",
    val monthlyPaymentAmount: String = "",
    val monthlySalePrice:String = "",
    val contractFrequency:String = "",
    val contractTerm:String= "",
    val payNowPrice:String? = null,
    val strikeThroughTextEIP:String = "",
    val strikeThroughTextFull:String = "",
    val monthlyDue: Double = 0.0,
    val todayDue: Double = 0.0,
    val id: String,
)
