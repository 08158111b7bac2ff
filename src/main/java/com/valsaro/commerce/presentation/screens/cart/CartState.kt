/*
 * Holds the whole cart screen UI state as one immutable value: the loading shimmer flag, price and
 * tax breakdowns, shipping address inputs with their error messages, device, trade-in, protection
 * plan and promotion display text, shipping and store-pickup choices, and dialog flags. Many
 * amounts appear both as raw Double values and as preformatted String text, so a screen can show
 * the text without formatting it itself. Two PriceSummary types are kept apart: priceSummary uses
 * the commerceinterface model imported by its short name, while priceSummaryCart spells out the
 * cart domain model in full because that short name is already taken. State for the purchase
 * summary bottom sheet travels inside this value as PurchaseSummaryState.
 */
package com.valsaro.commerce.presentation.screens.cart

import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.cart.DeviceAvailabilityStatus
import com.valsaro.commerce.domain.model.cart.Service
import com.valsaro.commerce.domain.model.cart.Total
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.feature.commerceinterface.models.PriceSummary
import com.valsaro.feature.commerceinterface.models.UpfrontPrice

/**
 * No parameter has a default, so every construction must pass all fields, and later changes are
 * made with the generated copy, which keeps the other fields and returns a new value that compares
 * unequal whenever any field differs. showECABottomSheet alone is a var, so it can also be
 * reassigned on an existing instance, whereas every other field changes only through copy. The
 * List<*> fields carry no element type, so code reading them must cast each element before use.
 * Nullable fields such as estimatedTax, selectedStore or error can hold null, which callers must
 * handle before showing them.
 */
data class CartState(
    val isShimmer: Boolean,
    val estimatedTax: Double?,
    val upfrontPriceTotal: UpfrontPrice?,
    val deviceTax: Double?,
    val accessoriesTax: Double?,
    val shippingTax: Double?,
    val dccTax: Double?,
    val priceSummary: PriceSummary?,
    val deviceConnectionCharge: Double?,
    val shippingCost: Double?,
    val subTotalMonthly: Double?,
    val subTotalPayNow: Double?,
    val totalPayNow: String?,
    val shippingAddress: Address?,
    val state: String,
    val aptShipping: String,
    val stateShipping: String,
    val cityShipping: String,
    val zipcodeShipping: String,
    val countryShipping: String,
    val cityErrorShipping: String?,
    val stateErrorShipping: String?,
    val zipcodeErrorShipping: String?,
    val addressShippingError: String?,
    val stateCodes: List<*>,
    val isEditAddressButtonShippingEnabled: Boolean,
    val lineId: String?,
    val lineName: String,
    val linePhoneNumber: String,
    val appliedPromotions: List<*>,
    val shippingOption: String,
    val showShippingMethodChevron: Boolean,
    val promotionSavings: String,
    val priceTextFull: String,
    val strikeThroughTextFull: String,
    val strikeThroughTextEIP: String,
    val deviceAvailableFromDate: String?,
    val deviceAvailableToDate: String?,
    val availability: DeviceAvailabilityStatus?,
    val deviceFamilyName: String?,
    val deviceMemory: String?,
    val deviceColor: String?,
    val payNowPriceDevice: String?,
    val fullPriceLabelDevice: String?,
    val fullPriceListedDevice: String?,
    val fullPriceSaleDevice: String?,
    val monthlyPaymentListPriceDevice: String?,
    val monthlySalePriceDevice: String?,
    val monthlyContractPriceDevice: String?,
    val imageUrlDevice: String?,
    val dueMonthlyPriceDevice: String?,
    val contractTermDevice: String?,
    val contractFrequencyDevice: String?,
    val amountDevice: Double,
    val removeLabel: String,
    val taxText: String,
    val tradeInDeviceModelAndMemory: String?,
    val tradeInDeviceImei: String?,
    val tradeInLabel: String,
    val tradeInDeviceContentDesc: String,
    val promoTradeInOneTimeCreditValue: Double,
    val promoTradeInRecurringCreditValue: String?,
    val promoTradeInTotalRecurringCreditValue: String?,
    val oneTimeCreditText: String,
    val promotionSavingsText: String,
    val promotionCreditText: String,
    val protectionPlanText: String,
    val protectionRecurringCost: String?,
    val protectionDueToday: String,
    val deviceDueToday: Double?,
    val purchaseSummaryState: PurchaseSummaryState,
    val accessories: List<*>,
    val totalMonthly: String,
    val deviceId: String,
    val isEIPOrder: Boolean,
    val isEmptyCart: Boolean,
    val accessoriesList: List<*>?,
    val priceSummaryCart: com.valsaro.commerce.domain.model.cart.PriceSummary?,
    val cartQuote: CartQuote?,
    val totalPrice: String?,
    val pricingTotal: Total?,
    val accessoriesTotal: List<*>?,
    val shippingOptions: List<*>,
    val bopisShippingOptionsList: List<*>,
    val storeList: List<*>,
    val isStorePickupSelected: Boolean,
    val selectedStore: StoreData?,
    val cartId: String,
    val extCartId: String,
    val promotionList: List<*>?,
    val outstandingBalance: Double,
    val service: Service?,
    val deviceUpc: String,
    val zipCode: String,
    val isBopis: Boolean,
    val selectedShippingOptionName: String,
    val showOutOfStockDialog: Boolean,
    val toDateList: List<*>,
    val estimatedDatesList: List<*>,
    val estimatedFromDate: String,
    val estimatedToDate: String,
    val downPaymentChanged: Boolean,
    val promoCodeError: String?,
    val promoCode: String,
    val canShowPromotion: Boolean,
    val dccListPrice: String,
    val dccSalePrice: String,
    val show2FAFailedDialog: Boolean,
    val showProfileFetchFailed: Boolean,
    var showECABottomSheet: Boolean,
    val protectionPlanBaseText: String?,
    val protectionPlanSuperScriptText: String?,
    val error: ApplicationGlobalError?,
    val cartDueMonthlyEnabled: Boolean
)
