/*
 * Wraps a call to ListItemParagraphText in a composable function object, so the paragraph,
 * modifier and link callback fixed at construction are passed unchanged on every invocation.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * Recomposes [ListItemParagraphText] with the captured arguments.
 */
internal class ListItemParagraphText1(
    private val paragraph: AnnotatedString,
    private val modifier: Modifier,
    private val onBodyLinkClick: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ListItemParagraphText(paragraph, modifier, onBodyLinkClick)
    }
}
