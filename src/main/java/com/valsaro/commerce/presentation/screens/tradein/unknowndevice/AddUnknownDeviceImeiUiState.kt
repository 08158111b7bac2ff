/*
 * Holds the IMEI entry screen's state; the no-argument constructor gives the starting state with
 * an empty IMEI, unknown eligibility, no error and no loading.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import com.valsaro.commerce.domain.model.tradein.AddTradeInDeviceScreenContent
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class AddUnknownDeviceImeiUiState(
    val addTradeInDeviceContent: AddTradeInDeviceScreenContent?,
    val imeiNumber: ImeiUiState,
    val eligible: Boolean?,
    val error: ApplicationGlobalError?,
    val isLoading: Boolean,
) {
    /**
     * Set at construction, and copy() builds a new instance, so it always follows imeiNumber.
     */
    val isImeiValid: Boolean = imeiNumber.errorState is ImeiErrorState.Valid

    constructor() : this(
        addTradeInDeviceContent = null,
        imeiNumber = ImeiUiState.updateValue("", ""),
        eligible = null,
        error = null,
        isLoading = false,
    )
}
