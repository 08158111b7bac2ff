/*
 * Acts as a text layout callback, overwriting a shared MutableState with each TextLayoutResult it
 * receives.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Stores the latest text layout result in layoutResult.
 */
private class TMOLinkTextLayoutListener(private val layoutResult: MutableState<TextLayoutResult?>) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult): Unit = run {
        // Writing the state makes composables that read it recompose.
        layoutResult.value = textLayoutResult
    }
}
