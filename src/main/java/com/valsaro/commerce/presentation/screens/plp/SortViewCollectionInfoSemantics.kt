/*
 * Marks a semantics node as a collection for accessibility services.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

internal object SortViewCollectionInfoSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // CollectionInfo takes the row count and then the column count, so this reports four rows
        // in one column.
        semantics.collectionInfo = CollectionInfo(4, 1)
    }
}
