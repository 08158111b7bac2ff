/*
 * Text layout callback that ignores every layout result it gets.
 */
package com.valsaro.core.ui.components

import androidx.compose.ui.text.TextLayoutResult

internal object OutlinedTextFieldOnTextLayout : (TextLayoutResult) -> Unit {

    override fun invoke(layoutResult: TextLayoutResult) {}
}
