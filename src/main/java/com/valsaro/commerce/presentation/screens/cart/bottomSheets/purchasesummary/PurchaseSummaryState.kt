/*
 * Holds everything a purchase summary shows as one immutable value. Most labels and prices are
 * ready-made text, while a few amounts and taxes are Doubles. It can also carry optional
 * UpfrontPrice, PriceSummary and Service objects. Every property has a default, so an empty
 * instance can be built first and then filled step by step with copy(), each call yielding a new
 * object. As a data class, it compares equal to another state only when all of its properties
 * match.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import com.valsaro.commerce.domain.model.cart.Service
import com.valsaro.feature.commerceinterface.models.PriceSummary
import com.valsaro.feature.commerceinterface.models.UpfrontPrice

/**
 * Defaults differ by kind. Nullable fields start at null so that a missing value stays distinct
 * from a real zero, as with shippingCost null versus 0.0. Plain strings start empty, numeric
 * amounts start at 0.0, amountDevice starts at "$0.00", and flags start false. accessories and
 * appliedPromotions are typed List<*>, so a list of any element type can be stored without a
 * check. Their elements read back as Any? and must be type-checked or cast before use as anything
 * more specific.
 */
data class PurchaseSummaryState(
    val headerLabel: String? = null,
    val subHeaderLabel: String? = null,
    val promoTradeInCreditValue: String? = null,
    val promoTradeInOneTimeCreditValue: Double = 0.0,
    val promoTradeInRecurringTotalCreditValue: String? = null,
    val deviceFamilyName: String? = null,
    val deviceMemory: String? = null,
    val deviceColor: String? = null,
    val payNowPriceDevice: String? = null,
    val fullPriceLabelDevice: String? = null,
    val fullPriceListedDevice: String? = null,
    val fullPriceSaleDevice: String? = null,
    val monthlyPaymentListPriceDevice: String? = null,
    val monthlySalePriceDevice: String? = null,
    val imageUrlDevice: String? = null,
    val dueMonthlyPriceDevice: String? = null,
    val contractTermDevice: String = "",
    val contractFrequencyDevice: String = "",
    val amountDevice: String = "$0.00",
    val tradeInDeviceModelAndMemory: String? = null,
    val tradeInDeviceImei: String? = null,
    val deviceConnectionChargeAmount: Double = 0.0,
    val promotionalTotalSavingAmount: Double = 0.0,
    val upfrontPriceTotal: UpfrontPrice? = null,
    val upfrontTotalPrice: String? = null,
    val deviceTax: Double = 0.0,
    val accessoriesTax: Double = 0.0,
    val shippingTax: Double = 0.0,
    val dccTax: Double = 0.0,
    val priceSummary: PriceSummary? = null,
    val priceTextFull: String = "",
    val strikeThroughTextFull: String = "",
    val strikeThroughTextEIP: String = "",
    val taxText: String = "",
    val shippingCost: Double? = null,
    val tradeInLabel: String = "",
    val shippingOption: String = "",
    val tradeInDeviceContentDesc: String = "",
    val dccText: String = "",
    val dccWhatsThis: String = "",
    val dccTaxText: String = "",
    val deviceTotalMonthly: String = "",
    val deviceTotalDueToday: String = "",
    val serviceTotalMonthly: String = "",
    val serviceTotalDueToday: String = "",
    val accessoriesTotalMonthly: String = "",
    val accessoriesTotalDueToday: String = "",
    val totalMonthly: String = "",
    val totalDueToday: String = "",
    val accessories: List<*> = emptyList<Any>(),
    val appliedPromotions: List<*> = emptyList<Any>(),
    val promotionSavings: String = "",
    val promotionSavingsText: String = "",
    val promotionCreditText: String = "",
    val protectionRecurringCost: String? = null,
    val protectionDueToday: String = "",
    val protectionPlanText: String = "",
    val deviceDueToday: Double? = null,
    val deviceConnectionCharge: Double? = null,
    val subTotal: Double? = null,
    val estimatedTax: Double? = null,
    val total: String? = null,
    val monthlyCost: String = "",
    val isEipOrder: Boolean = false,
    val showCheckoutButton: Boolean = false,
    val outstandingBalance: Double = 0.0,
    val service: Service? = null,
    val oneTimeCreditText: String = "",
    val dccListPrice: String = "",
    val dccSalePrice: String = "",
    val protectionPlanBaseText: String? = null,
    val protectionPlanSuperScriptText: String? = null
)
