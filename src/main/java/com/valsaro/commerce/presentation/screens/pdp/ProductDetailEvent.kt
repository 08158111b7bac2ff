/*
 * Defines a closed set of event values, each either a payload-free singleton object or a data
 * class carrying the values it needs, such as a chosen color, memory option, payment option, plan
 * or URL. Because the hierarchy is sealed, code that handles these events with an exhaustive when
 * must cover every subtype.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

/**
 * Adding a subtype here makes every exhaustive when over this type fail to compile until the new
 * case is handled.
 */
sealed class ProductDetailEvent {
    data object OnSeePromotionClicked : ProductDetailEvent()
    data object OnBrowseFirstFlow : ProductDetailEvent()
    data object OnPromoFirstFlow : ProductDetailEvent()
    data class OnColorOptionChanged(val colorOptionViewData: ColorOptionViewData) : ProductDetailEvent()
    data object OnBackPress : ProductDetailEvent()
    data object OnAddToCartClicked : ProductDetailEvent()
    data object GetProductDetail : ProductDetailEvent()
    data object OnUpgradeLine : ProductDetailEvent()
    data class OnPaymentOptionChange(val paymentOption: PaymentOption) : ProductDetailEvent()
    data class OnPlanProtectionRefresh(val onRefreshDone: Boolean) : ProductDetailEvent()
    data class OnPlanDeclined(val declined: Boolean) : ProductDetailEvent()
    /**
     * Data class equality compares all four fields, so two selections of the same plan id at
     * different positions are unequal.
     */
    data class OnPlanSelected(val selectedPlanId: String, val selectedPosition: Int, val planName: String, val price: Double) : ProductDetailEvent()
    data class OnTradeInStatusChange(val tradeInStatus: TradeInStatus) : ProductDetailEvent()
    data class OnMemoryOptionChange(val memoryWithPrice: MemoryWithPrice) : ProductDetailEvent()
    data object OnClickedViewSpecification : ProductDetailEvent()
    data object OnClickedPromotionDetail : ProductDetailEvent()
    data class OnCartConflict(val cartConflictId: String) : ProductDetailEvent()
    /**
     * Constructing this without an argument yields isShowDialog false, and the next class follows
     * the same default.
     */
    data class OnPromotionRemovedDialog(val isShowDialog: Boolean = false) : ProductDetailEvent()
    data class OnUpdatePromotionDialog(val isShowDialog: Boolean = false) : ProductDetailEvent()
    data class OnSpecificationLinkClick(val url: String) : ProductDetailEvent()
    data class HasAccessoriesList(val hasNoAccessories: Boolean) : ProductDetailEvent()
    data class LogModalEvent(
        val eventAction: String,
        val label: String,
        val modalName: String,
        val isInteraction: Boolean
    ) : ProductDetailEvent()
    data class OnAccessorySelection(val isSelected: Boolean) : ProductDetailEvent()

}
