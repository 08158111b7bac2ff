/*
 * Holds two ready-made composable lambdas, each showing a text component sized to its content with
 * 8dp padding.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

val labelTextLambda = @Composable {
    // The click handler is empty, so tapping the link does nothing.
    TWLink(
        text = "Label",
        modifier = Modifier
            .wrapContentSize()
            .padding(8.dp),
        onClick = {}
    )
}

val inlineLinkTextLambda = @Composable {
    // The style sets no colour of its own and draws a strike-through line over the fixed text.
    TWAnnotatedText(
        modifier = Modifier
            .wrapContentSize()
            .padding(8.dp),
        text = AnnotatedString("TMOInlineLinkText"),
        style = TextStyle(color = Color.Unspecified, textDecoration = TextDecoration.LineThrough)
    )
}
