/*
 * Bundles the state, event callback and language service into an object whose invoke renders
 * AddressDropdownMenu with those three values, so that call can be held as a value.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

private class AddressDropdownMenuRecompose(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService
) {
    @Composable
    operator fun invoke() {
        AddressDropdownMenu(state = state, onEvent = onEvent, languageService = languageService)
    }
}
