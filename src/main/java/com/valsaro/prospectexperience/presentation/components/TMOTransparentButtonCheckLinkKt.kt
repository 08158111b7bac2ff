/*
 * Draws a borderless, link-style button as a single clickable row: a label in the theme's
 * transparent-button color with optional underline, followed by an optional trailing icon that
 * defaults to a small right chevron. The enabled flag only gates clicks; text and icon colors stay
 * the same either way.
 */
package com.valsaro.prospectexperience.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TMOTransparentButtonCheckLink(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    endIcon: Painter? = iconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
    underlined: Boolean = false,
    onClick: () -> Unit
) {
    // Clipping comes before clickable so the press indication is confined to the rounded corners;
    // height and radius come from the theme's spacing scheme.
    Row(
        modifier = modifier.height(TMOTheme.spacingScheme.buttonHeight)
            .clip(RoundedCornerShape(TMOTheme.spacingScheme.cornerRadius))
            .semantics {
                // Declares a click action with no label and no handler; the handler that runs
                // comes from clickable below.
                onClick(label = null, action = null)
            }
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shares its color with the icon so both parts read as one control.
        Text(
            text = text,
            modifier = Modifier,
            style = TMOTheme.typography.button.copy(
                color = TMOTheme.colorScheme.button.transparentContent,
                textDecoration = if (underlined) TextDecoration.Underline else TextDecoration.None
            ),
            textAlign = TextAlign.Start
        )
        // Passing null hides the icon; omitting the argument shows the chevron.
        if (endIcon != null) {
            Icon(
                modifier = Modifier.semantics {
                    // The icon is decorative, so it is hidden from accessibility services and the
                    // label alone describes the button.
                    invisibleToUser()
                },
                painter = endIcon,
                contentDescription = null,
                tint = TMOTheme.colorScheme.button.transparentContent
            )
        }
    }
}
