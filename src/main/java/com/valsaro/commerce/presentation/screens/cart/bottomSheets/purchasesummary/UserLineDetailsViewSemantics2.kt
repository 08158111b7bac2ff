package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Same as UserLineDetailsViewSemantics1: sets the text as the content description on each call.
 */
internal class UserLineDetailsViewSemantics2(private val text:String):(SemanticsPropertyReceiver) -> Unit{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = text
    }
}
