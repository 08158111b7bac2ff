/*
 * Adapts EditAddressDetails into an object usable wherever a @Composable () -> Unit is expected.
 * Each composition hands it the language service, the event callback and the state given to the
 * constructor.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

private class EditAddressDetailsContent(
    private val languageService: LanguageService,
    private val onEvent: (EditShippingAddressEvent) -> Unit,
    private val uiState: EditShippingState
) : @Composable () -> Unit {
    /**
     * EditAddressDetails always gets the uiState captured at construction.
     */
    @Composable
    override fun invoke() {
        EditAddressDetails(
            languageService = languageService, uiState = uiState, onEvent = onEvent
        )
    }
}
