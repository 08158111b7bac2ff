package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Renders a sample text with normal, bold, italic and bold-italic Markdown and a link,
 * on a background colour that follows the system dark theme setting.
 */
@Composable
internal fun MarkdownComposerComposable() {
    val customTextStyle = getOverlineTextStyle()

    // trimIndent strips the shared leading spaces and the blank first and last lines; in
    // CommonMark, lines indented four or more spaces would parse as code.
    val markdownSample =
        """
        This is normal.
        **This is bold**.
        *This is italicized.*
        ***This is bold and italicized.***
        [This is a link.](https://shop.example)
        """.trimIndent()

    MarkdownText(
        text = markdownSample,
        modifier = Modifier.background(
            color =
                if (isSystemInDarkTheme()) {
                    TMOTheme.colorScheme.backgrounds.dark
                } else {
                    TMOTheme.colorScheme.backgrounds.primary
                },
            shape = RectangleShape,
        ),
        style = customTextStyle,
    )
}
