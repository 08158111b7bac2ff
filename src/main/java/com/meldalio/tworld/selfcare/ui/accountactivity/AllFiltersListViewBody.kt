/*
 * Fills a lazy list with one row per filter in the state. Each row is built by
 * AllFiltersListViewItemContent, which gets the same list plus the language service, state and
 * view model.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.lazy.LazyListScope
import com.meldalio.tworld.twcore.locale.LanguageService

internal class AllFiltersListViewBody(
    private val filtersState: AccountActivityFiltersBSState,
    private val languageService: LanguageService?,
    private val viewModel: AccountActivityFiltersBSViewModel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The list is read once, so the item count and the rows built below come from the same
        // list.
        val items = filtersState.filters
        // A null key leaves rows keyed by position. The content-type lambda returns null for every
        // index, so all rows share one type.
        scope.items(
            items.size,
            null,
            AllFiltersListViewContentLambda(
                items = items,
            ),
        ) { index ->
            AllFiltersListViewItemContent(items, languageService, filtersState, viewModel)(this, index)
        }
    }
}
