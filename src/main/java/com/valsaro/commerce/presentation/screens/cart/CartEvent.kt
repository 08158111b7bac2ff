/*
 * Defines every event the cart screen can send as one sealed hierarchy, so a `when` over
 * `CartEvent` can cover all cases without an `else` branch. Analytics events carry their label,
 * action and screen or modal names as data. User actions carry only the input they need, such as
 * promo text, the chosen store or the ids of a line to remove. Actions without input are data
 * objects, so each one is a single shared instance.
 */
package com.valsaro.commerce.presentation.screens.cart

import com.valsaro.commerce.domain.model.storepickup.StoreData

sealed class CartEvent {

    data class OnAnalyticEventAlertImpression(
        val label: String,
        val eventAction: String,
        val description: String
    ) : CartEvent()

    data class OnAnalyticEventButtonInteraction(
        val label: String,
        val eventAction: String,
        val screenName: String
    ) : CartEvent()

    /**
     * Carries each tax category amount as a `Double` alongside the total.
     */
    data class OnAnalyticEventEstimatedTaxModalImpression(
        val label: String,
        val eventAction: String,
        val modalName: String,
        val deviceTax: Double,
        val accessoryTax: Double,
        val shippingTax: Double,
        val totalTax: Double,
        val dccTax: Double
    ) : CartEvent()

    /**
     * Takes no constructor arguments, and its three fields are fixed to empty-cart text. The
     * hand-written `equals` therefore finds any two instances equal.
     */
    class OnAnalyticEventScreenImpression : CartEvent() {
        val label = "Empty Cart"
        val eventAction = "Empty Cart No Items In Cart"
        val screenName = "Empty Cart"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnAnalyticEventScreenImpression) return false
            return label == other.label && eventAction == other.eventAction && screenName == other.screenName
        }

        override fun hashCode(): Int {
            // Combines the same three fields that `equals` compares, using the multiply-by-31
            // scheme, so equal instances always get equal hash codes.
            var result = label.hashCode()
            result = 31 * result + eventAction.hashCode()
            result = 31 * result + screenName.hashCode()
            return result
        }

        override fun toString(): String =
            "OnAnalyticEventScreenImpression(label=$label, eventAction=$eventAction, screenName=$screenName)"
    }

    data class OnAnalyticEventModalImpression(
        val label: String,
        val eventAction: String,
        val modalName: String,
        val screenName: String
    ) : CartEvent()

    data class OnAnalyticEventModalInteraction(
        val label: String,
        val eventAction: String,
        val modalName: String
    ) : CartEvent()

    data object OnApplyPromoCodeClick : CartEvent()
    data object OnCheckoutClick : CartEvent()

    data object OnDismissOutOfStockDialog : CartEvent()
    data object GetCartItems : CartEvent()
    data object OnProtectionTermsClick : CartEvent()
    data object OnPromoCodeFocusChanged : CartEvent()
    data class OnPromoCodeChanged(val updatedPromoText: String) : CartEvent()
    data class OnShipToMeSelected(val shipToMeSelected: Boolean) : CartEvent()
    data object OnUpdateShippingOption : CartEvent()
    data object OnUpdateShippingAddress : CartEvent()
    data class OnSelectStore(val store: StoreData) : CartEvent()
    data object OnShopClick : CartEvent()
    /**
     * `lineId` may be null, while `accessoriesId` is always required.
     */
    data class OnRemoveItemClick(
        val lineId: String?,
        val accessoriesId: String,
        val accessoriesInEip: Boolean
    ) : CartEvent()

    /**
     * Both ids are nullable here, unlike item removal, which requires `accessoriesId`.
     */
    data class OnRemoveServiceFromCartClick(val lineId: String?, val upcId: String?) : CartEvent()
    data object OnPurchaseSummaryViewClick : CartEvent()
}
