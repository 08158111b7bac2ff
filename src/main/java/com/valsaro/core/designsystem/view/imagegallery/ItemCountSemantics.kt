/*
 * Semantics block that tells accessibility services the gallery is a single-row collection, with
 * as many columns as the item count passed in.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

internal class ItemCountSemantics(private val itemCount: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.collectionInfo = CollectionInfo(
            rowCount = 1,
            columnCount = itemCount
        )
    }
}
