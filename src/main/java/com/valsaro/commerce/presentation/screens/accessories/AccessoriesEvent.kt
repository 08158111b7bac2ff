/*
 * Defines every action the accessories screen can send to one (AccessoriesEvent) -> Unit handler;
 * the handler tells the cases apart by subclass, and each case carries only the data that action
 * needs.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku

sealed class AccessoriesEvent {
    class LoadInitialData(val selectedSku: String) : AccessoriesEvent()
    /**
     * The product family may be null here, unlike in the bottom-sheet and delete-confirm events,
     * so the handler must cope with a missing family.
     */
    class OnColorChange(val productFamilyInfo: ProductFamilyInfo?, val selectedColor: String) :
        AccessoriesEvent()

    data class OnSpecificationLinkClick(val url: String) : AccessoriesEvent()
    /**
     * The defaults make both strings empty rather than null, though a caller can still pass null
     * explicitly.
     */
    data class OnPromoClick(
        val isOpenBottomSheet: Boolean = false,
        val screenName: String? = "",
        val manufacture: String? = "",
    ) : AccessoriesEvent()

    data object TryAgainClicked : AccessoriesEvent()

    data class OnPromoDetailsClick(val isOpenBottomSheet: Boolean, val promotionCount: Int) :
        AccessoriesEvent()

    class IsAccessoryDetailsBottomSheetOpen(
        val isOpen: Boolean,
        val productFamilyInfo: ProductFamilyInfo,
        val selectedSku: String? = "",
        val showPromo: Boolean = false,
        val screenName: String? = "",
    ) : AccessoriesEvent()

    class AddToCart(val paymentOption: String, val deviceSku: String) : AccessoriesEvent()

    data object OnDeleteAccessoryDialogVisible : AccessoriesEvent()

    class DeleteAccessoriesCancel(val isDialogVisible: Boolean) : AccessoriesEvent()

    class DeleteItemFromCartList(val skus: List<Sku>) : AccessoriesEvent()
    class DeleteAccessoriesConfirm(val productFamilyInfo: ProductFamilyInfo) : AccessoriesEvent()

    class OnPaymentOptionChange(val isMonthlyOption: Boolean) : AccessoriesEvent()

    class IsSkipAccessories(val isSkip: Boolean) : AccessoriesEvent()

    data object SyncAccessoryWithCart : AccessoriesEvent()

    class IsAskPaymentShow(val isVisible: Boolean) : AccessoriesEvent()
    /**
     * Plain classes such as this one, unlike the data classes and objects, compare by identity, so
     * two separate instances are never equal.
     */
    class IsAskDonePayment() : AccessoriesEvent()
    class hasMonthlyPayment() : AccessoriesEvent() {
        /**
         * Fixed at true and not a constructor argument, so this event can never report a false
         * value.
         */
        val isMonthlyPayment: Boolean = true
    }

    class ViewSpecificationAnalytics(
        val screenName: String?, val specificationName: String?
    ) : AccessoriesEvent()

    class IsShowAccessoriesPayment(val isShowPayment: Boolean) : AccessoriesEvent()

}
