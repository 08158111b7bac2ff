/*
 * Renders one category row of the filter sheet as a radio button. The label is the localized
 * category text, and the button is checked when its category type matches the one held in
 * filtersState. Its click handler is built from the same view model, state and baseline filters,
 * and a divider follows every row except the last.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.radio.TWRadioButton
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.Category
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal data class CategoryFilterItemContent(
    private val items: List<Category>,
    private val languageService: LanguageService?,
    private val filtersState: AccountActivityFiltersBSState,
    private val values: TWValues,
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val selectedFilters: AccountActivityFilters
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val category = items[index]
        val text = languageService.getFormattedString(category.categoryText)
        // Selection is matched by categoryType, not by object identity, so any Category with the
        // same type shows as checked.
        val isSelected = filtersState.selectedFilters.category.categoryType == category.categoryType
        TWRadioButton(
            label = text,
            onClick = CategoryFilterViewOnClick(
                viewModel = viewModel,
                filtersState = filtersState,
                category = category,
                selectedFilters = selectedFilters
            ),
            selected = isSelected
        )
        // With 3 categories, rows 0 and 1 get a divider and row 2 does not; the bound uses
        // filtersState.categories, the same list the list content passes in as items.
        if (index < filtersState.categories.size - 1) {
            TWDivider(modifier = Modifier.padding(vertical = values.paddings.spacing))
        }
    }
}
