package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.meldalio.tworld.twcore.locale.LanguageService

private class EditAddressDetailsContent(
    private val languageService: LanguageService,
    private val onEvent: (EditShippingAddressEvent) -> Unit,
    private val uiState: EditShippingState
) : (Composer?, Int) -> Unit {
    /**
     * composer and changed are ignored; EditAddressDetails always gets the uiState captured at
     * construction.
     */
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        EditAddressDetails(
            languageService = languageService, uiState = uiState, onEvent = onEvent
        )
    }
}
