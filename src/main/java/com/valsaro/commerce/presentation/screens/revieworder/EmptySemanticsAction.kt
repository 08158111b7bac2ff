/*
 * Semantics callback that sets no properties, leaving the node's semantics unchanged.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsAction : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
