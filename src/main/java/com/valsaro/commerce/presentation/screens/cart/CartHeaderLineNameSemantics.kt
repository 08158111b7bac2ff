/*
 * Function object that copies its fixed lineName string into the content description of each
 * semantics receiver it is applied to.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CartHeaderLineNameSemantics(
    private val lineName: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.contentDescription = lineName
    }
}
