/*
 * Marks a node as a collection with subProductList.size rows and one column, using the state
 * captured at construction. For example, 12 sub products give a 12 by 1 collection.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1

class ProductListSummarySemantics(private val state:  ProductListState) : Function1<SemanticsPropertyReceiver,Unit>{

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.collectionInfo = CollectionInfo(
            state.subProductList.size,
            1
        )
    }
}
