/*
 * Holds, as one immutable value, what an order confirmation screen renders: loading and error
 * status, order identifiers, the purchased device and its extras, trade-in, delivery or store
 * pickup, payment card and totals, with some amounts as preformatted strings and others as raw
 * Double values.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.feature.commerceinterface.models.TradeIn
import com.valsaro.paymentinterface.util.CardType

/**
 * No property has a default, so every construction passes all of them, and non-null ones such as
 * shippingOption, cardType, the estimated dates and date lists need a value even while isLoading
 * is true; as a data class, updates go through copy.
 */
data class OrderConfirmationUiState(
    val isLoading: Boolean,
    val error: ApplicationGlobalError?,
    val orderNumber: String?,
    val proxyOrderId: String?,
    val email: String?,
    val imageUrl: String?,
    val familyName: String?,
    val memory: String?,
    val color: String?,
    val accessories: List<AccessoryUIData>?,
    val protectionPlanName: String?,
    val tradeInDeviceModelAndMemory: String?,
    val tradeInDeviceImei: String?,
    val appliedPromotions: List<String>?,
    val shippingAddress: Address?,
    val shippingOption: String,
    val cardType: CardType,
    val last4numbers: String?,
    val subTotalPayNow: String?,
    val shippingPay: String?,
    val estimatedTax: Double?,
    val totalPayNow: String?,
    val totalMonthly: String?,
    val shippingCost: Double?,
    val description: String?,
    val savings: Double?,
    val isTradeIn: Boolean,
    val hasAutoPay: Boolean?,
    val estimatedFromDate: String,
    val estimatedToDate: String,
    val toDateList: List<String>,
    val estimatedDatesList: List<String>,
    val tradeIn: TradeIn?,
    val carrier: String?,
    val storeData: StoreData?,
    val canShowDynamicCards: Boolean,
    val promotionSavings: String,
    val protectionPlanBaseText: String?,
    val protectionPlanSuperScriptText: String?,
    val isMyDeviceShown: Boolean?
)
