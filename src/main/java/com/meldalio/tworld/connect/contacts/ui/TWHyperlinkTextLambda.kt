/*
 * Captures every argument for TWHyperlinkText when the object is built and composes that text with
 * exactly those values when invoked. This lets a hyperlink text be passed around as a composable
 * function object.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * All fields are read-only, so a different text, colour, size or action needs a new instance;
 * handleAction is passed on unchanged.
 */
internal class TWHyperlinkTextLambda(
    private val modifier: Modifier,
    private val fullText: String,
    private val linkText: String,
    private val linkTextColor: Color,
    private val linkTextFontWeight: FontWeight,
    private val linkTextDecoration: TextDecoration,
    private val fontSize: TextUnit,
    private val handleAction: Function0<Unit>,
) {
    /**
     * Must be called from a composable context, like the function it forwards to.
     */
    @Composable
    operator fun invoke() {
        TWHyperlinkText(
            modifier = modifier,
            fullText = fullText,
            linkText = linkText,
            linkTextColor = linkTextColor,
            linkTextFontWeight = linkTextFontWeight,
            linkTextDecoration = linkTextDecoration,
            fontSize = fontSize,
            handleAction = handleAction,
        )
    }
}
