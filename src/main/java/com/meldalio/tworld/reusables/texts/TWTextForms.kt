package com.meldalio.tworld.reusables.texts

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * TWText under the other names the screens call it by; textStyle and textColor win over style and
 * color as in TWText.
 */
@Composable
fun TWInlineText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textStyle: TextStyle? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = TWText(
    text = text,
    modifier = modifier,
    style = style,
    color = color,
    textStyle = textStyle,
    textAlign = textAlign,
    maxLines = maxLines,
    overflow = overflow,
)

@Composable
fun TMTextNormal(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
) = TWText(
    text = text,
    modifier = modifier,
    style = style,
    color = color,
    fontSize = fontSize,
    textAlign = textAlign,
)

@Composable
fun twText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
) = TWText(
    text = text,
    modifier = modifier,
    style = style,
    color = color,
)
