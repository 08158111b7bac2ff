/*
 * Click handler for the second sort-by-price option: it reports its localized label, then empties
 * both price fields and drops focus.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class SortByPriceSelect2(
    private val onRadioSelectionByPrice: Function1<String, Unit>,
    private val languageService: LanguageService,
    private val focusManager: FocusManager,
    private val minPrice: MutableState<String>,
    private val maxPrice: MutableState<String>
) : Function0<Unit> {
    public override operator fun invoke(): Unit {
        onRadioSelectionByPrice.invoke(languageService.getFormattedString(key = 2132025806))
        // Runs after the report, so choosing this preset always throws away the typed minimum and
        // maximum.
        minPrice.value = ""
        maxPrice.value = ""
        // Passing false does not force the clear, so a focused element that refuses to give up
        // focus keeps it.
        focusManager.clearFocus(false)
    }
}
