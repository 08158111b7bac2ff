package com.valsaro.commerce.presentation.screens.revieworder

import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.feature.commerceinterface.models.PriceSummary
import com.valsaro.feature.commerceinterface.models.UpfrontPrice
import com.valsaro.paymentinterface.util.CardType

/**
 * Every property has a default, so ReviewOrderState() is a complete starting state, and updates
 * are made with copy(), which changes only the named fields and keeps the rest. Because this is a
 * data class, equals and hashCode compare every constructor property, including the lists, the
 * nested purchaseSummaryState and navigatedToPaymentScreen. navigatedToPaymentScreen is the only
 * var: assigning it changes this instance in place instead of producing a new one, and copies made
 * earlier keep the value they had. appliedPromotions starts with one element, not as an empty
 * list, so a size or isEmpty check on the default does not report zero entries. Several nullable
 * fields, such as shippingCost, start at 0.0 rather than null.
 */
data class ReviewOrderState(
    val isShimmer: Boolean = false,
    val loading: Boolean = false,
    val loadPaymentFirstInstance: Boolean = false,
    val estimatedTax: Double? = null,
    val upfrontPriceTotal: UpfrontPrice? = null,
    val deviceTax: Double = 0.0,
    val accessoriesTax: Double = 0.0,
    val shippingTax: Double = 0.0,
    val dccTax: Double = 0.0,
    val priceSummary: PriceSummary? = null,
    val deviceConnectionCharge: String? = null,
    val shippingMethod: String? = null,
    val shippingCost: Double? = 0.0,
    val subTotal: String? = null,
    val total: String? = null,
    val extCartId: String = "",
    val totalAmount: Double = 0.0,
    val isEipOrder: Boolean = false,
    val shippingAddress: Address? = null,
    val state: String = "",
    val aptShipping: String = "",
    val stateShipping: String = "",
    val cityShipping: String = "",
    val zipcodeShipping: String = "",
    val countryShipping: String = "",
    val cityErrorShipping: String? = null,
    val stateErrorShipping: String? = null,
    val zipcodeErrorShipping: String? = null,
    val addressShippingError: String? = null,
    val stateCodes: List<String> = emptyList(),
    val isEditAddressButtonShippingEnabled: Boolean = true,
    val shippingOption: String = "",
    val estimatedShipDateLabel: String = "",
    val estimatedFromDate: String = "",
    val estimatedToDate: String = "",
    val estimatedShipFromToDate: String = "",
    val toDateList: List<String> = emptyList(),
    val estimatedDatesList: List<String> = emptyList(),
    val showShippingMethodChevron: Boolean = false,
    val promotionSavings: String = "",
    val monthlyCost: String = "",
    val purchaseSummaryState: PurchaseSummaryState = PurchaseSummaryState(),
    val last4Digits: String? = null,
    val cardType: CardType = CardType.OTHERS,
    val isCardAdded: Boolean = false,
    val cardLogo: TMOPaymentIcon = TMOPaymentIcon.BANK,
    val address1: String = "",
    val apartment: String = "",
    val address: String = "",
    val city: String = "",
    val cityError: String? = null,
    val zipcode: String = "",
    val zipcodeError: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val cardNumber: String = "",
    val nonEncryptedCardNumber: String = "",
    val encryptedCardNumber: String = "",
    val expiryDate: String = "",
    val countryCode: String = "",
    val lineName: String = "",
    val linePhoneNumber: String = "",
    val appliedPromotions: List<String> = listOf(""),
    val priceTextFull: String = "",
    val strikeThroughTextFull: String = "",
    val strikeThroughTextEIP: String = "",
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
    val contractTermDevice: String? = null,
    val contractFrequencyDevice: String? = null,
    val amountDevice: Double = 0.0,
    val removeLabel: String = "",
    val taxText: String = "",
    val tradeInDeviceModelAndMemory: String? = null,
    val tradeInDeviceImei: String? = null,
    val tradeInLabel: String = "",
    val tradeInDeviceContentDesc: String = "",
    val promotionSavingsText: String = "",
    val promotionCreditText: String = "",
    val protectionPlanText: String = "",
    val protectionRecurringCost: String? = null,
    val protectionDueToday: String = "",
    val deviceDueToday: Double? = null,
    val accessories: List<String> = emptyList(),
    val profileId: String? = null,
    val isEIPOrder: Boolean = false,
    val isEmptyCart: Boolean = false,
    val outstandingBalance: Double = 0.0,
    val storeData: StoreData? = null,
    val error: ApplicationGlobalError? = null,
    var navigatedToPaymentScreen: Boolean = false,
    val cvv: String = "",
    val isProgressDialogEnabled: Boolean = false,
    val isOrderSubmitEnabled: Boolean = true,
    val promotions: List<Promotion> = emptyList(),
    val totalPromotionsValue: Double? = null
)
