/*
 * Builds the five sort-by-price radio buttons for a group and wires each one to its own click
 * handler. Each button's label is a localized string fetched by resource key, and the button
 * counts as selected when that same string equals uiState.selectedSortByPrice. Its
 * SortByPriceSelect handler reports that string back through onRadioSelectionByPrice, so selection
 * round-trips as text. The title, clicked label and focus manager are shared by all five buttons.
 * The first four handlers also reset the shared minPrice and maxPrice states.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioGroupScope

internal class SortByPriceRadioGroupContent(
    private val languageService: LanguageService,
    private val uiState: ProductListState,
    private val onRadioSelectionByPrice: Function1<String, Unit>,
    private val focusManager: FocusManager,
    private val minPrice: MutableState<String>,
    private val maxPrice: MutableState<String>
) {
    @Composable
    public operator fun invoke(scope: TMORadioGroupScope): Unit {
        // The label is looked up a second time for the comparison, so selectedSortByPrice must
        // hold the exact string for the current locale; a value saved in another language marks no
        // button as selected.
        RadioButtonView(
            sortByValue = languageService.getFormattedString(key = 2132025803), isSelected =
            languageService.getFormattedString(key = 2132025803)==uiState.selectedSortByPrice,
            sortByTitle = uiState.priceRangeTitle, clickedLabel = uiState.clickedLabel, onClick =
            SortByPriceSelect1(
            onRadioSelectionByPrice = onRadioSelectionByPrice, languageService =
            languageService, focusManager = focusManager, minPrice = minPrice, maxPrice = maxPrice))
        // The key used here and the one inside SortByPriceSelect2 must match, or a click would
        // report a label other than the one shown.
        RadioButtonView(
            sortByValue = languageService.getFormattedString(key = 2132025806), isSelected =
            languageService.getFormattedString(key = 2132025806)==uiState.selectedSortByPrice,
            sortByTitle = uiState.priceRangeTitle, clickedLabel = uiState.clickedLabel, onClick =
            SortByPriceSelect2(
            onRadioSelectionByPrice = onRadioSelectionByPrice, languageService =
            languageService, focusManager = focusManager, minPrice = minPrice, maxPrice = maxPrice))
        // Only this option also gets toLabel. The others omit it and fall back to
        // RadioButtonView's default.
        RadioButtonView(
            sortByValue = languageService.getFormattedString(key = 2132025820), isSelected =
            languageService.getFormattedString(key = 2132025820)==uiState.selectedSortByPrice,
            sortByTitle = uiState.priceRangeTitle, clickedLabel = uiState.clickedLabel, sortByDescription = uiState.toLabel,
            onClick =
            SortByPriceSelect3(
            onRadioSelectionByPrice = onRadioSelectionByPrice, languageService =
            languageService, focusManager = focusManager, minPrice = minPrice, maxPrice = maxPrice))
        // Same pattern with its own key; this option's handler also clears both price fields.
        RadioButtonView(
            sortByValue = languageService.getFormattedString(key = 2132025801), isSelected =
            languageService.getFormattedString(key = 2132025801)==uiState.selectedSortByPrice,
            sortByTitle = uiState.priceRangeTitle, clickedLabel = uiState.clickedLabel, onClick =
            SortByPriceSelect4(
            onRadioSelectionByPrice = onRadioSelectionByPrice, languageService =
            languageService, focusManager = focusManager, minPrice = minPrice, maxPrice = maxPrice))
        // This handler gets no price states, so picking the last option keeps any min and max
        // already typed, while each of the four above empties both.
        RadioButtonView(
            sortByValue = languageService.getFormattedString(key = 2132025811), isSelected =
            languageService.getFormattedString(key = 2132025811)==uiState.selectedSortByPrice,
            sortByTitle = uiState.priceRangeTitle, clickedLabel = uiState.clickedLabel, onClick =
            SortByPriceSelect5(onRadioSelectionByPrice =
            onRadioSelectionByPrice, languageService = languageService, focusManager =
            focusManager))
    }
}
