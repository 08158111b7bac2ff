/*
 * Supplies a composable lambda that renders a fixed markdown sample. The sample covers plain,
 * bold, italic, bold-italic and link syntax in the overline text style.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

val markdownContent: @Composable () -> Unit = {
    MarkdownText(
        text = "This is normal.\n" +
                "**This is bold**.\n" +
                "*This is italicized.*\n" +
                "***This is bold and italicized.***\n" +
                "[This is a link.](https://store.example)",
        modifier = Modifier
            .background(
                if (isSystemInDarkTheme()) {
                    TMOTheme.getColorScheme().background.secondary
                } else {
                    TMOTheme.getColorScheme().background.primary
                },
                RectangleShape
            ),
        style = getOverlineTextStyle()
    )
}
