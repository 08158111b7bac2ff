/*
 * Tags a node as a one-column list collection for accessibility.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

class ListCollectionSemantics(private val list: List<String>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Rows equal the list size and there is one column, so three items give a 3-by-1
        // collection.
        receiver.collectionInfo = CollectionInfo(list.size, 1)
    }
}
