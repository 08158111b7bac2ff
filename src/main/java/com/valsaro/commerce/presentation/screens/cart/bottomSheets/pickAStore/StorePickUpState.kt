package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.cart.TransactionCode
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

/**
 * UI state of the store pick-up bottom sheet.
 */
data class StorePickUpState(
    val isLoading: Boolean,
    val localStorelist: List<StoreData>,
    val transactionCode: TransactionCode,
    val error: ApplicationGlobalError?,
    val cancelText: String,
    val searchText: String?,
    val shippingOptionList: List<ShippingOption>?,
)
