/*
 * Holds, as one immutable value, everything the product detail screen shows: text labels, the
 * product family, customer line and shop eligibility, trade-in and promotion data, the protection
 * plan, cart contents, an error and many boolean flags for dialogs, loading and user actions.
 * Because it is a data class, a change is made by copying the whole value with some fields
 * altered, so each change yields a new instance that equals another only when every field matches.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.valsaro.commerce.domain.model.CartItemData
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.productdetail.CustomerLineData
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

/**
 * Only the last seven properties have defaults (empty strings, false or null), so every other
 * field must be passed when building an instance. Several references may be null when that data is
 * absent: product, line, eligibility, cart, trade-in device, error and trade-in promotion;
 * cartItems may be null as a whole and may also hold null entries.
 */
data class ProductDetailState(
    val isLoading: Boolean,
    val appBarTitle: String,
    val urlEncodedFamilyName: String,
    val deliveryOptionEstimatedShipDateLabel: String,
    val upgradeLabel: String,
    val promotionLabel: String,
    val promotionAppliedLabel: String,
    val promotionNameLabel: String,
    val oneTimeCreditText: String,
    val deviceConditionText: String,
    val promotionRecurringLabel: String,
    val promotionRecurringDescLabel: String,
    val promotionTermsDescLabel: String,
    val promotionViewLabel: String,
    val productInfo: ProductFamily?,
    val customerLineData: CustomerLineData?,
    val customerShopEligibility: ShopEligibility?,
    val productDeviceInfo: ProductDeviceInfo,
    val firstName: String,
    val model: String,
    val phoneNumber: String,
    val isTradeInWidgetVisible: Boolean,
    val isPDPCartClicked: Boolean,
    val showProtectionPlanUi: Boolean,
    val currentPromoId: String,
    val protectionPlanUi: ProtectionPlanUi,
    val isBrowseFirst: Boolean,
    val isPromoFirst: Boolean,
    val promoFirstLoad: Boolean,
    val isShowUpdatePromotionDialog: Boolean,
    val isShowPromotionRemovedDialog: Boolean,
    val hasTradeInPerformed: Boolean,
    val tradeInStatus: TradeInStatus,
    val availablePromotions: List<ApplicablePromotion>,
    val hasProtectionActioned: Boolean,
    val isRefresh: Boolean,
    val isPromotionApplied: Boolean,
    val isAccessorySelectionDone: Boolean,
    val isNetworkCallHappening: Boolean,
    val hasPromoPriceUpdated: Boolean,
    val refreshProtectionUI: Boolean,
    val cart: Cart?,
    val tradeInDevice: TradeInDevice?,
    val cartItems: List<CartItemData?>?,
    val lineSelectorClick: Boolean,
    val error: ApplicationGlobalError?,
    val hasNoAccessories: Boolean,
    val stateInfo: String = "",
    val isLinePreselected: Boolean = false,
    val groupPromoId: String = "",
    val tradeInPromotion: ApplicablePromotion? = null,
    val deviceMessage: String = "",
    val deviceStatus: String = ""
)
