/*
 * Renders one color choice as a 48dp circular option that acts as a radio button and stacks its
 * layers in a centered Box. One interaction source feeds both click handlers and the focus state,
 * so keyboard and pointer input share the same focus tracking. The Painter overload does all the
 * drawing. The Color overload wraps the color in a ColorPainter and delegates to it.
 */
package com.valsaro.core.designsystem.view.selectable.colorselector

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Color selector option.
 * Draws the given painter as the color swatch.
 */
@Composable
fun TMOColorSelectorGroupScope.TMOColorSelectorOption(
    color: Painter,
    contentDescription: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isUnavailable: Boolean = false,
) {
    // Remembered so the same source survives recomposition; a new source each time would lose the
    // collected focus state.
    val interactionSource = remember { MutableInteractionSource() }
    // The out-of-stock text is resolved only when the option is unavailable; otherwise the empty
    // string leaves nothing after the separator.
    val outOfStockLabel = if (isUnavailable) {
        stringResource(R.string.color_selector_out_of_stock)
    } else {
        ""
    }
    // The comma is always added, so "Red" gives "Red, Out of stock" when unavailable and "Red, "
    // when available.
    val label = "$contentDescription, $outOfStockLabel"
    // Focus collected here drives the focus background on the outer border image below.
    val isFocused by interactionSource.collectIsFocusedAsState()


    // Box draws children in declaration order, so later images sit on top. Both the space-key
    // modifier and selectable report onCheckedChange(!checked), and indication is null, so the
    // ring and focus background are the only visual feedback.
    Box(
        modifier = Modifier
            .size(48.dp)
            .spaceKeyClickModifier(
                true,
                source = interactionSource,
                onClick = { onCheckedChange(!checked) }
            )
            .selectable(
                selected = checked,
                interactionSource = interactionSource,
                indication = null,
                role = Role.RadioButton,
                onClick = { onCheckedChange(!checked) }
            )
            .semantics { stateDescription = label },
        contentAlignment = Alignment.Center
    ) {
        // The tinted selection ring comes first, so it sits beneath the swatch and border and
        // shows only where they leave it uncovered.
        if (checked) {
            Image(
                painter = painterResource(id = R.drawable.png_selected_ring),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(
                    TMOTheme.colorScheme.outline.active
                )
            )
        }
        // The swatch is cropped to a 34dp circle inside the 48dp box, leaving room around it for
        // the ring.
        Image(
            painter = color,
            contentDescription = null,
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // The border is drawn over the swatch and gets the focus background when focused.
        Image(
            painter = painterResource(id = R.drawable.png_ic_outer_border),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .tmoNativeFocusBackground(isFocused = isFocused),
            colorFilter = ColorFilter.tint(
                TMOTheme.colorScheme.outline.strong,
            )
        )
        // The cross layers are drawn after the swatch and border, so they overlay the color only
        // for unavailable options.
        if (isUnavailable) {
            Image(
                painter = painterResource(id = R.drawable.png_ic_diagonal_cross),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(
                    TMOTheme.colorScheme.outline.strong,
                )
            )
            // The divider is drawn after the cross and tinted with a different outline color.
            Image(
                painter = painterResource(id = R.drawable.png_ic_diagonal_cross_divider),
                contentDescription = null,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(
                    TMOTheme.colorScheme.outline.primary,
                )
            )
        }
    }
}

/**
 * Color selector option.
 * Uses a flat color.
 */
@Composable
fun TMOColorSelectorGroupScope.TMOColorSelectorOption(
    color: Color,
    contentDescription: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isUnavailable: Boolean = false,
) {
    // A ColorPainter fills whatever bounds it is given, so the crop and circular clip turn it into
    // a solid disc.
    TMOColorSelectorOption(
        color = ColorPainter(color),
        contentDescription = contentDescription,
        checked = checked,
        onCheckedChange = onCheckedChange,
        isUnavailable = isUnavailable
    )
}
