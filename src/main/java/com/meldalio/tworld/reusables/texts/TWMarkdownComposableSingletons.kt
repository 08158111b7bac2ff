/*
 * Provides a composable lambda that renders a markdown sample through TWMarkdownText in the
 * overline text style. The sample has normal, bold, italic, bold-italic and link lines, separated
 * by newlines.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

val markdownComposableLambda = @Composable {
    val textStyle = getOverlineTextStyle()
    // The background follows the system dark-mode setting rather than any in-app theme choice, and
    // uses the matching palette colour.
    val backGroundColor = if (isSystemInDarkTheme()) {
        TMOTheme.colorScheme.palette.darkBackground
    } else {
        TMOTheme.colorScheme.palette.lightBackground
    }
    TWMarkdownText(
        text = "This is normal.\n" +
                "**This is bold**.\n" +
                "*This is italicized.*\n" +
                "***This is bold and italicized.***\n" +
                "[This is a link.](https://carrier.example)",
        modifier = Modifier.background(color = backGroundColor, shape = RectangleShape),
        style = textStyle
    )
}
