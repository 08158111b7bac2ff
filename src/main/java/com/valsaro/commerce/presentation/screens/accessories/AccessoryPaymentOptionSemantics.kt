package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * adapter for [AccessoryPaymentOptionSemantics] function call.
 *
 * [collectionInfo] is set, giving the TalkBack engine accurate counts:
 *   • rowCount    = 2  (Yes / No)
 *   • columnCount = 1  (single column)
 */
object AccessoryPaymentOptionSemantics : (SemanticsPropertyReceiver) -> Unit  {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // rowCount must match the two radio buttons in AccessoryPaymentOptionRadioGroupContent;
        // change both together.
        receiver.collectionInfo = CollectionInfo(
            rowCount    = 2,
            columnCount = 1,
        )
    }
}
