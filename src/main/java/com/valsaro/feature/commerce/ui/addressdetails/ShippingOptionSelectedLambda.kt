/*
 * Composable lambda that renders the selected shipping option using the captured state, language
 * service and event callback.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

private class ShippingOptionSelectedLambda constructor(
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService,
    private val state: AddressDetailsState,
    // Value is used by the composable
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Ignores the incoming changed argument and passes the captured changed value, with its lowest
     * bit set, through updateChangedFlags.
     */
    override operator fun invoke(composer: Composer?, changed: Int) {
        renderShippingOptionSelected(
            languageService = languageService,
            state = state,
            onEvent = onEvent,
            changedParam = updateChangedFlags(this.changed or 0b0001),
            composer = composer
        )
    }
}
