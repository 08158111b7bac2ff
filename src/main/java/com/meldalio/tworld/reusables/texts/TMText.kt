package com.meldalio.tworld.reusables.texts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Text in the design system's body style and primary text colour unless the caller sets them.
 * overrideTextStyle and textStyle replace style, in that order; textColor replaces color.
 */
@Composable
fun TMText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TMOTheme.typeScheme.body,
    color: Color = TMOTheme.colorScheme.text.primary,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textStyle: TextStyle? = null,
    overrideTextStyle: TextStyle? = null,
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    TWText(
        text = text,
        modifier = modifier,
        style = overrideTextStyle ?: textStyle ?: style,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        textColor = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        minLines = minLines,
        onTextLayout = onTextLayout,
    )
}
