/*
 * Tags a promotion entry with its position as a single-row, single-column cell of a collection, so
 * accessibility services can report its index. Invoke writes only to the receiver it is passed.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo

private class PromotionItemSemantics(
    private val index: Int
) {
    operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.collectionItemInfo =
            CollectionItemInfo(rowIndex = index, rowSpan = 1, columnIndex = 0, columnSpan = 1)
    }
}
