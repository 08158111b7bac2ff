/*
 * Previews TWHtmlText at full width with black 16sp text on white and one HTML anchor that becomes
 * a clickable link.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

@Preview(name = "Light mode")
@Composable
fun TWHtmlTextPreviewLight() {
    // With 16.sp font size and 21.sp line height, TWHtmlText adds 5sp of extra line spacing, and
    // because no font weight is set it uses the regular brand font.
    TWHtmlText(
        htmlTextString = "These reusable components are made using <a href=\"https://developer.android.com/jetpack/compose\">Jetpack Compose</a>",
        modifier = Modifier
            .fillMaxWidth(1f),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 16.sp,
            lineHeight = 21.sp
        ),
        backgroundColor = Color.White
    )
}
