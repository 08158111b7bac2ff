/*
 * Immutable snapshot of what the how-trade-in-works screen shows. It pairs display, loading and
 * error status with nullable domain content and text options, plus a plain-string app bar title.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.commerce.domain.model.tradein.HowTradeInWorks
import com.valsaro.commerce.presentation.components.TextOptions
import com.valsaro.commerce.presentation.components.reusable.DisplayState
import com.valsaro.feature.commerceinterface.reusables.ApplicationGlobalError

/**
 * Being a data class, equality compares all six fields, and copy produces changed instances.
 */
data class HowTradeInWorksUiState(
    val displayState: DisplayState,
    val isLoading: Boolean,
    val error: ApplicationGlobalError?,
    val howTradeInWorksScreenContent: HowTradeInWorks?,
    val textOptions: TextOptions?,
    val appBarTitle: String
)
