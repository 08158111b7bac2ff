/*
 * Draws a link-styled text button: a fixed-height row that centers a label and an optional
 * trailing icon, clipped to small rounded corners and clickable as a Button. The label and icon
 * share one color, the label can be underlined, and the icon defaults to a small right chevron
 * that assistive tools skip.
 */
package com.valsaro.prospectexperience.presentation.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Defaults are read from TMOTheme at composition; enabled only gates the clickable modifier, so
 * the colors stay the same when the button is disabled.
 */
@Composable
fun TMOTransparentButtonLink(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = TMOTheme.colorScheme.text.link,
    height: Dp = TMOTheme.spacingScheme.buttonHeight,
    enabled: Boolean = true,
    endIcon: Painter? = iconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
    underlined: Boolean = false,
    onClick: () -> Unit,
) {

    // Clip comes before clickable in the chain, so the press indication is drawn inside the
    // rounded corners rather than as a square.
    Row(
        modifier = modifier
            .height(height)
            .clip(RoundedCornerShape(TMOTheme.spacingScheme.small))
            .semantics {
                onClick(label = null, action = null)
            }
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The underlined flag picks the decoration: true gives TextDecoration.Underline, false
        // gives None.
        Text(
            modifier = Modifier,
            text = text,
            style = TextStyle(
                color = color,
                textDecoration =
                if (underlined)
                    TextDecoration.Underline
                else
                    TextDecoration.None
            ),
            textAlign = TextAlign.Start
        )

        // A null endIcon drops both the icon and its padding, leaving only the label centered in
        // the row.
        endIcon?.let {
            Icon(
                modifier = Modifier
                    .padding(start = TMOTheme.spacingScheme.small)
                    .semantics {
                        // Removes the decorative icon from the semantics tree so only the text is
                        // announced.
                        invisibleToUser()
                    },
                painter = it, contentDescription = null,
                tint = color)
        }
    }
}
