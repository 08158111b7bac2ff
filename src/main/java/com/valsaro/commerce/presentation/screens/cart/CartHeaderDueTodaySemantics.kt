/*
 * Function object that copies its fixed due-today string into the content description of the
 * semantics receiver it is applied to.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CartHeaderDueTodaySemantics(
    private val dueToday: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.contentDescription = dueToday
    }
}
