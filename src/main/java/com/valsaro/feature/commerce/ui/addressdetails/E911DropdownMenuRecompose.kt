/*
 * Composable wrapper that keeps the state, event callback and language service, and draws
 * AddressE911DropdownMenu with them each time it is invoked.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

internal class E911DropdownMenuRecompose(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService,
) {
    @Composable
    operator fun invoke() {
        AddressE911DropdownMenu(state, onEvent, languageService)
    }
}
