/*
 * Stateless singleton whose only action is to mark the receiving semantics node as a heading for
 * accessibility services.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object BottomSheetContentSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
