/*
 * Fills a lazy list with one row per category in filtersState, building a fresh row renderer for
 * each index. Each renderer gets the shared state, view model, language service, styling values
 * and baseline filters. Because the class is itself a LazyListScope function, it can be handed
 * straight to a lazy list as its content.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.lazy.LazyListScope

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.twcore.locale.LanguageService

internal data class CategoryFilterListContent(
    private val filtersState: AccountActivityFiltersBSState,
    private val languageService: LanguageService?,
    private val values: TWValues,
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val selectedFilters: AccountActivityFilters
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // A null key makes each row keyed by its position, so row state stays with the index
            // if the category list is reordered.
            items(
                count = filtersState.categories.size,
                key = null,
                contentType = CategoryFilterViewContentLambda(items = filtersState.categories),
                itemContent = { index ->
                    CategoryFilterItemContent(
                        items = filtersState.categories,
                        languageService = languageService,
                        values = values,
                        viewModel = viewModel,
                        filtersState = filtersState,
                        selectedFilters = selectedFilters
                    ).invoke(this@items, index)
                }
            )
        }
    }
}
