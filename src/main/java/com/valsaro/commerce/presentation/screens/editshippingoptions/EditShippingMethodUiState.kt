/*
 * Immutable screen state for editing the shipping method; every field has a default, so a fresh
 * instance is not loading, has no options, no selection and no error.
 */
package com.valsaro.commerce.presentation.screens.editshippingoptions

import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class EditShippingMethodUiState(
    val isLoading: Boolean = false,
    val isUpdateShippingOptionSuccess: Boolean = false,
    val shippingOptionsList: List<ShippingOption>? = null,
    val selectedShippingOptions: ShippingOption? = null,
    val error: ApplicationGlobalError? = null
)
