/*
 * Renders a full-width, square-cornered navigation button whose caller-supplied content sits in a
 * Box, with an optional right chevron at the trailing edge and an optional one-dp themed border.
 * The preview shows the default variant with a text label.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommerceNavButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    showChevronIcon: Boolean = true,
    showBorder: Boolean = false,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // The container colour is passed as Color.Unspecified instead of a theme fill, the content
    // colour comes from the theme's primary text colour, and no border is drawn unless showBorder
    // is true.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Unspecified,
            contentColor = TMOTheme.colors.text.primary
        ),
        border = if (showBorder) BorderStroke(1.dp, TMOTheme.colors.border.primary) else null,
        contentPadding = contentPadding
    ) {
        // The Box spans the full width so that CenterEnd places the chevron at the button's
        // trailing edge, not just after the content.
        Box(modifier = Modifier.fillMaxWidth(1.0F)) {
            content()
            // Chevron is drawn over the content at the trailing edge
            if (showChevronIcon) {
                // The null content description marks the chevron as decorative for accessibility
                // services.
                Icon(
                    iconPainter(TMOIcon.CHEVRON_RIGHT),
                    null,
                    Modifier
                        .align(Alignment.CenterEnd)
                        .size(18.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun TWNavButtonPreview() {
    // Relies on the defaults: chevron shown, no border, enabled.
    CommerceNavButton(
        onClick = {}
    ) {
        Text(text = "Next")
    }
}
