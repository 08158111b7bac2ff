/*
 * Re-runs PromoCodeView with the language service, state and handler captured when this block was
 * built.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.CartEvent
import com.valsaro.commerce.presentation.screens.cart.CartState

internal class PromoCodeViewRecomposer(
    private val languageService: LanguageService,
    private val state: CartState,
    private val onEvent: (CartEvent) -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override operator fun invoke(composer: Composer?, param: Int) {
        PromoCodeView(
            updateChangedFlags(changed or 1),
            composer,
            languageService,
            state,
            onEvent,
        )
    }
}
