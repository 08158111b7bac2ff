/*
 * Empty semantics lambda: applying it sets no accessibility properties on the receiver.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object AccessoriesPaymentSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
