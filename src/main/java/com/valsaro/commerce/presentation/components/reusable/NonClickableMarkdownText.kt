/*
 * Shows markdown through the shared toAnnotatedString conversion and reacts only to taps on link
 * annotations, with no click action for the text as a whole. The tap detector turns the tap
 * position into a character offset using the layout stored by onTextLayout, then acts on the first
 * annotation covering that offset.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

@Composable
fun NonClickableMarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    linkColor: Color = Color.Unspecified,
    onLinkClicked: ((String) -> Unit)? = null
) {
    val uriHandler = LocalUriHandler.current
    // Null until the first layout pass, so taps before then are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val annotatedString = toAnnotatedString(text, linkColor)

    val updatedModifier = modifier
        .pointerInput(annotatedString, onLinkClicked) {
            // Keyed on the string and the callback so the detector restarts when either changes.
            detectTapGestures { pos ->
                layoutResult.value?.let { layoutResult ->
                    val position = layoutResult.getOffsetForPosition(pos)
                    annotatedString.getStringAnnotations(position, position).firstOrNull()
                        ?.let { annotation ->
                            if (annotation.tag == "URL") {
                                // URL links only open the destination; onLinkClicked is not told
                                // about them.
                                uriHandler.openUri(annotation.item)
                            }
                            // NATIVE links call onLinkClicked only when one is given, and links
                            // tagged NATIVE_SECONDARY get no handling here.
                            if (annotation.tag == "NATIVE" && onLinkClicked != null) {
                                onLinkClicked.invoke(
                                    "NATIVE"
                                )
                            }

                        }

                }
            }
        }

    // color and fontSize go straight to Text; linkColor affects only the link spans.
    Text(
        text = annotatedString,
        color = color,
        fontSize = fontSize,
        modifier = updatedModifier,
        style = style,
        onTextLayout = {
            layoutResult.value = it
        },
        textAlign = textAlign
    )
}
