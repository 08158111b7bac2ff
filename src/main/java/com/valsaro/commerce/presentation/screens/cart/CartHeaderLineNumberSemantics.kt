/*
 * Function object that sets the semantics receiver's content description to the string given at
 * construction, held in the lineName field.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CartHeaderLineNumberSemantics(
    private val lineName: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.contentDescription = lineName
    }
}
