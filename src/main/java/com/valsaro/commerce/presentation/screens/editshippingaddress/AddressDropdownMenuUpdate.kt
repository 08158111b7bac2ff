/*
 * Wraps the AddressDropdownMenu composable in an object whose invoke renders it with the stored
 * language service, state and event callback.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

class AddressDropdownMenuUpdate(
    private val state: EditShippingState,
    private val onEvent: (EditShippingAddressEvent) -> Unit,
    private val languageService: LanguageService
) {

    @Composable
    operator fun invoke() {
        AddressDropdownMenu(languageService, state, onEvent)
    }
}
