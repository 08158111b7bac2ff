package com.meldalio.tworld.reusables.texts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isSpecified

/**
 * An amount whose decimal part, from the point on, is raised and drawn at half size: "123.56"
 * shows 123 with .56 as superscript. Text without a point is drawn plainly.
 */
@Composable
fun TMTextWithSuperScript(
    text: String,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    val point = text.indexOf('.')
    val amount = buildAnnotatedString {
        if (point < 0) {
            append(text)
        } else {
            append(text.substring(0, point))
            withStyle(
                SpanStyle(
                    fontSize = if (fontSize.isSpecified) fontSize * 0.5f else 0.5.em,
                    baselineShift = BaselineShift.Superscript
                )
            ) { append(text.substring(point)) }
        }
    }
    Text(text = amount, modifier = modifier, color = color, fontSize = fontSize, fontFamily = fontFamily)
}
