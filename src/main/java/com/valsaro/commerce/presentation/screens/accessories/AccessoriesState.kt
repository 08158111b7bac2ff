/*
 * Holds everything the accessories screen renders as one immutable value: loading and error flags,
 * the product and cart data, which bottom sheets or prompts are open, and the current selection.
 * Because it is a data class with a default for every field, a new state can be derived from an
 * old one with copy(), changing only the fields named.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.SelectedAccessories

/**
 * With no arguments this gives the starting state, in which isAskPaymentShow is the only flag that
 * starts true and every nullable field is null. paymentOption is a nullable Boolean, so null can
 * stand apart from an explicit true or false.
 */
data class AccessoriesState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val selectedSkuFromPdp: String? = null,
    val productList: List<ProductFamilyInfo>? = null,
    val noAccessories: Boolean = false,
    val accessoriesCartData: Cart? = null,
    val isAccessoryDetailsBottomSheetOpen: Boolean = false,
    val productFamilyInfo: ProductFamilyInfo? = null,
    val selectedSku: Sku? = null,
    val paymentOption: Boolean? = null,
    val accessoriesSelectedList: List<SelectedAccessories>? = null,
    val showPromotionBottomSheet: Boolean = false,
    val showPromotionDetailsBottomSheet: Boolean = false,
    val isAccessoriesDeleteConfirm: Boolean = false,
    val isShowPayment: Boolean = false,
    val isAskPaymentShow: Boolean = true,
    val isSkipAccessories: Boolean = false,
    val isAskDonePayment: Boolean = false,
    val hasMonthlyPayment: Boolean = false,
    val isDeleteProductInfo: ProductFamilyInfo? = null,
    val productName: String? = null,
    val pageName: String? = null
)
