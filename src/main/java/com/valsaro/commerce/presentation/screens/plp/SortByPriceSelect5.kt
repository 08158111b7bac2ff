/*
 * Click handler for the last sort-by-price option: it reports its localized label and drops focus,
 * leaving both price fields untouched.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.focus.FocusManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class SortByPriceSelect5(
    private val onRadioSelectionByPrice: Function1<String, Unit>,
    private val languageService: LanguageService,
    private val focusManager: FocusManager
) : Function0<Unit> {
    public override operator fun invoke(): Unit {
        onRadioSelectionByPrice.invoke(languageService.getFormattedString(key = 2132025811))
        // Passing false does not force the clear; unlike the other four handlers, nothing typed is
        // reset first.
        focusManager.clearFocus(false)
    }
}
