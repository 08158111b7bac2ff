/*
 * A semantics block that adds no properties, for callers that require a semantics lambda.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
