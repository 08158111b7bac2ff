package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.helpers.pickColor
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOButtonSize

/**
 * Link that opens a given URL.
 *
 * @param [label] label [String]
 * @param [url] [String]
 * @param [modifier] Modifier applied to the button.
 * @param [onClick] Optional callback receiving [url]; when null the URL is opened with the [LocalUriHandler].
 * @param isEnabled Boolean to display whether button is enabled.
 * @param [scheme] Link scheme controlling the appearance of the link.
 * @param [size] Link size to control the size of the link.
 */
@Composable
public fun TMOLink(
    label: String,
    url: String,
    modifier: Modifier = Modifier,
    onClick: ((String) -> Unit)? = null,
    isEnabled: Boolean = true,
    scheme: TMOLinkColorScheme = TMOLinkColorScheme.BRANDED,
    size: TMOLinkSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOLinkSize.LARGE else TMOLinkSize.SMALL
) {
    val finalClick: () -> Unit
    if (onClick != null) {
        finalClick = { onClick(url) }
    } else {
        // LocalUriHandler is read here during composition because a CompositionLocal cannot be
        // read inside the click callback. It is only read when no onClick is given.
        val uriHandler = LocalUriHandler.current
        finalClick = { uriHandler.openUri(url) }
    }

    TMOLink(
        label = label,
        onClick = finalClick,
        isEnabled = isEnabled,
        contentDescription = stringResource(id = R.string.cd_url_link),
        modifier = modifier,
        scheme = scheme,
        size = size
    )
}

/**
 * Link that triggers [onClick] handler when clicked.
 *
 * @param [label] label [String].
 * @param [onClick] onClick callback for click handling.
 * @param [modifier] Modifier applied to the button.
 * @param isEnabled Boolean to display whether button is enabled.
 * @param [scheme] Link scheme controlling the appearance of the link.
 * @param [size] Link size to control the size of the link.
 */
@Composable
public fun TMOLink(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    scheme: TMOLinkColorScheme = if (TMOTheme.buttonColorScheme == TMOButtonColorScheme.MONOCHROME) {
        // Only this overload takes its default scheme from the theme's button scheme; the URL
        // overload defaults to BRANDED.
        TMOLinkColorScheme.MONOCHROME
    } else {
        TMOLinkColorScheme.BRANDED
    },
    size: TMOLinkSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOLinkSize.LARGE else TMOLinkSize.SMALL
) {
    TMOLink(
        label = label,
        onClick = onClick,
        isEnabled = isEnabled,
        contentDescription = null,
        modifier = modifier,
        scheme = scheme,
        size = size
    )
}

/**
 * Clickable link used by both public [TMOLink] overloads for handling click logic.
 *
 * @param [label] label [String].
 * @param [onClick] onClick callback for click handling.
 * @param isEnabled Boolean to display whether button is enabled.
 * @param [contentDescription] String for accessibility contentDescription.
 * @param [modifier] Modifier applied to the button.
 * @param [scheme] Link scheme controlling the appearance of the link.
 * @param [size] Link size to control the size of the link.
 */
@Composable
internal fun TMOLink(
    label: String,
    onClick: () -> Unit,
    isEnabled: Boolean,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    scheme: TMOLinkColorScheme = TMOLinkColorScheme.BRANDED,
    size: TMOLinkSize = TMOLinkSize.LARGE
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The 32 dp minimum height keeps the tap target from shrinking to the text height, even for
    // SMALL text.
    val clickableModifier = modifier
        .heightIn(min = 32.dp)
        .tmoNativeFocusBackground(
            isFocused = isFocused
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = isEnabled,
            role = Role.Button,
            onClick = onClick,
            onClickLabel = contentDescription
        )
    // Space-key clicks share the same interactionSource, so they drive the same focus and press
    // state as pointer clicks.
    val finalModifier = clickableModifier
        .spaceKeyClickModifier(
            enabled = isEnabled,
            source = interactionSource,
            onClick = { onClick() }
        )

    Box(
        modifier = finalModifier,
        contentAlignment = Alignment.Center
    ) {
        TMOLinkText(
            label = label,
            interactionSource = interactionSource,
            modifier = Modifier,
            isEnabled = isEnabled,
            scheme = scheme,
            size = size
        )
    }
}

/**
 * Text component that shows [label] in link colors depending on the state of the [interactionSource].
 *
 * @param [label] label [String].
 * @param [interactionSource] [MutableInteractionSource] for the text .
 * @param [modifier] Modifier applied to the button.
 * @param [isEnabled] Boolean to display whether button is enabled.
 * @param [scheme] Link scheme controlling the appearance of the link.
 * @param [size] Link size to control the size of the link.
 */
@Composable
internal fun TMOLinkText(
    label: String,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    scheme: TMOLinkColorScheme = TMOLinkColorScheme.BRANDED,
    size: TMOLinkSize = TMOLinkSize.LARGE
) {
    // This progress blends pickColor from the default colour toward the pressed colour while the
    // link is pressed.
    val linkPressProgress: Float = rememberPressAnimation(interactionSource, 100, 100)
    val textColor = if (scheme == TMOLinkColorScheme.BRANDED) {
        pickColor(
            isEnabled,
            linkPressProgress,
            TMOTheme.colorScheme.link.branded,
            TMOTheme.colorScheme.link.brandedPressed,
            TMOTheme.colorScheme.link.disabled
        )
    } else {
        pickColor(
            isEnabled,
            linkPressProgress,
            TMOTheme.colorScheme.link.monochrome,
            TMOTheme.colorScheme.link.monochromePressed,
            TMOTheme.colorScheme.link.disabled
        )
    }

    // This when is exhaustive with no else branch, so a new TMOLinkSize must get its own text
    // style here.
    val textStyle = when (size) {
        TMOLinkSize.LARGE -> TMOTheme.typeScheme.linkLarge
        TMOLinkSize.MEDIUM -> TMOTheme.typeScheme.linkMedium
        TMOLinkSize.SMALL -> TMOTheme.typeScheme.linkSmall
    }

    // Only LARGE gets the thick underline; every other size uses the thin one.
    val lineThickness = when (size) {
        TMOLinkSize.LARGE -> TMOTheme.borderScheme.thick
        else -> TMOTheme.borderScheme.thin
    }

    // Stays null until the first text layout, so nothing is underlined before the line count is
    // known. Text that wraps to two or more lines is never underlined.
    val hasSingleLineText = remember { mutableStateOf<Boolean?>(null) }

    // Draw a line at the bottom if the text is a single line of text.
    val drawUnderline: DrawScope.() -> Unit = remember(hasSingleLineText, lineThickness, textColor) {
        {
            hasSingleLineText.value?.let {
                if (it) {
                    // The extra 12 is in raw pixels, not dp, so the underline's gap below the text
                    // changes with screen density. With a height of 40 px and a 2 px line, y = 40
                    // - 1 + 12 = 51.
                    val y = this.size.height - (lineThickness.toPx() / 2) + 12
                    drawLine(
                        color = textColor,
                        start = Offset(0f, y),
                        end = Offset(this.size.width, y),
                        strokeWidth = lineThickness.toPx()
                    )
                }
            }
        }
    }

    // onTextLayout updates hasSingleLineText, which the drawBehind underline reads. drawBehind
    // comes before the caller's modifier in the chain.
    Text(
        text = label,
        modifier = Modifier.drawBehind(drawUnderline).then(modifier),
        color = textColor,
        style = textStyle,
        textAlign = TextAlign.Center,
        onTextLayout = { hasSingleLineText.value = it.lineCount == 1 }
    )
}

@Preview
@Composable
private fun LargeLinkPreview() {
    val context = LocalContext.current
    Surface {
        Column {
            TMOLink(
                label = "Learn More",
                onClick = { showClickedToast(context = context, componentName = "Learn More") },
                size = TMOLinkSize.LARGE
            )
            TMOLink(
                label = "Max char",
                onClick = { showClickedToast(context = context, componentName = "Max char") },
                size = TMOLinkSize.LARGE
            )
            TMOLink(
                label = "This should not show",
                onClick = { showClickedToast(context = context, componentName = "This should not show") },
                size = TMOLinkSize.LARGE
            )
        }
    }
}
