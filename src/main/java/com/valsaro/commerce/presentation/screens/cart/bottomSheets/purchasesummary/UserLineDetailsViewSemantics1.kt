package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that sets the stored text as the receiver's content description.
 */
internal class UserLineDetailsViewSemantics1(private val text:String):(SemanticsPropertyReceiver) -> Unit{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
       receiver.contentDescription = text
    }
}
