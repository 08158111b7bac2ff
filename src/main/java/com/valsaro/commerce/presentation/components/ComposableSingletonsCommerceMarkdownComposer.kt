/*
 * Holds a fixed composable lambda that renders CommerceMarkdownText in the overline text style.
 * Its one sample string covers plain, bold, italic, bold italic and link markup, and it sits on a
 * rectangular background chosen by the system theme.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

// File: ComposableSingletonsCommerceMarkdownComposer.kt
internal val markdownComposerLambda: @Composable () -> Unit = {
    CommerceMarkdownText(
        markdownString = "This is normal.\n**This is bold**.\n*This is italicized.*\n***This is bold and italicized.***\n[This is a link.](https://shop.example)",
        style = overlineTextStyle,
        modifier = Modifier.background(
            if (isSystemInDarkTheme()) {
                // A dark system theme uses the surface background color.
                TMOTheme.colorScheme.backgrounds.surface
            } else {
                // A light theme uses the primary background color.
                TMOTheme.colorScheme.backgrounds.primary
            },
            RectangleShape,
        ),
    )
}
