package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioGroupScope

internal class SortViewRadioGroupContent(
    private val languageService: LanguageService,
    private val productListState: ProductListState,
    private val onRadioSelection: (String) -> Unit,
) {
    /**
     * Adds three sort options in a fixed display order. Each localized string serves as the shown
     * label, the value compared with selectedSortBy and the value sent to onRadioSelection.
     */
    @Composable
    operator fun invoke(radioGroupScope: TMORadioGroupScope) {
        // Exact string equality, so a differently localized selectedSortBy leaves this option
        // unselected. A change of language can also clear every selection until a new choice is
        // made.
        val firstSelected =
            this.languageService.getFormattedString(2132025815) == this.productListState.selectedSortBy
        RadioButtonView(
            firstSelected,
            { this.onRadioSelection(this.languageService.getFormattedString(2132025815)) },
            this.languageService.getFormattedString(2132025815),
            this.productListState.sortByTitle, this.productListState.clickedLabel
        )
        val secondSelected =
            this.languageService.getFormattedString(2132025822) == this.productListState.selectedSortBy
        RadioButtonView(
            secondSelected,
            { this.onRadioSelection(this.languageService.getFormattedString(2132025822)) },
            this.languageService.getFormattedString(2132025822),
            this.productListState.sortByTitle, this.productListState.clickedLabel
        )
        val thirdSelected =
            this.languageService.getFormattedString(2132025819) == this.productListState.selectedSortBy
        RadioButtonView(
            thirdSelected,
            { this.onRadioSelection(this.languageService.getFormattedString(2132025819)) },
            this.languageService.getFormattedString(2132025819),
            this.productListState.sortByTitle, this.productListState.clickedLabel
        )
    }
}
