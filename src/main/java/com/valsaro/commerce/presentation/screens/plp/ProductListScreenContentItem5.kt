/*
 * Renders the legal block of the product list as one secondary-coloured text. It joins the short
 * and full legal text, makes the block focusable and marks it as a heading through the shared
 * semantics object.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

internal class ProductListScreenContentItem5(
    private val state: ProductListState
) {

    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") it: LazyItemScope
    ) {
        // A blank line separates the two parts, so "A" and "B" become "A", an empty line, then
        // "B".
        val legalText = state.legalText + "\n\n" + state.fullLegalText
        val twValues = LocalTWValues.current.paddings
        // Being focusable and a heading lets focus traversal and accessibility services stop on
        // this block.
        TWText(
            text =legalText,
            color = LocalTWTheme.current.currentColours().texts.secondary,
            style = TMOTheme.typeScheme.legal,
            modifier = Modifier
                .focusable(enabled = true)
                .padding(horizontal = twValues.horizontal, vertical = twValues.vertical)
                .semantics(properties = ProductListScreenContentItem5Semantics)
        )
    }

}
