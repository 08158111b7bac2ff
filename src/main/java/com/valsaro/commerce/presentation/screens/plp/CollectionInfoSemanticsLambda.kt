/*
 * Semantics block that reports to accessibility services a fixed collection of five rows by one
 * column. The count is a literal and does not follow any list.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

internal object CollectionInfoSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    public override fun invoke(receiver: SemanticsPropertyReceiver): Unit {
        // Five sort-by-price options laid out in a single column
        receiver.collectionInfo = CollectionInfo(5, 1)
    }
}
