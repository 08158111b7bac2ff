/*
 * Describes the memory options to accessibility services as a single-column collection, so each
 * option is read as one row.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice

class MemoryCollectionSemanticsLambda(private val listOfProductSKU: List<MemoryWithPrice>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The row count follows the list size: three options give rowCount 3, and an empty list
        // gives 0.
        receiver.collectionInfo = CollectionInfo(rowCount = listOfProductSKU.size, columnCount = 1)
    }
}
