/*
 * Shows a label as link-styled text with a thin line drawn under it, and presents it to
 * accessibility services as a button. Touch clicks and Space or Enter key presses call the same
 * listener, added to the caller's modifier after the padding, underline and semantics.
 */
package com.valsaro.commerce.presentation.components

import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommerceRemoveLink(
    modifier: Modifier = Modifier,
    label: String,
    onClickLinkListener: () -> Unit = {}
) {
    // Colours come from the current theme, so the underline colour follows the active theme.
    val colors = LocalTWTheme.current.currentColours()
    val lineColor = colors.darkBorderThick.accentBorderThick
    TWText(
        modifier = modifier
            .padding(top = TMOTheme.spacingScheme.extraSmall)
            .drawBehind {
                val strokeWidth = 1.dp.toPx()
                // The line sits 1sp above the text's bottom edge; with a 40px-tall text and 1sp
                // equal to 3px, y is 37px.
                val y = size.height - 1.sp.toPx()
                drawLine(
                    color = lineColor,
                    start = Offset(0F, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth
                )
            }
            .semantics(mergeDescendants = false) {
                // The visible label doubles as the spoken description, so screen readers announce
                // the same text.
                contentDescription = label
                role = Role.Button
            }
            .clickable { onClickLinkListener() }
            .onKeyEvent {
                // Space or Enter are consumed; the click fires on key release
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE ||
                    it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    // Checking the type keeps one press from calling the listener twice, on
                    // KeyDown and again on KeyUp.
                    if (it.type == KeyEventType.KeyUp)
                        onClickLinkListener()
                    true
                } else false
            },
        text = label,
        style = TMOTheme.typeScheme.link,
    )
}
