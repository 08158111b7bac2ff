/*
 * Marks a node as one row of a single-column collection.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo

class ListItemSemantics(private val index: Int) : (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The row index is zero-based, so the third item passes 2, and the column is always 0.
        receiver.collectionItemInfo = CollectionItemInfo(rowIndex = index, rowSpan = 1, columnIndex = 0, columnSpan = 1)
    }
}
