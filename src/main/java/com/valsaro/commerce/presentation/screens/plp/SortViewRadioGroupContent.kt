package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composer
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioGroupScope

internal class SortViewRadioGroupContent(
    private val languageService: LanguageService,
    private val productListState: ProductListState,
    private val onRadioSelection: (String) -> Unit,
) : Function3<TMORadioGroupScope, Composer?, Int, Unit> {
    /**
     * Adds three sort options in a fixed display order. Each localized string serves as the shown
     * label, the value compared with selectedSortOption and the value sent to onRadioSelection.
     */
    override fun invoke(radioGroupScope: TMORadioGroupScope, composer: Composer?, changed: Int) {
        // Exact string equality, so a null or differently localized selectedSortOption leaves this
        // option unselected. A change of language can also clear every selection until a new
        // choice is made.
        val firstSelected =
            this.languageService.getFormattedString(2132025815) == this.productListState.selectedSortOption
        SortRadioOption(
            0, 32, composer, this.languageService.getFormattedString(2132025815),
            this.productListState.sortTitle, this.productListState.sortOptionConfig, null,
            { this.onRadioSelection(this.languageService.getFormattedString(2132025815)) },
            firstSelected
        )
        val secondSelected =
            this.languageService.getFormattedString(2132025822) == this.productListState.selectedSortOption
        SortRadioOption(
            0, 32, composer, this.languageService.getFormattedString(2132025822),
            this.productListState.sortTitle, this.productListState.sortOptionConfig, null,
            { this.onRadioSelection(this.languageService.getFormattedString(2132025822)) },
            secondSelected
        )
        val thirdSelected =
            this.languageService.getFormattedString(2132025819) == this.productListState.selectedSortOption
        SortRadioOption(
            0, 32, composer, this.languageService.getFormattedString(2132025819),
            this.productListState.sortTitle, this.productListState.sortOptionConfig, null,
            { this.onRadioSelection(this.languageService.getFormattedString(2132025819)) },
            thirdSelected
        )
    }
}
