/*
 * Sets a node's content description from state. The five filter counts are summed,
 * appendCountSuffix combines that sum with sortAndFilterTitle, and state.applied is added only
 * when the sum is above zero.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.Unit

class ResultCountSemantics(private val state: ProductListState) :Function1<SemanticsPropertyReceiver,Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // For example, brands 2 and price 1 with the other counts at 0 give 3, so applied is
        // appended, while all zero gives only the suffixed title.
        val totalCount: Int = state.brandsCount +
                state.networkCount +
                state.priceCount +
                state.osCount +
                state.simCount

        val sortAndFilterTitle = state.sortAndFilterTitle

        val resultCountText =
            appendCountSuffix(totalCount, sortAndFilterTitle)

        // Build the content description
        var contentDescription = resultCountText + if (totalCount > 0) state.applied else ""

        semantics.contentDescription = contentDescription
    }
}
