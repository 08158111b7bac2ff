/*
 * Renders a call-to-action model as a Material outlined button whose border, corner shape, colors,
 * elevation and label all come from the model's optional buttonStyle. Missing border fields fall
 * back to the default border color, an empty style and zero width. The built Border object
 * provides the corner radius and an optional label that selects how that radius is resolved. The
 * modifier is tagged with buttonModel.value for tests and bound to the model's focus requester.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.enums.ViewAlign
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.resolveCornerRadius
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.defaultBorderColor

/**
 * textModifier defaults to the button's own modifier, so any size or padding passed in is applied
 * to both button and label unless a separate textModifier is supplied.
 */
@Composable
fun TMTButton(
    modifier: Modifier = Modifier,
    textModifier: Modifier = modifier,
    buttonModel: CTAButton,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    isPrimaryButton: Boolean,
    onClick: () -> Unit = {}
) {
    val color =
        buttonModel.buttonStyle?.border?.color ?: colorToHex(defaultBorderColor)
    val style =
        buttonModel.buttonStyle?.border?.style ?: ""
    val width =
        buttonModel.buttonStyle?.border?.width ?: 0
    val border =
        Border(
            width,
            color,
            style
        )
    val ctaTextStyle = TextStyle(
        align = ViewAlign.CENTER.value,
        font = TMTFonts.extraBold16AltFont,
        textColor = buttonModel.buttonStyle?.textColor ?: ""
    )
    val btnModifier = modifier
        .heightIn(min = TMTTheme.dimensions.minButtonHeight)
        .testTag(buttonModel.value)
        .focusRequester(buttonModel.focusRequester)
    // Color.copy takes alpha first, so a disabled button keeps its background hue at 60% opacity
    // rather than switching to Material's grey.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = buttonModel.buttonStyle?.backgroundColor.parseComposeColor(),
        disabledBackgroundColor = buttonModel.buttonStyle?.backgroundColor.parseComposeColor()
            .copy(0.6f)
    )

    val borderRadius = border.cornerRadius

    val stroke = BorderStroke(
        border.width.dp,
        parseComposeColor(border.color)
    )
    // With a label the radius goes through resolveCornerRadius; otherwise the raw value is used in
    // dp, e.g. cornerRadius 8 gives 8.dp and null gives square corners.
    val shape = RoundedCornerShape(
        border.label?.let { resolveCornerRadius(borderRadius, it) } ?: (borderRadius ?: 0).dp
    )
    // Arguments are default, pressed and disabled elevation; primary buttons lift to shadowLarge
    // when pressed, while secondary buttons stay flat at accentBorderThick in every state.
    val elevation = if (isPrimaryButton) {
        ButtonDefaults.elevation(
            TMTTheme.dimensions.darkBorderThick,
            TMTTheme.dimensions.shadowLarge,
            TMTTheme.dimensions.accentBorderThick
        )
    } else {
        ButtonDefaults.elevation(
            TMTTheme.dimensions.accentBorderThick,
            TMTTheme.dimensions.accentBorderThick,
            TMTTheme.dimensions.accentBorderThick
        )
    }
    OutlinedButton(
        onClick = onClick,
        modifier = btnModifier,
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        border = stroke,
        colors = colors,
        contentPadding = contentPadding
    )
    {
        // Letter spacing is forced to zero so the extra-bold font's own tracking does not widen
        // the centered label.
        TMTTextView(
            modifier = textModifier, text = Text(
                ctaTextStyle, value = buttonModel.value
            ),
            letterSpacing = 0.sp
        )
    }
}
