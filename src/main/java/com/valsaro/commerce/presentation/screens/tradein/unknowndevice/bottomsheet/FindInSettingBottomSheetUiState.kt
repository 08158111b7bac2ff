/*
 * Holds the IMEI help section, which is null while loading, together with the sheet's loading
 * flag.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.compose.runtime.Immutable

@Immutable
data class FindInSettingBottomSheetUiState(
    val findYourImeiNumberSection: FindYourImeiNumberSection?,
    val isLoading: Boolean
)
