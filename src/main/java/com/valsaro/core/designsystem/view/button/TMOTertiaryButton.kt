package com.valsaro.core.designsystem.view.button

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.helpers.pickColor
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Tertiary Button Component
 * A simpler button with less emphasis
 *
 * @param label The text to display in the button
 * @param onClick Callback invoked when the button is clicked
 * @param icon Icon displayed before the label
 * @param modifier Optional modifier for the button
 * @param enabled Whether the button is enabled for interaction
 * @param size Size variant of the button
 * @param colorScheme Color scheme of the button
 * @param contentDescription Optional label for the click action, for accessibility
 */

@Composable
fun TMOTertiaryButton(
    label: String,
    onClick: () -> Unit,
    icon: TMOIcon,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOTertiaryButtonSize.LARGE else TMOTertiaryButtonSize.SMALL,
    colorScheme: TMOTertiaryButtonColorScheme = TMOTertiaryButtonColorScheme.BRANDED,
    contentDescription: String? = null
) {
    // This overload always defaults to the BRANDED scheme, while the chevron overload follows
    // TMOTheme.buttonColorScheme. Both derive the size from TMOTheme.buttonSize, with anything
    // other than LARGE mapping to SMALL.
    TMOTertiaryButtonContent(
        modifier = modifier,
        label = label,
        colorScheme = colorScheme,
        contentDescription = contentDescription,
        onClick = onClick,
        enabled = enabled,
        size = size,
        decoration = TMOTertiaryButtonDecoration.Icon(icon)
    )
}

/**
 * Tertiary Button Component with a conditionally visible chevron
 */
@Composable
fun TMOTertiaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOTertiaryButtonSize.LARGE else TMOTertiaryButtonSize.SMALL,
    colorScheme: TMOTertiaryButtonColorScheme = if (TMOTheme.buttonColorScheme == TMOButtonColorScheme.MONOCHROME)  TMOTertiaryButtonColorScheme.MONOCHROME else TMOTertiaryButtonColorScheme.BRANDED,
    contentDescription: String? = null
) {
    // With showChevron false, the decoration is null, so the button renders the label alone, with
    // no leading icon and no trailing chevron.
    TMOTertiaryButtonContent(
        modifier = modifier,
        label = label,
        colorScheme = colorScheme,
        contentDescription = contentDescription,
        onClick = onClick,
        enabled = enabled,
        size = size,
        decoration = if (showChevron) TMOTertiaryButtonDecoration.Chevron else null
    )
}

/**
 * Tertiary Button Component
 * A simpler button with less emphasis
 *
 * @param label The text to display in the button
 * @param onClick Callback invoked when the button is clicked
 * @param modifier Optional modifier for the button
 * @param decoration Optional leading icon or trailing chevron
 * @param enabled Whether the button is enabled for interaction
 * @param size Size variant of the button
 * @param colorScheme Color scheme of the button
 * @param contentDescription Optional label for the click action, for accessibility
 */

@Composable
internal fun TMOTertiaryButtonContent(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    decoration: TMOTertiaryButtonDecoration? = TMOTertiaryButtonDecoration.Chevron,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.LARGE,
    colorScheme: TMOTertiaryButtonColorScheme = TMOTertiaryButtonColorScheme.BRANDED,
    contentDescription: String? = null,
) {

    // One interaction source is shared by the click handler, the space-key handler, the focus
    // state and the press animation in the row, so focus background and pressed colours react to
    // the same interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Modifier order matters here. The clip comes before the focus background so the highlight
    // gets 4dp rounded corners. The minimum size keeps a 48dp touch width, and a 48dp or 36dp
    // height depending on size. With indication null, press feedback comes only from the colour
    // changes in the row.
    Box(
        modifier = modifier
            .wrapContentSize()
            .sizeIn(minWidth = 48.dp, minHeight = if (size == TMOTertiaryButtonSize.LARGE) 48.dp else 36.dp)
            .semantics(mergeDescendants = false) {}
            .clip(RoundedCornerShape(4.dp))
            .tmoNativeFocusBackground(isFocused)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClickLabel = contentDescription,
                onClick = { onClick() }
            )
            .spaceKeyClickModifier(enabled = enabled, interactionSource, onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ) {

        // The row runs in BoxScope so the trailing chevron can align to the end of this Box
        // instead of sitting inside the row.
        TMOTertiaryButtonContentRow(
            label = label,
            colorScheme = colorScheme,
            enabled = enabled,
            size = size,
            decoration = decoration,
            interactionSource = interactionSource
        )
    }
}

/**
 * Row content for a Tertiary Button
 * Contains the label with optional leading and trailing icons
 *
 * @param label Text to display
 * @param interactionSource Interaction source for animations
 * @param modifier Optional modifier for the row
 * @param decoration Optional decoration (icon or chevron) to display
 * @param enabled Whether the button is enabled
 * @param size Size variant of the button
 * @param colorScheme Color scheme of the button
 */
@Composable
internal fun BoxScope.TMOTertiaryButtonContentRow(
    label: String,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    decoration: TMOTertiaryButtonDecoration? = TMOTertiaryButtonDecoration.Chevron,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.LARGE,
    colorScheme: TMOTertiaryButtonColorScheme = TMOTertiaryButtonColorScheme.BRANDED
) {
    // Both foreground and icon colours switch on this animated pressed state, using a 100 duration
    // and a 100 pressDelay.
    val pressAnimation = rememberPressAnimation(interactionSource, 100, 100)

    // This colour is shared by the label and the trailing chevron.
    val foregroundColor =
        if(colorScheme == TMOTertiaryButtonColorScheme.BRANDED){
            pickColor(
                enabled,
                pressAnimation,
                TMOTheme.colorScheme.interactive.brand,
                TMOTheme.colorScheme.interactive.brandPressed,
                TMOTheme.colorScheme.interactive.disabled
            )
        } else {
            pickColor(
                enabled,
                pressAnimation,
                TMOTheme.colorScheme.interactive.monochrome,
                TMOTheme.colorScheme.interactive.monochromePressed,
                TMOTheme.colorScheme.interactive.disabled
            )
        }

    // This tint applies only to the leading icon. BRANDED uses the component icon colours, while
    // MONOCHROME reuses the same interactive colours as the label.
    val iconTint =
        if (colorScheme == TMOTertiaryButtonColorScheme.BRANDED) {
        pickColor(
            enabled,
            pressAnimation,
            TMOTheme.colorScheme.component.iconBrand,
            TMOTheme.colorScheme.component.iconBrandPressed,
            TMOTheme.colorScheme.component.iconDisabled
        )
    } else {
        pickColor(
            enabled,
            pressAnimation,
            TMOTheme.colorScheme.interactive.monochrome,
            TMOTheme.colorScheme.interactive.monochromePressed,
            TMOTheme.colorScheme.interactive.disabled
        )
    }
    // Only a Chevron trails. An Icon decoration is drawn before the label inside the row.
    val hasTrailingIcon = decoration is TMOTertiaryButtonDecoration.Chevron
    // The end padding reserves room for the chevron, which is drawn outside the row. Long text
    // then wraps before reaching the chevron instead of running underneath it.
    val iconEndPadding = if (hasTrailingIcon)  TMOTheme.spacingScheme.large else 0.dp
    // For SMALL, the vertical padding is the small spacing plus 6dp. For LARGE, it is the medium
    // spacing.
    val verticalPadding =
        if (size == TMOTertiaryButtonSize.LARGE) TMOTheme.spacingScheme.medium else (TMOTheme.spacingScheme.small + 6.dp)

    // For layout if the text is too large the trailing icon should not cause it not to fit
    Row(
        modifier = modifier
            .padding(end = iconEndPadding)
            .padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Add optional leading icon
        if (decoration is TMOTertiaryButtonDecoration.Icon) {
            // The icon is decorative, with a null description, because the label text carries the
            // meaning. It is 24dp for LARGE and 20dp for SMALL.
            Icon(
                painter = iconPainter(decoration.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = TMOTheme.spacingScheme.small)
                    .size(
                        if (size == TMOTertiaryButtonSize.LARGE) 24.dp else 20.dp
                    ),
                tint = iconTint
            )
        }

        val textStyle =
            if (size == TMOTertiaryButtonSize.LARGE) TMOTheme.typeScheme.buttonLarge else TMOTheme.typeScheme.buttonSmall

        // A weight with fill = false lets the text shrink and wrap when space runs short, keeping
        // the leading icon visible without stretching the row to full width.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f, fill = false),
            color = foregroundColor,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }

    // Add optional trailing icon
    if (hasTrailingIcon) {
        // The chevron is aligned to the Box's end and shifted 8dp right, with a fixed 24dp size
        // for both button sizes.
        Icon(
            painter = iconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.dp)
                .offset(x = 8.dp),
            tint = foregroundColor
        )
    }

}

//region - Previews

@Composable
internal fun TertiaryButtonPreviewContent(
    style: PreviewStyle,
    buttonSize: TMOTertiaryButtonSize,
    theme: TMOTertiaryButtonColorScheme,
) {
    // The context is captured here so the preview click handlers can show a Toast.
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOTertiaryButton(
            icon = TMOIcon.STAR_FILLED,
            label = "enabled, no focus",
            onClick = { Toast.makeText(context, "These buttons are duds", Toast.LENGTH_SHORT).show() },
            enabled = true,
            size = buttonSize,
            colorScheme = theme
        )

        TMOTertiaryButton(
            icon = TMOIcon.STAR_FILLED,
            label = "enabled, no focus",
            onClick = { Toast.makeText(context, "These buttons are duds", Toast.LENGTH_SHORT).show() },
            enabled = true,
            size = buttonSize,
            colorScheme = theme
        )

        TMOTertiaryButton(
            icon = TMOIcon.STAR_FILLED,
            label = "enabled, no focus",
            onClick = { Toast.makeText(context, "These buttons are duds", Toast.LENGTH_SHORT).show() },
            enabled = true,
            size = buttonSize,
            colorScheme = theme
        )
        TMOTertiaryButton(
            label = "enabled, focus",
            showChevron = false,
            onClick = { Toast.makeText(context, "These buttons are duds", Toast.LENGTH_SHORT).show() },
            enabled = true,
            size = buttonSize,
            colorScheme = theme
        )

        TMOTertiaryButton(
            label = "enabled, no focus",
            onClick = { Toast.makeText(context, "These buttons are duds", Toast.LENGTH_SHORT).show() },
            enabled = true,
            size = buttonSize,
            colorScheme = theme
        )

        TMOTertiaryButton(
            label = "disabled, no focus",
            onClick = { Toast.makeText(context, "These buttons are duds", Toast.LENGTH_SHORT).show() },
            enabled = false,
            size = buttonSize,
            colorScheme = theme
        )
    }
}

//endregion
